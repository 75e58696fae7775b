package com.lansanex.xiaoguan.toc.net.retrofit.toc.base

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.lansanex.xiaoguan.toc.App
import com.lansanex.xiaoguan.toc.net.ServerConfig
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentChatType
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.AIAgentChatTypeAdapter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetter
import com.lansanex.xiaoguan.toc.net.retrofit.toc.model.UpdateLetterDeserializer
import com.lansanex.xiaoguan.toc.utils.getSharedPrefs
import com.lansanex.xiaoguan.toc.utils.getToken
import java.lang.reflect.ParameterizedType
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the app's API. Every request carries the header "token" with the stored XG_TOKEN.
 */
object TocServiceCreator {

    const val BASE_URL = "http://www.app.example/"

    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(AIAgentChatType::class.java, AIAgentChatTypeAdapter().nullSafe())
        .registerTypeAdapter(UpdateLetter::class.java, UpdateLetterDeserializer())
        // ChatMessage.content is Compose state: the JSON value is read into a new state holder.
        .registerTypeHierarchyAdapter(MutableState::class.java, JsonDeserializer { json, typeOfT, context ->
            mutableStateOf(context.deserialize<Any?>(json, (typeOfT as ParameterizedType).actualTypeArguments[0]))
        })
        .create()

    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor { chain ->
            val token = App.appContext?.let { getSharedPrefs(it).getToken() } ?: ""
            chain.proceed(chain.request().newBuilder().header("token", token).build())
        }
        .addInterceptor(ApiErrorInterceptor())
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
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        retrofit = current
        return current.create(serviceClass)
    }

    inline fun <reified T> create(): T = create(T::class.java)
}
