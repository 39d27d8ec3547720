/*
 * Retrofit endpoint declarations for orders: the two GET calls return the raw ResponseBody for the
 * caller to parse, and the POST sends a caller-built RequestBody and expects an ErrorVo reply.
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

public interface OrderService {
    //订单列表
    @GET("/lockTrade/list")
    Observable<ResponseBody> getOrderLst();

    //获取订单详情
    @GET("/lockTrade/detail")
    Observable<ResponseBody> getOrderDetail(@Query("skuOrderId") long skuOrderId);

    //挂单
    @POST("/lockWork/addNewOrder")
    Observable<ErrorVo> mount(@Body RequestBody body);
}
