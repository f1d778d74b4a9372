/*
 * Adds an observer that runs a callback once the lifecycle is destroyed.
 */
package ext

import androidx.lifecycle.Lifecycle

fun Lifecycle.onDestroyOnce(destroyed: () -> Unit) {
    addObserver(OnDestroyObserver(this, destroyed))
}
