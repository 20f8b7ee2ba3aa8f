/*
 * Wraps Retrofit's RxJava2 call adapters so that a failed request's stream ends with an
 * ApiRequestError instead of the raw exception. Retrofit calls get, which asks the RxJava2 factory
 * for the real adapter and wraps it in RxCallAdapterWrapper. When adapt runs, the wrapper records
 * the request URL and body text, then attaches an error fallback matching the stream type. Each
 * failure is turned into an ApiRequestError and reported to the NetworkErrorHandler before it is
 * emitted downstream.
 */
package com.calbelor.api.error

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.HttpUrl
import okhttp3.RequestBody
import okio.Buffer
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type
import java.util.concurrent.Callable

class ApiErrorCallAdapterFactory(
    private val rxJava2AdapterFactory: RxJava2CallAdapterFactory,
    private val errorHandler: NetworkErrorHandler
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type?,
        annotations: Array<Annotation>?,
        retrofit: Retrofit?
    ): CallAdapter<*, *> {
        // The delegate's response type is unknown here, so it is cast to accept Any and keep the
        // wrapper's generic type consistent.
        @Suppress("UNCHECKED_CAST")
        val adapter = rxJava2AdapterFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, *>
        return RxCallAdapterWrapper(adapter, errorHandler)
    }

    class RxCallAdapterWrapper<R>(
        val adapter: CallAdapter<R, *>,
        private val errorHandler: NetworkErrorHandler
    ) : CallAdapter<R, Any> {

        override fun responseType(): Type = adapter.responseType()

        override fun adapt(call: Call<R>): Any {
            // The `!!` makes a null from the delegate adapter fail right away with a
            // NullPointerException.
            val observable = adapter.adapt(call)!!
            val url = call.request().url
            // The body is read when adapt runs, before any subscription, so each error report
            // carries the same text; a request without a body reports an empty string.
            val body = call.request().body?.let { it.string() } ?: ""
            // Every failure of the reactive stream is replaced by an ApiRequestError reported to the error handler
            return when (observable) {
                is Observable<*> -> observable.onErrorResumeNext { error: Throwable ->
                    Observable.error(Callable { handleError(error, url, body) })
                }
                is Flowable<*> -> observable.onErrorResumeNext { error: Throwable ->
                    Flowable.error(Callable { handleError(error, url, body) })
                }
                is Single<*> -> observable.onErrorResumeNext { error: Throwable ->
                    Single.error(Callable { handleError(error, url, body) })
                }
                is Maybe<*> -> observable.onErrorResumeNext { error: Throwable ->
                    Maybe.error(Callable { handleError(error, url, body) })
                }

                is Completable -> observable.onErrorResumeNext { error: Throwable ->
                    Completable.error(Callable { handleError(error, url, body) })
                }

                else -> observable
            }
        }

        /**
         * Copies the whole body into an in-memory buffer and decodes it as UTF-8.
         */
        private fun RequestBody.string(): String {
            val buffer = Buffer()
            this.writeTo(buffer)
            return buffer.readUtf8()
        }

        /**
         * `also` reports the new error to the handler and returns that same error, so it is what
         * the fallback stream emits.
         */
        private fun handleError(error: Throwable, url: HttpUrl, requestBody: String) =
            ApiRequestError(error, url, requestBody)
                .also(errorHandler::handleApiError)
    }
}
