/*
 * Contract a book-reading screen fulfils so its presenter can toggle loading states, set the
 * progress bar's maximum, show menus, and read content width and paint.
 */
package d.lichao.bigmaibook.ui.readbook.view;

import android.graphics.Paint;

import com.monke.basemvplib.IView;

public interface IBookReadView extends IView {
    void setHpbReadProgressMax(int max);

    void showDownloadMenu();

    void startLoadingBook();

    void showLoadBook();

    void dimissLoadBook();

    void loadLocationBookError();

    int getContentWidth();

    Paint getPaint();

    void initPop();

    void initContentSuccess(int readHeight, int visibleWidth, int visibleHeight);
}
