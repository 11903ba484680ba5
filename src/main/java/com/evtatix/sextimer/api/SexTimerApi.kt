/*
 * Declares the server's HTTP endpoints, each of which Retrofit turns into a Single that sends its
 * request when subscribed. Calls about one user pass the token from createAccountOrAuth as a query
 * parameter. A time record is made by createTimeRecord first and then updated through
 * syncTimeWithServer by its recordId.
 */
package com.evtatix.sextimer.api

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SexTimerApi {
    @POST("auth")
    fun createAccountOrAuth(@Body request: CreateAccOrAuthRequest): Single<User>

    @GET("statistics/all")
    fun getAllStatistics(@Query("token") token: String?): Single<Statistics>

    @GET("statistics/my")
    fun getMyStatistics(@Query("token") token: String?): Single<MyStatistics>

    @POST("records")
    fun createTimeRecord(@Query("token") token: String?): Single<TimeRecord>

    @POST("records/sync")
    fun syncTimeWithServer(
        @Query("token") token: String?,
        @Query("time") time: Long,
        @Query("recordId") recordId: Long
    ): Single<SimpleResponse>

    @GET("full-version")
    fun isFullVersionAvailable(): Single<Boolean>

    @GET("adds-settings")
    fun getAddsSettings(): Single<AddsSettings>
}
