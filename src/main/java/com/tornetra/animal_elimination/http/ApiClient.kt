/*
 * Sends JSON POST requests through one lazily built Retrofit service and hands parsed results to
 * callers on the Android main thread. postJson and postWithHeaders parse the raw response body
 * with Gson into the type captured by the HttpSuccessConsumer. They turn selected IHttpResult
 * codes into exceptions, toast any unwrapped error message and then pass the error to the optional
 * errorConsumer. Retrofit and its OkHttp client are built on the first use of apiService and
 * reused afterwards, so UrlConfig.baseUrl is read only once. postObject serializes an object and
 * delegates to postJson, while postRaw and postIfNetworkAvailable send without parsing the reply.
 */
package com.tornetra.animal_elimination.http

import com.google.gson.Gson
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.tornetra.animal_elimination.AppContext
import com.tornetra.animal_elimination.common.EventMessage
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.http.bean.IHttpResult
import com.tornetra.animal_elimination.utils.NetworkUtils
import io.reactivex.disposables.Disposable
import okhttp3.Cache
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import unnamed.ApiService
import unnamed.ErrorUnwrapper
import unnamed.RxBus
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import unnamed.HttpSuccessConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.ToastUtils
import java.io.File
import java.util.concurrent.TimeUnit

object ApiClient {
    private var retrofit: Retrofit? = null

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from each building a Retrofit.
     */
    private fun createRetrofit(): Retrofit? {
        if (retrofit == null) {
            synchronized(ApiClient::class.java) {
                if (retrofit == null) {
                    retrofit = Retrofit.Builder()
                        .baseUrl(UrlConfig.baseUrl)
                        .client(createOkHttpClient())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()
                }
            }
        }
        return retrofit
    }

    /**
     * Kotlin's lazy is synchronized by default. createRetrofit has assigned retrofit before
     * returning it, so the !! does not fail here.
     */
    private val apiService: ApiService by lazy {
        createRetrofit()!!.create(ApiService::class.java)
    }


    private fun createOkHttpClient(): OkHttpClient {
        val client = OkHttpClient().newBuilder()
        val cacheFile = File(AppContext.instance.cacheDir, "cache")
        // 1024 * 1024 * 50 = 52,428,800 bytes, a 50 MiB response cache in the "cache" folder under
        // the app's cache directory.
        val cache = Cache(cacheFile, 1024 * 1024 * 50)
        //网络日志拦截器
        val interceptor = LoggingInterceptor.Builder()
            .tag("AE_HttpLog")
            .loggable(false)
            .setLevel(Level.BASIC)
            .log(4)
            .build()
        client.addInterceptor(interceptor)

        client.cache(cache)
        client.connectTimeout(60, TimeUnit.SECONDS)
        client.readTimeout(60, TimeUnit.SECONDS)
        client.writeTimeout(60, TimeUnit.SECONDS)
        client.retryOnConnectionFailure(true)

        return client.build()
    }

    fun <T> postJson(
        url: String,
        requestJson: String,
        consumer: HttpSuccessConsumer<T>,
        errorConsumer: Consumer<Throwable>? = null
    ): Disposable {
        val body = RequestBody
            .create(MediaType.parse("application/json; charset=utf-8"), requestJson)
        // Gson parsing runs on the io scheduler. The code check after observeOn runs on the main
        // thread, so the exception it throws and both subscribe callbacks are delivered there too.
        return apiService.post(url,body)
            .subscribeOn(Schedulers.io())
            .map { Gson().fromJson<T>(it.string(), consumer.capturedType) }
            //业务错误处理，把错误信息通过异常传递给观察者
            .observeOn(AndroidSchedulers.mainThread())
            .map{
                // Only results that implement IHttpResult are checked; any other parsed type
                // passes straight to the consumer. For example, a result with code 500 becomes
                // Exception(message) and reaches the error callback, so handleValue is never
                // called for it.
                if (it is IHttpResult<*>) {
                    when (it.code){
                        -1, 500, 20003 ,10001 -> {
                            if (it.code == 10001){
                                // Code 10001 is also broadcast to RxBus listeners before
                                // failing; postWithHeaders fails on 10001 without broadcasting and
                                // does not treat 20003 as an error.
                                RxBus.getInstance().post(EventMessage<String>(10001))
                            }
                            throw Exception(it.message)
                        }
                    }

                }
                it
            }
            .subscribe({
                consumer.handleValue(it)
            },  {
                // A toast appears only when the unwrapped throwable has a non-null message. The
                // raw throwable is still passed on afterwards.
                ErrorUnwrapper.unwrap(it)?.message?.let {
                    ToastUtils.makeToast(
                        AppContext.instance,it, 0).show()
                }
                // When no errorConsumer is given, the error is only toasted. Passing the error
                // lambda to subscribe keeps RxJava from treating the failure as unhandled.
                errorConsumer?.accept(it)

            })
    }

    fun <T> postObject(
        url: String,
        requestObject: Any,
        consumer: HttpSuccessConsumer<T>,
        errorConsumer: Consumer<Throwable>? = null
    ): Disposable {
        // The same Gson serialization is used by buildRequestBody, postRaw and
        // postIfNetworkAvailable.
        val requestJson = Gson().toJson(requestObject)
        return postJson(url, requestJson, consumer, errorConsumer)
    }

    fun <T> postWithHeaders(
        url: String,
        headers: Map<String, String>,
        consumer: HttpSuccessConsumer<T>,
        errorConsumer: Consumer<Throwable>? = null
    ): Disposable {
        // Only the headers and the path are sent; there is no request body.
        return apiService.postWithHeaders(headers, url)
            .subscribeOn(Schedulers.io())
            .map { Gson().fromJson<T>(it.string(),consumer.capturedType) }
            .observeOn(AndroidSchedulers.mainThread())
            //业务错误处理，把错误信息通过异常传递给观察者
            .map{
                if (it is IHttpResult<*>) {
                    when (it.code){
                        -1, 500, 10001 -> {
                            throw Exception(it.message)
                        }
                    }

                }
                it
            }
            .subscribe({
                consumer.handleValue(it)
            },  {
                ErrorUnwrapper.unwrap(it)?.message?.let {
                    ToastUtils.makeToast(
                        AppContext.instance,it, 0).show()
                }
                errorConsumer?.accept(it)

            })
    }
    /**
     * Builds the same JSON body that postRaw sends, but leaves sending to the caller.
     */
    fun buildRequestBody(requestObject: Any): RequestBody =
        RequestBody
            .create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(requestObject)
            )

    /**
     * Returns the Observable without subscribing, so the caller picks the threads and subscribes.
     * No code check is applied to the response.
     */
    fun postRaw(url: String, requestObject: Any) =
        apiService.post(url,
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(requestObject))
        )

    /**
     * Returns null after a toast when the device is offline. Otherwise it returns the Disposable
     * of a fire-and-forget request whose response is ignored and whose errors are only toasted.
     */
    fun postIfNetworkAvailable(url: String, requestObject: Any) =
        if (!NetworkUtils.isNetworkConnected(AppContext.instance)) {
            ToastUtils.makeToast(
                AppContext.instance,
                "网络异常，请检查网络设置",
                0
            ).show()
            null
        } else {
            apiService.post(
                url,
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    Gson().toJson(requestObject)
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    ErrorUnwrapper.unwrap(it)?.message?.let {
                        ToastUtils.makeToast(
                            AppContext.instance,
                            it,
                            0
                        ).show()
                    }

                })
        }
}
