/*
 * Declares house and lock-device endpoints for Retrofit. getLockLst is deserialized into
 * LockDeviceVo objects, while the QR scan and the house lookup by mobile return the raw
 * ResponseBody for the caller to parse.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.LockDeviceVo;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 房源
 */
public interface HouseService {

	@GET("/lock/list")
	Observable<List<LockDeviceVo>> getLockLst();

	/**
	 * 扫描二维码设备
	 * @param body
	 * @return
	 */
	@POST("/scan/device")
	Observable<ResponseBody> scanQrCode(@Body RequestBody body);


	@GET("/house/find")
	Observable<ResponseBody> findHouseLst(@Query("mobile") String mobile);

}
