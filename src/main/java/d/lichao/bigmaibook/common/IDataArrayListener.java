/*
 * Callback contract for loading list data: a result, a failure message, a following page of
 * results, and paging information.
 */
package d.lichao.bigmaibook.common;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public interface IDataArrayListener<T> {
    void attach(T model);
    void failure(String msg);

    void attachNext(T model);

    void attachAginate(BaseResponseModel.Paginate paginate);
}
