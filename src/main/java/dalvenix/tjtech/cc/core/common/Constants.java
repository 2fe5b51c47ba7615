/*
 * Shared constants; LOGINGCHANG is the broadcast action that BasePresenter.loginOut sends.
 */
package dalvenix.tjtech.cc.core.common;

public class Constants {
    public static final String LOGINGCHANG="logingchang";

}
