/*
 * Retrofit calls made at startup: one fetches the launch image wrapped in HttpResult, and the
 * other sends the current version string as the version query parameter.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.AppVersionVo;
import com.tornefen.aj.entity.ScreenPhoto;
import com.tornefen.aj.http.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface WelcomeService {
    @GET("/v1/loadingImage")
    Observable<HttpResult<ScreenPhoto>> checkStart(); //检测开机启动图更新

    @GET("/app/androidVer")
    Observable<AppVersionVo> checkUpdate(@Query("version") String cur_ver);//检测APP版本更新
}
