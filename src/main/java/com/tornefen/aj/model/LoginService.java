/*
 * Declares the account endpoints: password login, logout, SMS code request, mobile existence
 * check, registration, and password recovery or change, where the code value fills a path segment.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.SSOLogoutResult;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface LoginService {

	/**
	 * Form-encoded: the account goes into the URL path, which Retrofit URL-encodes, while pwd,
	 * lgType and deviceType are sent as form fields. deviceType is a primitive short, so it is
	 * always present.
	 */
	@POST("/login/{account}")
	@FormUrlEncoded
	Observable<ResponseBody> loginByPwd(@Path("account") String account,
			@Field("pwd") String pwd, @Field("lgType") String lgType,
			@Field("deviceType") short deviceType);


	/**
	 * lgType travels as a query parameter here but as a form field in loginByPwd; the response is
	 * parsed into SSOLogoutResult.
	 */
	@GET("/logout")
	Observable<SSOLogoutResult> logout(@Query("lgType") String lgType);

	/**
	 * 获取验证码
	 * @param body
	 * @return
	 */
	@POST("/smscode")
	Observable<ResponseBody> sendSmsCode(@Body RequestBody body);

	/**
	 * 校验手机号码是否存在
	 * @param mobile
	 * @return
	 */
	@GET("/user/exist")
	Observable<ResponseBody> checkExist(@Query("mobile") String mobile);

	/**
	 * 注册
	 * @param body
	 * @return
	 */
	@POST("/landlord/reg/{code}")
	Observable<ResponseBody> register(@Path("code") String code,@Body RequestBody body);

	/**
	 * 找回密码
	 * @param body
	 * @return
	 */
	@POST("/find/pwd/{code}")
	Observable<ResponseBody> findPwd(@Path("code") String code,@Body RequestBody body);

	/**
	 * 密码修改
	 * @param body
	 * @return
	 */
	@POST("/my/pwd/{code}")
	Observable<ResponseBody> resetPwd(@Path("code") String code,@Body RequestBody body);
}
