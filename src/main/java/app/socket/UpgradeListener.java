package app.socket;

import hg.h_2;

import java.io.PrintStream;

/**
 * Stateless shared instance; an empty argument array throws when reading it[0].
 */
public final class UpgradeListener implements mf.a_2.a_3 {

    public static final UpgradeListener instance = new UpgradeListener();

    @Override
    public final void a(Object[] it) {
        PrintStream printStream = System.out;
        h_2.e(it[0], "it[0]");
        printStream.println(h_2.k("IoSocket upgrade: ", it[0]));
    }
}
