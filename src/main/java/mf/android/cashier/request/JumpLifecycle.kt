/*
 * Watches a lifecycle owner and calls onSuccess on the main dispatcher once the user has come back
 * to it and stayed 500 ms. Resumes after the first schedule the call, but only while none is
 * pending or done. A pause before the delay ends cancels the call so the next resume can schedule
 * it again. On destroy the observer removes itself from the owner's lifecycle.
 */
package mf.android.cashier.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class JumpLifecycle(private val callback: JumpCallback) : LifecycleEventObserver {
    private lateinit var owner: WeakReference<LifecycleOwner>
    private var first: Boolean = true
    private lateinit var job: Job
    /**
     * Stays true once the call has fired, because later pauses find the job inactive, so onSuccess
     * runs at most once per observer.
     */
    private var notified: Boolean = false

    private fun notifyResume() {
        if (!notified) {
            // Fires 500 ms later; a pause before then cancels it and clears notified, so the
            // next resume reschedules it.
            job = MainScope().launch {
                delay(500)
                callback.onSuccess()
            }
            notified = true
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The first resume is the initial display; later ones mean the user came back
                if (first) {
                    owner = WeakReference(source)
                    first = false
                } else {
                    notifyResume()
                }
            }
            Lifecycle.Event.ON_DESTROY -> {
                source.lifecycle.removeObserver(this)
            }
            Lifecycle.Event.ON_PAUSE -> {
                // A pause can come before any later resume has created the job, so the lateinit
                // field is checked first.
                if (::job.isInitialized) {
                    if (job.isActive) {
                        job.cancel()
                        notified = false
                    }
                }
            }
            else -> {}
        }
    }
}
