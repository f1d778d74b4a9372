/*
 * Runs a callback when its owner's lifecycle is destroyed, then unregisters itself.
 */
package ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class OnDestroyObserver(var lifecycle: Lifecycle?, val destroyed: () -> Unit) :
    LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The check reads the lifecycle's current state, not the event type.
        val currentState = source.lifecycle.currentState
        if (currentState == Lifecycle.State.DESTROYED) {
            destroyed.invoke()
            lifecycle?.let {
                it.removeObserver(this)
                // Nulling the reference means the observer removes itself only once.
                lifecycle = null
            }
        }
    }
}
