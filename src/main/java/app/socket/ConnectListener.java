/*
 * Logs a socket connect event by printing the wrapped IoSocket's socket.b flag to standard output.
 * The event arguments themselves are ignored.
 */
package app.socket;

import hg.h_2;

import work.connect.iosocket.feature.role.customer.chats.chat.socket.entity.IoSocket;

public final class ConnectListener implements mf.a_2.a_3 {

    public final IoSocket ioSocket;

    public ConnectListener(IoSocket ioSocket) {
        this.ioSocket = ioSocket;
    }

    @Override
    public final void a(final Object[] it) {
        final IoSocket owner = this.ioSocket;
        h_2.f(owner, "this$0");
        System.out.println(h_2.k("IoSocket EVENT_CONNECT: ", Boolean.valueOf(owner.socket.b)));
    }
}
