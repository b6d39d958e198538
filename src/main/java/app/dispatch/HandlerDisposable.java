/*
 * Disposable that cancels a posted runnable by removing it from the HandlerContext's Handler
 * queue; disposing after it has already run has no effect.
 */
package app.dispatch;

import kotlinx.coroutines.android.HandlerContext;

import coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final HandlerContext base;
    public final Runnable sink;

    public HandlerDisposable(HandlerContext handlerContext, Runnable runnable) {
        this.base = handlerContext;
        this.sink = runnable;
    }

    @Override
    public final void dispose() {
        this.base.handler.removeCallbacks(this.sink);
    }
}
