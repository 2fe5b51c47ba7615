/*
 * Single-method callback that receives AdapterView item-click details: the parent, the clicked
 * view, the position and the row id.
 */
package dalvenix.tjtech.cc.core.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表对话框监听
 */
@FunctionalInterface
public interface OnOperItemClickL {

    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
