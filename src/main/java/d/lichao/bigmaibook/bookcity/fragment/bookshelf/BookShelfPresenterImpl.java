/*
 * Presenter for the book shelf contract; it passes its view and activity to BasePresenter, and
 * initModel supplies a new BookShelfModel as mModel.
 */
package d.lichao.bigmaibook.bookcity.fragment.bookshelf;

import android.app.Activity;

import dalvenix.tjtech.cc.core.BasePresenter;

public class BookShelfPresenterImpl extends BasePresenter<BookShelfContract.BookShelfView,BookShelfContract.BookShelfModel> implements BookShelfContract.BookShelfPresenter {
    public BookShelfPresenterImpl(BookShelfContract.BookShelfView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    @Override
    protected void initModel() {
        mModel=new BookShelfModel();
    }
}
