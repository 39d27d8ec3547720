/*
 * Declares notification endpoints for two kinds of message, app push messages and local system
 * notices. Each kind has a paged list, a read mark and a delete, and the read and delete calls are
 * GET requests keyed by detailId.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.AppPushDetail;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.MsgDetail;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 通知
 */
public interface MessageService {

	/**
	 * App推送消息
	 * @param navPageNo
	 * @param navPageSize
	 * @return
	 */
	@GET("/pushmsg/list")
	Observable<DataNavPage<AppPushDetail>> getPushLst(@Query("navPageNo") int navPageNo,@Query("navPageSize") int navPageSize);

	/**
	 * 系统通知
	 * @param navPageNo
	 * @param navPageSize
	 * @return
	 */
	@GET("/localmsg/list")
	Observable<DataNavPage<MsgDetail>> getNoticeLst(@Query("navPageNo") int navPageNo,@Query("navPageSize") int navPageSize);

	/**
	 * Read and delete use GET with the id in the query, so each call is one request such as
	 * /pushmsg/read?detailId=42, whose raw body the caller reads.
	 */
	@GET("/pushmsg/read")
	Observable<ResponseBody> readPushMsg(@Query("detailId") long detailId);

	@GET("/localmsg/read")
	Observable<ResponseBody> readLocalMsg(@Query("detailId") long detailId);

	@GET("/pushmsg/del")
	Observable<ResponseBody> deletePushMsg(@Query("detailId") long detailId);

	@GET("/localmsg/del")
	Observable<ResponseBody> deleteLocalMsg(@Query("detailId") long detailId);

}
