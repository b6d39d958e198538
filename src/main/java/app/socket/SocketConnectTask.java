/*
 * Handles a socket connect error. It logs the error's cause, reads the stored user token from the
 * Koin container, and replaces the IoSocket's socket with a new one whose o option is "token="
 * plus that token. The old socket is closed first. The new one is wrapped and passed to tf.a_2.a,
 * and then listeners are registered on it.
 */
package app.socket;

import hg.h_2;
import hg.k_2;

import io.socket.client.Socket;

import java.io.PrintStream;
import java.net.URI;

import work.connect.iosocket.feature.role.customer.chats.chat.socket.entity.IoSocket;

public final class SocketConnectTask implements mf.a_2.a_3 {

    public final IoSocket ioSocket;


    public SocketConnectTask(IoSocket ioSocket) {
        this.ioSocket = ioSocket;
    }

    @Override
    public final void a(final Object[] it) {
        final IoSocket _this = this.ioSocket;
        h_2.f(_this, "this$0");

        final PrintStream out = System.out;
        // causeText stays null when the first argument is not an Exception or the Exception has no
        // cause.
        final Exception error = it[0] instanceof Exception ? (Exception) it[0] : null;
        Throwable cause;
        final String causeText;
        if (error != null && (cause = error.getCause()) != null) {
            causeText = cause.toString();
        } else {
            causeText = null;
        }
        out.println(h_2.k("IoSocket EVENT_CONNECT_ERROR: ", causeText));

        final fk.a_2 application = w6.d_2.G;
        // Fails before any socket is touched if the container was never started.
        if (application == null) {
            throw new IllegalStateException("KoinApplication has not been started".toString());
        }

        // The lookup is keyed by the String type together with the qualifier name UserToken.
        final String tokenUser = (String) application.a.d.a(k_2.a(String.class), new nk.b_2("UserToken"), null);

        // Rebuild the socket with the stored user token
        final URI uri = URI.create(_this.baseUrl);

        final io.socket.client.a_2.a_3 opts = new io.socket.client.a_2.a_3();
        opts.q = true;
        // Transports are listed with polling first, then websocket.
        opts.l = new String[]{"polling", "websocket"};
        opts.m = true;
        opts.o = h_2.k("token=", tokenUser);
        opts.i = _this.options;
        opts.p = true;
        opts.d = true;

        // Closing the previous socket before replacing it keeps two connections from staying open
        // for one IoSocket.
        if (_this.socket != null) {
            _this.socket.close();
        }
        final Socket newSocket = io.socket.client.a_2.a(uri, opts);
        _this.socket = newSocket;

        final io.socket.client.e_2 socket = new io.socket.client.e_2(newSocket);
        tf.a_2.a(socket);

        // Registration goes through _this.socket, which now holds the new socket, so listeners
        // attach to it.
        _this.registerListeners(_this.socket);
    }
}
