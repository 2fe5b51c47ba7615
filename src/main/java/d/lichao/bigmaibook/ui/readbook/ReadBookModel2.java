/*
 * Fetches a book's chapter list and chapter texts over HTTP with OkGo and keeps local copies in
 * DAO tables. The chapter list is cached per book as JSON and used when the request fails. A
 * chapter's content is read first from downloaded rows, then requested through OkGo, and on a
 * request error fetched from the API service with RxJava. download chains these steps: it lists
 * the chapters, requests every chapter's content, stores each answer and reports progress. Both
 * OkGo requests are tagged with this model, so destroy can cancel them together.
 */
package d.lichao.bigmaibook.ui.readbook;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import d.lichao.bigmaibook.app.MyApplication;
import d.lichao.bigmaibook.bookcity.bean.Chapter;
import d.lichao.bigmaibook.bookcity.bean.ChapterCacheBean;
import d.lichao.bigmaibook.bookcity.bean.ChapterContent;
import d.lichao.bigmaibook.bookcity.bean.DownloadBookBean;
import d.lichao.bigmaibook.common.AddreddUtils;
import d.lichao.bigmaibook.common.CheckUtils;
import d.lichao.bigmaibook.common.GsonUitl;
import d.lichao.bigmaibook.common.IDataArrayListener;
import d.lichao.bigmaibook.dao.ChapterCacheBeanDao;
import d.lichao.bigmaibook.dao.DbHelper;
import d.lichao.bigmaibook.dao.DownloadBookBeanDao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import dalvenix.tjtech.cc.core.BaseModel;
import dalvenix.tjtech.cc.core.net.model.BaseObserver;
import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public class ReadBookModel2 extends BaseModel implements ReadBookContract2.ReadBookModel {

    @Override
    public void destroy() {
        // 关闭阅读页时取消本model发出的OkGo请求, 迟到的回答不再交给已清空的presenter
        OkGo.getInstance().cancelTag(this);
        super.destroy();
    }

    @Override
    public void chaptersList(int bookId, int p, IDataArrayListener<List<Chapter>> listener) {
        OkGo.<String>get(AddreddUtils.DERICTOR)
                .tag(this)
                .params("bookid", bookId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response that fails this check ends handling here, with no listener
                        // callback and no cache write.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~")) {
                            return;
                        }
                        CatalogBean catalogBean = GsonUitl.GsonToBean(response.body(), CatalogBean.class);
                        // An intro text is reported as a failure, but handling goes on, so with
                        // chapters present the listener gets failure first and then the chapters.
                        if (catalogBean.getErrorCode() == 0) {
                            if (catalogBean.getIntro() != null && !catalogBean.getIntro().isEmpty()) {//返回章节错误提示
                                listener.failure(catalogBean.getIntro());
                            }
                            // An empty or null chapter list leads to no callback and no cache
                            // write.
                            if (catalogBean.getData() != null && catalogBean.getData().size() > 0) {
                                List<Chapter> chapters = catalogBean.getData();

                                if (chapters != null) {
                                    // With 25 chapters, indexes 21 to 24 get price 1, while
                                    // indexes 0 to 20 keep the price from the server.
                                    for (int i = 0; i < chapters.size(); i++) {//索引大于20的章节设为收费
                                        Chapter chapterBean = chapters.get(i);
                                        if (i > 20) {
                                            chapterBean.setPrice(1);
                                        }
                                    }
                                }

                                // attachNext comes before attachAginate because
                                // ReadBookPresenterImpl2 appends the chapters in attachNext and
                                // decides in attachAginate whether to fetch more or deliver the
                                // list.
                                listener.attachNext(chapters);
                                // 缓存章节列表
                                ChapterCacheBeanDao chapterBeanDao = DbHelper.getInstance().getmDaoSession().getChapterCacheBeanDao();
                                // One row per book: the first matching row has its JSON replaced,
                                // otherwise a row is inserted. Each successful fetch overwrites
                                // the cache, and the JSON already carries the price marks set
                                // above.
                                List<ChapterCacheBean> cacheBeans = chapterBeanDao.queryBuilder().where(ChapterCacheBeanDao.Properties.BookId.eq(bookId)).build().list();
                                if (cacheBeans != null && cacheBeans.size() > 0) {
                                    ChapterCacheBean cacheBean = cacheBeans.get(0);
                                    cacheBean.setBody(new Gson().toJson(chapters));
                                    chapterBeanDao.update(cacheBean);

                                } else {
                                    ChapterCacheBean cacheBean = new ChapterCacheBean();
                                    cacheBean.setBookId(bookId);
                                    cacheBean.setBody(new Gson().toJson(chapters));
                                    chapterBeanDao.insert(cacheBean);
                                }
                                listener.attachAginate(catalogBean.getPaginate());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // 请求失败时用缓存的章节列表, 下载过的书无网络也能阅读
                        List<ChapterCacheBean> cacheBeans = DbHelper.getInstance().getmDaoSession().getChapterCacheBeanDao().queryBuilder().where(ChapterCacheBeanDao.Properties.BookId.eq(bookId)).build().list();
                        if (cacheBeans != null && cacheBeans.size() > 0) {
                            // The cached chapters come with a Paginate made by its no-argument
                            // constructor, since no paging data was cached.
                            listener.attachNext(GsonUitl.jsonToList(cacheBeans.get(0).getBody(), Chapter.class));
                            listener.attachAginate(new BaseResponseModel.Paginate());
                        } else {
                            listener.failure("请检查您的网络是否连接！");
                        }
                    }
                });

    }

    @Override
    public void chapterContent(int bookId, long chapterId, IDataListener<ChapterContent> listener) {
        // 已下载的章节直接从本地读取
        DownloadBookBeanDao downloadDao = DbHelper.getInstance().getmDaoSession().getDownloadBookBeanDao();
        List<DownloadBookBean> downloadBookBeans = downloadDao.queryBuilder().where(DownloadBookBeanDao.Properties.BookId.eq(bookId),
                DownloadBookBeanDao.Properties.ChapterId.eq(chapterId)).build().list();
        // A downloaded chapter is parsed from its stored JSON and delivered synchronously, before
        // this method returns, without any request.
        if (downloadBookBeans != null && downloadBookBeans.size() > 0) {
            String json = downloadBookBeans.get(0).getRequestContent();
            ChapterContent content = new Gson().fromJson(json, ChapterContent.class);
            listener.attach(content);
            return;
        }


        OkGo.<String>get(AddreddUtils.CHAPTERCONTENT)
                .tag(this)
                .params("bookid", bookId)
                .params("chapterid", chapterId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // As in chaptersList, a failed check returns without calling the listener.
                        if (!CheckUtils.responseCheck(response, "服务器数据错误,请稍后在试~~")) {
                            return;
                        }
                        ResponseChapterContent responseChapterContent = GsonUitl.GsonToBean(response.body(), ResponseChapterContent.class);
                        // errorCode 0 with null data gives no callback, and a non-zero errorCode
                        // passes the server message to failure.
                        if (responseChapterContent.getErrorCode() == 0) {
                            ChapterContent chapterContent = responseChapterContent.getData();
                            if (chapterContent != null)
                                listener.attach(chapterContent);
                        } else {
                            listener.failure(responseChapterContent.getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only a failed request asks the API service, whose observer reports the
                        // failure, so a chapter is answered once. That request runs on the io
                        // scheduler and its results are delivered on the main thread.
                        MyApplication.getApiControlService().getChaptersContent(bookId, chapterId)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(AddObserver(new BaseObserver<ChapterContent>() {
                                    @Override
                                    protected void onAttachSuccess(ChapterContent model) {
                                        listener.attach(model);
                                    }

                                    @Override
                                    protected void onAttachError(BaseResponseModel.ModeErrorMessage error) {
                                        listener.failure(error.getMessage());
                                    }

                                    @Override
                                    protected void onPaginateSuccess(BaseResponseModel.Paginate paginate) {

                                    }
                                }));
                    }
                });
    }

    /**
     * Lists the chapters with chaptersList, then requests every chapter's content in a loop
     * without waiting. Answers to network requests arrive asynchronously and in any order, while
     * chapters already downloaded are answered at once from the database.
     */
    @Override
    public void download(int bookId, IDataDownloadListener iDataDownloadListener) {

        // chaptersList can deliver chapters from the network or from the chapter cache, and it may
        // call failure for an intro text before attachNext.
        chaptersList(bookId, 1, new IDataArrayListener<List<Chapter>>() {
            @Override
            public void attach(List<Chapter> chapters) {

            }

            @Override
            public void attachNext(List<Chapter> chapters) {
                // getChapterId gives an int, which is widened to long for chapterContent and the
                // DAO queries.
                for (int i = 0; i < chapters.size(); i++) {
                    int chapterId = chapters.get(i).getChapterId();
                    chapterContent(bookId, chapterId, new IDataListener<ChapterContent>() {
                        @Override
                        public void attach(ChapterContent chapterContent) {
                            DownloadBookBeanDao downloadBookBeanDao = DbHelper.getInstance().getmDaoSession().getDownloadBookBeanDao();

                            List<DownloadBookBean> downloadBookBeans = downloadBookBeanDao.queryBuilder().where(DownloadBookBeanDao.Properties.BookId.eq(bookId),
                                    DownloadBookBeanDao.Properties.ChapterId.eq(chapterId)).build().list();
                            // Updating an existing row instead of inserting means that downloading
                            // a chapter again does not add another row for it.
                            if (downloadBookBeans != null && downloadBookBeans.size() > 0) {
                                DownloadBookBean downloadBookBean = downloadBookBeans.get(0);
                                downloadBookBean.setRequestContent(new Gson().toJson(chapterContent));
                                downloadBookBeanDao.update(downloadBookBean);
                            } else {
                                DownloadBookBean downloadBookBean = new DownloadBookBean();
                                downloadBookBean.setBookId(bookId);
                                downloadBookBean.setChapterId(chapterId);
                                downloadBookBean.setRequestContent(new Gson().toJson(chapterContent));
                                downloadBookBeanDao.insert(downloadBookBean);
                            }

                            // Progress counts every stored row of this book, including rows from
                            // earlier downloads. With 40 chapters and 39 rows, the next new
                            // chapter makes 40 and triggers downloadComplete.
                            List<DownloadBookBean> downloadBookBeans2 = downloadBookBeanDao.queryBuilder().where(DownloadBookBeanDao.Properties.BookId.eq(bookId)).build().list();
                            int current = downloadBookBeans2.size();
                            iDataDownloadListener.progress(current, chapters.size());
                            if (current == chapters.size()) {
                                iDataDownloadListener.downloadComplete();
                            }
                        }

                        @Override
                        public void failure(String message) {
                            // Each chapter that fails reports on its own, so one download can call
                            // failure several times.
                            iDataDownloadListener.failure(message);
                        }
                    });

                }

            }

            @Override
            public void failure(String message) {
                iDataDownloadListener.failure(message);
            }

            @Override
            public void attachAginate(BaseResponseModel.Paginate paginate) {

            }


        });
    }
}
