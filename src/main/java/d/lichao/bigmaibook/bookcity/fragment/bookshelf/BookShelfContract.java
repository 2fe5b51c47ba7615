/*
 * Groups the model, view and presenter interfaces for the book shelf screen, each extending its
 * base type without adding any methods.
 */
package d.lichao.bigmaibook.bookcity.fragment.bookshelf;

import dalvenix.tjtech.cc.core.BaseView;
import dalvenix.tjtech.cc.core.Model;
import dalvenix.tjtech.cc.core.Presenter;

public interface BookShelfContract {
    interface BookShelfModel extends Model{

    }
    interface BookShelfView extends BaseView{

    }
    interface BookShelfPresenter extends Presenter{

    }
}
