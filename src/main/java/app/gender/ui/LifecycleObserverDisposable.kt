/*
 * Lets a lifecycle observer registration be undone through the Disposable interface by holding
 * both the lifecycle and the observer.
 */
package app.gender.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import disposable.Disposable

class LifecycleObserverDisposable(
    private val lifecycle: Lifecycle,
    private val observer: LifecycleObserver
) : Disposable {
    /**
     * Detaches the observer from the same lifecycle it was given.
     */
    override fun dispose() {
        lifecycle.removeObserver(observer)
    }
}
