/*
 * Callbacks a presenter uses to drive loading state and messages.
 */
package dalvenix.tjtech.cc.core;

public interface BaseView {
    void showLoading();

    void dismissLoading();

    void showMessage(String message);
}
