/*
 * Ties an image job to an Android lifecycle: start registers the delegate as an observer so that
 * onDestroy cancels the job, while dispose unregisters it and cancels the job itself.
 */
package app.coil.request

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class RequestDelegate(
    val lifecycle: Lifecycle,
    val job: Job,
) : ImageRequestHandle, DefaultLifecycleObserver {

    override suspend fun await() {
        coil3.util.f_2.b(lifecycle)
    }

    override fun dispose() {
        // This stops lifecycle callbacks and cancels the job.
        lifecycle.removeObserver(this)
        job.cancel(null)
    }

    override fun start() {
        // Until this runs, destroying the lifecycle leaves the job running.
        lifecycle.addObserver(this)
    }

    /** [DefaultLifecycleObserver] implementation. */
    override fun onDestroy(owner: LifecycleOwner) {
        job.cancel(null)
    }
}
