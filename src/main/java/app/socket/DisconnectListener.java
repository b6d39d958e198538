/*
 * Logs a socket.io disconnect event to standard output, followed by the event's first argument.
 */
package app.socket;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintStream;

public final class DisconnectListener implements io.socket.emitter.Emitter.Listener {

    /**
     * One shared instance is enough because the listener holds no state.
     */
    public static final DisconnectListener instance = new DisconnectListener();

    @Override
    public final void call(Object[] it) {
        PrintStream printStream = System.out;
        // An empty argument array throws ArrayIndexOutOfBoundsException here, before anything is
        // printed.
        Intrinsics.checkNotNullExpressionValue(it[0], "it[0]");
        printStream.println(Intrinsics.stringPlus("IoSocket EVENT_DISCONNECT: ", it[0]));
    }
}
