/*
 * Retrofit interface with two GET calls, each returned as an RxJava Observable: one fetches ad
 * settings for a package name and version code, the other fetches one chapter's content by book
 * and chapter id.
 */
package d.lichao.bigmaibook.api;

import d.lichao.bigmaibook.ad.AdParEntity;
import d.lichao.bigmaibook.bookcity.bean.ChapterContent;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

public interface ApiControlService {

    /**
     * The path is a full URL, so Retrofit ignores the base URL for this call.
     */
    @GET("http://203.0.113.1/index/Ad/index.html")
    Observable<AdParEntity> getAdEntity(@Query("packageName") String packageName, @Query("versionCode") int versionCode);
    /**
     * A relative path, resolved against the Retrofit instance's base URL.
     */
    @GET("chapterContent")
    Observable<BaseResponseModel<ChapterContent>> getChaptersContent(@Query("bookid") int bookId, @Query("chapterid") long chapterId);
}
