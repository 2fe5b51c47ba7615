/*
 * No-argument callback; implementors put the click response in onBtnClick.
 */
package dalvenix.tjtech.cc.core.dialog.listener;

/**
 * 仅仅是一个按钮点击回调的接口
 */
public interface OnBtnClickL {

    void onBtnClick();
}
