/*
 * Frame callback that resumes a suspended coroutine with the frame time passed to doFrame.
 */
package app.dispatch;

import internal.MainDispatcherLoader;

import android.view.Choreographer;

import coroutines.CancellableContinuation;
import coroutines.Dispatchers;

public final class FrameTickListener implements Choreographer.FrameCallback {
    public final CancellableContinuation<Long> base;

    public FrameTickListener(CancellableContinuation<Long> continuation) {
        this.base = continuation;
    }

    @Override
    public final void doFrame(long j) {
        // Touches Dispatchers before the main dispatcher is read.
        Dispatchers dispatchers = Dispatchers.INSTANCE;
        // Resumes undispatched on the main dispatcher, so the continuation runs inside this frame
        // callback instead of being posted again.
        this.base.resumeUndispatched(MainDispatcherLoader.dispatcher, j);
    }
}
