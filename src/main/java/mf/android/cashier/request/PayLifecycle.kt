package mf.android.cashier.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PayLifecycle(private val orderNum: String, private val callback: PayCallback) :
    LifecycleEventObserver {
    private var first: Boolean = true
    private lateinit var job: Job
    private var notified: Boolean = false
    private lateinit var requestJob: Job


    /**
     * Runs at most once: the order is checked 2 s after the user returns. A pause inside that
     * window cancels the check, and it is scheduled again on the next return.
     */
    private fun notifyResume() {
        if (!notified) {
            job = MainScope().launch {
                delay(2000)
                startCheck()
            }
            notified = true
        }
    }

    private fun startCheck() {
        requestJob = CashierRequest.checkOrder(orderNum, object : RequestCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                // A null or false result is reported as a failure, just like a request error.
                if (data == true) callback.onSuccess() else callback.onFailed(
                    "未查到成功支付"
                )
            }

            override fun onFailed(code: Int, msg: String) {
                callback.onFailed(msg)
            }
        })
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The first resume is the initial display; later ones mean the user came back
                if (first) {
                    first = false
                } else {
                    notifyResume()
                }
            }
            // Cancels any order check still running when the screen is destroyed.
            Lifecycle.Event.ON_DESTROY -> {
                if (::requestJob.isInitialized) {
                    if (requestJob.isActive) {
                        requestJob.cancel()
                    }
                }
                source.lifecycle.removeObserver(this)
            }
            Lifecycle.Event.ON_PAUSE -> {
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
