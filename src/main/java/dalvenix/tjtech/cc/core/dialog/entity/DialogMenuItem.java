/*
 * Pairs a menu entry's text with an int resource id.
 */
package dalvenix.tjtech.cc.core.dialog.entity;

public class DialogMenuItem {

    public String mOperName;
    public int mResId;

    public DialogMenuItem(String operName, int resId) {
        mOperName = operName;
        mResId = resId;
    }
}
