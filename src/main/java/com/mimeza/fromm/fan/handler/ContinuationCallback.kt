/*
 * Turns callbacks from a Task, a Retrofit call and a billing setup listener into the resumption of
 * one suspended coroutine, so each caller can await a single value. The mode field, fixed at
 * construction, decides only how a Retrofit response becomes that value. Failures reach the
 * coroutine as exceptions, and a cancelled Task cancels it.
 */
package com.mimeza.fromm.fan.handler

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.mimeza.fromm.core.async.complete
import kotlin.KotlinNullPointerException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import app.billing.d_2

// mode 2 awaits a non-null body, mode 3 a nullable body, any other mode the whole response
class ContinuationCallback(
    @JvmField val continuation: CancellableContinuation<Any?>,
    @JvmField val mode: Int,
) : OnCompleteListener<Any?>, Callback<Any?> {

    /**
     * Completes with success in both cases, so a failed setup arrives as false instead of an
     * exception; for example an a of 3 gives false.
     */
    fun onBillingSetupFinished(billingResult: d_2) {
        if (billingResult.a == 0) {
            continuation.complete(Result.success(true))
        } else {
            continuation.complete(Result.success(false))
        }
    }

    override fun onComplete(task: Task<Any?>) {
        // The exception is checked before the result because reading the result of a failed Task
        // throws; an exception also wins over cancellation.
        task.exception?.let { e ->
            continuation.resumeWithException(e)
            return
        }
        if (task.isCanceled) {
            // Cancelling with a null cause ends the coroutine as cancelled rather than failed.
            continuation.cancel(null)
            return
        }
        continuation.resume(task.result)
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        // Every mode resumes with the same throwable, so transport and conversion errors surface
        // unchanged.
        when (mode) {
            2 -> continuation.resumeWithException(t)
            3 -> continuation.resumeWithException(t)
            else -> continuation.resumeWithException(t)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (mode) {
            2 -> {
                if (response.isSuccessful) {
                    val v = response.body()
                    // A successful call with no body, such as a 204, fails in mode 2. The message
                    // names the service interface and the method, taken from the Invocation tag
                    // that Retrofit attaches to each request.
                    if (v == null) {
                        val request: Request = call.request()
                        val tag = request.tag(Invocation::class)!!
                        val cls = tag.service()
                        val method = tag.method()
                        continuation.resumeWithException(
                            KotlinNullPointerException(
                                "Response from " +
                                    cls.name +
                                    '.' + method.name +
                                    " was null but response body type was declared as non-null"
                            )
                        )
                    } else {
                        continuation.resume(v)
                    }
                } else {
                    // A non-2xx status becomes an HttpException that wraps the whole response, so
                    // callers can still read its code and error body.
                    continuation.resumeWithException(HttpException(response))
                }
            }
            3 -> {
                if (response.isSuccessful) {
                    // Mode 3 passes a missing body through as null instead of failing.
                    continuation.resume(response.body())
                } else {
                    continuation.resumeWithException(HttpException(response))
                }
            }
            else -> continuation.resume(response)
        }
    }
}
