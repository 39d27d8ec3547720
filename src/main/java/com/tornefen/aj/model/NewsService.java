/*
 * Declares news endpoints: paged lists by news type, tag names, single-article detail and resource
 * images, returning a raw ResponseBody for everything except the lists.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.NewsInfo;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface NewsService{

	@GET("/news/list")
	Observable<DataNavPage<NewsInfo>> getNewsLst(@Query("newsType") int newsType,@Query("navPageNo") int navPageNo,@Query("navPageSize") int navPageSize);

	/**
	 * Overloads the list call on the same path and adds tagId. Because tagId is a primitive int,
	 * the tag filter is always sent when this form is used.
	 */
	@GET("/news/list")
	Observable<DataNavPage<NewsInfo>> getNewsLst(@Query("newsType") int newsType,@Query("tagId") int tagId,@Query("navPageNo") int navPageNo,@Query("navPageSize") int navPageSize);

	@GET("/news/tags")
	Observable<ResponseBody> getTags(@Query("newsType") int newsType);

	@GET("/news/detail")
	Observable<ResponseBody> getNewsDetails(@Query("newsId") long newsId);

	@GET("/resource/detail")
	Observable<ResponseBody> getImage(@Query("resourceCode") String resourceCode);
}
