/*
 * Logs socket.io transport upgrade events to standard output, followed by the first event
 * argument.
 */
package app.socket;

import kotlin.jvm.internal.Intrinsics;

import java.io.PrintStream;

public final class UpgradeListener implements io.socket.emitter.Emitter.Listener {

    /**
     * Stateless, so one shared instance is reused.
     */
    public static final UpgradeListener instance = new UpgradeListener();

    @Override
    public final void call(Object[] it) {
        PrintStream printStream = System.out;
        // Throws on an empty argument array before printing.
        Intrinsics.checkNotNullExpressionValue(it[0], "it[0]");
        printStream.println(Intrinsics.stringPlus("IoSocket upgrade: ", it[0]));
    }
}
