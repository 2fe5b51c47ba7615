/*
 * Holder whose nested presenter interface adds nothing beyond the Presenter members.
 */
package dalvenix.tjtech.cc.core.commenui.mapfragment;

import dalvenix.tjtech.cc.core.Presenter;

public interface CommonMapUiConstract {
    interface CommonMapUiPresenter extends Presenter {
    }

}
