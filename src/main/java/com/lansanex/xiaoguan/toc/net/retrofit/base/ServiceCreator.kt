package com.lansanex.xiaoguan.toc.net.retrofit.base

import android.os.Handler
import android.os.Looper
import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.utils.getCarToken
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the car API. Every request carries the header "token" with the stored XG_CAR_TOKEN.
 */
object ServiceCreator {

    private const val BASE_URL = "https://backend.example/api/index/"

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = App.appContext?.let { getSharedPrefs(it).getCarToken() } ?: ""
            chain.proceed(chain.request().newBuilder().header("token", token).build())
        }
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
        .build()

    private var retrofit: Retrofit? = null

    /**
     * The base URL is looked up on each call, so a changed toc.server takes effect.
     */
    @Synchronized
    fun <T> create(serviceClass: Class<T>): T {
        val baseUrl = ServerConfig.url(BASE_URL)
        val current = retrofit?.takeIf { it.baseUrl().toString() == baseUrl } ?: Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            // As Retrofit does on Android: callbacks run on the main thread.
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit = current
        return current.create(serviceClass)
    }
}
