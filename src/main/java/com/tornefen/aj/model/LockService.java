/*
 * Declares the lock endpoints as Retrofit methods returning RxJava Observables: paged GET lists
 * keyed by navPageNo and navPageSize, detail lookups, and POST actions that send a caller-built
 * RequestBody. Return types differ by endpoint: typed pages (DataNavPage), typed lists, ErrorVo
 * for the address and name updates, or a raw ResponseBody the caller must read. A request is made
 * only when its Observable is subscribed, and the session cookie comes from the client the
 * interface is created on.
 */
package com.tornefen.aj.model;

import com.tornefen.aj.entity.ActivityInfo;
import com.tornefen.aj.entity.DataNavPage;
import com.tornefen.aj.entity.ErrorVo;
import com.tornefen.aj.entity.HomeLockLog;
import com.tornefen.aj.entity.LockAttendOrder;
import com.tornefen.aj.entity.LockGrant;
import com.tornefen.aj.entity.LockLog;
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
 * 锁
 */
public interface LockService {

	@GET("/activity/list")
	Observable<DataNavPage<ActivityInfo>> getActivityLst(@Query("navPageNo") int navPageNo, @Query("navPageSize") int navPageSize);

	@GET("/lklog/list")
	Observable<DataNavPage<LockLog>> getLockLogLst(@Query("lockSn") String lockSn, @Query("navPageNo") int navPageNo, @Query("navPageSize") int navPageSize);

	@GET("/lkgrant/list")
	Observable<DataNavPage<LockGrant>> getLockGrantLst(@Query("lockSn") String lockSn, @Query("navPageNo") int navPageNo, @Query("navPageSize") int navPageSize);

	@GET("/lkgrant/detail")
	Observable<ResponseBody> getLockGrantDetail(@Query("grantId") long grantId);

	@GET("/hmlklog/list")
	Observable<DataNavPage<HomeLockLog>> getLockHomeLogLst(@Query("lockId") String lockId, @Query("bindTimeVal") Long bindTimeVal, @Query("navPageNo") int navPageNo, @Query("navPageSize") int navPageSize);

	@GET("/hmlklog/find")
	Observable<DataNavPage<HomeLockLog>> findLockHomeLogLst(@Query("lockId") String lockId,@Query("lockUserId") Long lockUserId, @Query("bindTimeVal") Long bindTimeVal, @Query("endTimeVal") Long endTimeVal, @Query("navPageNo") int navPageNo, @Query("navPageSize") int navPageSize);

	@GET("/lock/detail")
	Observable<ResponseBody> getLockDetail(@Query("lockId") String lockId);

	@POST("/lock/grant")
	Observable<ResponseBody> lockGrant(@Body RequestBody body);

	@POST("/lock/revoke")
	Observable<ResponseBody> lockRevoke(@Body RequestBody body);

	@POST("/lkact/open")
	Observable<ResponseBody> remoteOpenLock(@Body RequestBody body);

	@POST("/lock/bind")
	Observable<ResponseBody> getLockBind(@Body RequestBody body);

	@POST("/lock/open")
	Observable<ResponseBody> getLockOpen(@Body RequestBody body);



	/**
	 * The same path is also declared by LockUserService.addMember, as are /lock/users,
	 * /lock/setAdmin and /lock/delUser. Both interfaces reach one server endpoint, so a path
	 * change must be made in both places.
	 */
	@POST("/lock/addUser")
	Observable<ResponseBody> addMember(@Body RequestBody body);

	@GET("/lock/users")
	Observable<List<UserHouseLock>> getMemberLst(@Query("houseLockId") long houseLockId);

	/**
	 * Three methods share /lockAttend/list and differ only in the filter they add: none,
	 * orderStatusStr, or orderStatus.
	 */
	@GET("/lockAttend/list")
	Observable<DataNavPage<LockAttendOrder>> getRecordAttendLst(@Query("lockId") String lockId,@Query("navPageNo") int navPageNo,@Query("navPageSize") int navPageSize);

	@GET("/lockAttend/list")
	Observable<DataNavPage<LockAttendOrder>> getRecordAttendProcessLst(@Query("lockId") String lockId,@Query("orderStatusStr") String orderStatusStr,@Query("navPageNo") int navPageNo,@Query("navPageSize") int navPageSize);

	@GET("/lockAttend/list")
	Observable<DataNavPage<LockAttendOrder>> getRecordAttendCompleteLst(@Query("lockId") String lockId,@Query("orderStatus") String orderStatus,@Query("navPageNo") int navPageNo,@Query("navPageSize") int navPageSize);

	@POST("/lockAttend/add")
	Observable<ResponseBody> getRecordAttendAdd(@Body RequestBody body);

	@POST("/lock/delUser")
	Observable<ResponseBody> deleteMember(@Body RequestBody body);

	@POST("/lock/setAddr")
	Observable<ErrorVo> addDeviceAddress(@Body RequestBody body);

	@POST("/lock/updAddr")
	Observable<ErrorVo> updDeviceAddress(@Body RequestBody body);

	@POST("/lock/updName")
	Observable<ErrorVo> updateDeviceName(@Body RequestBody body);



	@POST("/lock/propertyWarn")
	Observable<ResponseBody> setProperty(@Body RequestBody body);

	@POST("/lock/smsWarn")
	Observable<ResponseBody> setSms(@Body RequestBody body);

	@POST("/lock/appWarn")
	Observable<ResponseBody> setWarn(@Body RequestBody body);

	/**
	 * disRemoteOpen and enRemoteOpen are separate endpoints, so the caller chooses the path
	 * instead of sending a flag.
	 */
	@POST("/lock/disRemoteOpen")
	Observable<ResponseBody> remoteClose(@Body RequestBody body);

	@POST("/lock/enRemoteOpen")
	Observable<ResponseBody> remoteOpen(@Body RequestBody body);

	@POST("/lock/delMe")
	Observable<ResponseBody> unbind(@Body RequestBody body);

	@POST("/lock/setAdmin")
	Observable<ResponseBody> transferMember(@Body RequestBody body);

	@POST("/lock/delHouse")
	Observable<ResponseBody> deleteHouse(@Body RequestBody body);

}
