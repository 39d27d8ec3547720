/*
 * Declares Retrofit endpoints for a lock's users and temporary users, each with add, list, update
 * and delete calls, plus an SOS setting and member and house lookups. The list calls deserialize
 * into typed lists by lockId. Changes post a caller-built RequestBody and return the raw
 * ResponseBody, except updateUser, which returns a parsed ErrorVo.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.LockTemporaryInfo;
import com.tornefen.aj.entity.LockUserInfo;
import com.tornefen.aj.entity.UserHouse;
import com.tornefen.aj.entity.UserHouseLock;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 锁用户和密码
 */
public interface LockUserService {


	@POST("/lockUser/add")
	Observable<ResponseBody> addLockUser(@Body RequestBody body);

	@GET("/lockUser/list")
	Observable<List<LockUserInfo>> getLockUserLst(@Query("lockId") String lockId);

	@POST("/lockUser/upd")
	Observable<ResponseBody> editLockUser(@Body RequestBody body);

	@POST("/lockUser/del")
	Observable<ResponseBody> deleteLockUser(@Body RequestBody body);

	@POST("/lockUser/sosSet")
	Observable<ResponseBody> sosLockUser(@Body RequestBody body);


	@POST("/lockTemporary/add")
	Observable<ResponseBody> addLockTemp(@Body RequestBody body);

	@GET("/lockTemporary/list")
	Observable<List<LockTemporaryInfo>> getTemporaryUser(@Query("lockId") String lockId);

	@POST("/lockTemporary/upd")
	Observable<ResponseBody> editLockTemp(@Body RequestBody body);

	@POST("/lockTemporary/del")
	Observable<ResponseBody> deleteLockTemp(@Body RequestBody body);

	@POST("/lock/updUser")
	Observable<ErrorVo> updateUser(@Body RequestBody body);

	/**
	 * These member methods repeat the paths of the matching LockService methods, so either
	 * interface reaches the same server calls.
	 */
	@POST("/lock/addUser")
	Observable<ResponseBody> addMember(@Body RequestBody body);

	@GET("/lock/users")
	Observable<List<UserHouseLock>> getMemberLst(@Query("houseLockId") long houseLockId);

	@POST("/lock/setAdmin")
	Observable<ResponseBody> transferMember(@Body RequestBody body);

	@POST("/lock/delUser")
	Observable<ResponseBody> deleteMember(@Body RequestBody body);

 	/**
 	 * Keyed by deviceId; each element of the response maps to one UserHouse.
 	 */
 	@GET("/user/houseLst")
	Observable<List<UserHouse>> getUserHouse(@Query("deviceId") String deviceId);

}
