/*
 * Retrofit calls for work orders: the list and detail GETs return a raw ResponseBody, with detail
 * keyed by workOrderId plus orderStatus, and the POST submits a prebuilt RequestBody whose reply
 * maps to ErrorVo.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.ErrorVo;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface WorkService {

    //工单列表
    @GET("/lockWork/list")
    Observable<ResponseBody> getWorkLst();

    //工单详情
    @GET("/lockWork/detail")
    Observable<ResponseBody> getWorkDetail(@Query("workOrderId") long workOrderId, @Query("orderStatus") short orderStatus);

    //绑定锁(工单完成)
    @POST("/lockWork/setFinished")
    Observable<ErrorVo> bindLock(@Body RequestBody body);

}
