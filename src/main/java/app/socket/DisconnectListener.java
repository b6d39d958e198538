package app.socket;

import hg.h_2;

import java.io.PrintStream;

/**
 * Stateless, so one shared instance serves every socket.
 */
public final class DisconnectListener implements mf.a_2.a_3 {

    public static final DisconnectListener instance = new DisconnectListener();

    @Override
    public final void a(Object[] it) {
        PrintStream printStream = System.out;
        // Assumes at least one argument; an empty array throws.
        h_2.e(it[0], "it[0]");
        printStream.println(h_2.k("IoSocket EVENT_DISCONNECT: ", it[0]));
    }
}
