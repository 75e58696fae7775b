/*
 * Declares the HTTP endpoints that Retrofit turns into a client for brands, cars, shop info,
 * articles, registration, customer info and version checks. Each method only builds a Call, and
 * nothing is sent until the caller executes or enqueues it. Every reply is parsed into a
 * NetBaseResponse wrapper whose data type differs by endpoint. Relative paths resolve against the
 * base URL of the Retrofit instance that creates this interface.
 */
package com.lansanex.xiaoguan.toc.net.retrofit.service

import com.lansanex.xiaoguan.toc.net.retrofit.base.NetBaseResponse
import com.lansanex.xiaoguan.toc.net.retrofit.model.AppVersion
import com.lansanex.xiaoguan.toc.net.retrofit.model.Brand
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.CarEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.ClueCarInfoResult
import com.lansanex.xiaoguan.toc.net.retrofit.model.car.SearchItemEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwArticleEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.moment.FwSonClassEntity
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SaveCustomerInfoResult
import com.lansanex.xiaoguan.toc.net.retrofit.model.user.SearchTypeEntity

import java.util.ArrayList

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IndexService {

    /**
     * 品牌
     */
    @GET("getBrand")
    fun getBrand(): Call<NetBaseResponse<Array<Brand>>>

    /**
     * 车型
     */
    @GET("getCar")
    fun getCar(@Query("car_id") car_id: String?): Call<NetBaseResponse<ArrayList<CarEntity>>>

    /**
     * 车颜色
     */
    @GET("getCarColour")
    fun getCarColour(@Query("car_id") car_id: String): Call<NetBaseResponse<ArrayList<String>>>

    /**
     * 车店信息
     */
    @GET("getCarShopInfo")
    fun getCarShopInfo(@Query("car_id") car_id: String): Call<NetBaseResponse<ArrayList<SearchItemEntity>>>

    @GET("getFwSonClass")
    fun getFwSonClass(): Call<NetBaseResponse<ArrayList<FwSonClassEntity>>>

    /**
     * Retrofit drops a query parameter whose value is null, so passing null requests the articles
     * without any type_id filter.
     */
    @GET("getFwArticle")
    fun getFwArticle(@Query("type_id") type_id: Int?): Call<NetBaseResponse<ArrayList<FwArticleEntity>>>

    /**
     * 注册
     */
    @POST("reg")
    @FormUrlEncoded
    fun register(
            @Field("username") username: String,
            @Field("phone") phone: String,
            @Field("password") password: String,
            @Field("brand_id") brand_id: Int
    ): Call<NetBaseResponse<String>>

    @GET("getFollow")
    fun getFollow(): Call<NetBaseResponse<ArrayList<SearchTypeEntity>>>

    /**
     * There are no parameters, so Retrofit sends this POST with an empty body.
     */
    @POST("saveUnlockWordStat")
    fun saveUnlockWordStat(): Call<NetBaseResponse<String>>

    /**
     * The body is sent exactly as the caller built it, so the caller sets the content type and
     * encoding.
     */
    @POST("saveCustomerInfo")
    fun saveCustomerInfo(
            @Body requestBody: RequestBody
    ): Call<NetBaseResponse<SaveCustomerInfoResult>>

    //更新
    @POST("updatement")
    fun updatementForCopy(
            @Query("id") id: Long,
            @Query("type") type: Int
    ): Call<NetBaseResponse<String>>


    //版本更新
    @GET("getVersion")
    fun getVersion(): Call<NetBaseResponse<AppVersion>>

    @GET("getClueCarInfo")
    fun getClueCarInfo(): Call<NetBaseResponse<ClueCarInfoResult>>

    /**
     * All three ids go in the URL query of a GET; nothing is sent in a body.
     */
    @GET("updateClueCarInfo")
    fun updateClueCarInfo(
            @Query("car_brand_id") car_brand_id: Long,
            @Query("car_series_id") car_series_id: Long,
            @Query("car_model_id") car_model_id: Long,
    ): Call<NetBaseResponse<String>>

    /**
     * A null type_name or content is left out of the query rather than sent as an empty value.
     */
    @GET("updateArticle")
    fun updateArticle(
            @Query("type") type: Int,
            @Query("type_name") type_name: String?,
            @Query("content") content: String?
    ): Call<NetBaseResponse<String>>

}
