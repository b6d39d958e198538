/*
 * Handles events from an EventEmitter. Each event is logged with the socket name to standard
 * output, and its raw arguments are handed, with eventFlow, to a task launched in the given scope.
 * Anything thrown while launching is logged instead of reaching the emitter.
 */
package work.connect.iosocket.feature.role.customer.chats.chat.socket.entity;

import errors.ObjectUtils;

import events.EventEmitter;

import functions.Function2;

import java.io.PrintStream;

import launching.CollectionMapperUtils;

import scopes.LaunchScope;

public final class IoSocketListener implements EventEmitter.Listener {
    public final String socketName;
    public final LaunchScope scope;
    public final Function2 eventFlow;

    @Override
    public final void onEvent(Object[] args) {
        String socketName = this.socketName;
        LaunchScope scope = this.scope;
        Function2 eventFlow = this.eventFlow;
        PrintStream printStream = System.out;
        StringBuilder message = new StringBuilder();
        message.append("IoSocket " + socketName + ": " + args);
        printStream.println((Object) message.toString());
        try {
            // The arguments are passed on exactly as received, together with eventFlow and scope,
            // to the block launched in scope.
            CollectionMapperUtils.launch(scope, null, null, new IoSocket$eventFlow$1$socketListener$1$1(eventFlow, args, scope, null), 3, null);
        } catch (Throwable e) {
            PrintStream errorStream = System.out;
            StringBuilder errorMessage = new StringBuilder();
            errorMessage.append("IoSocket " + socketName + ": " + args + ". Error during parsing: " + ObjectUtils.describe(e));
            errorStream.println((Object) errorMessage.toString());
        }
    }

    /**
     * All three values are stored as given; none is checked for null.
     */
    public IoSocketListener(String socketName, LaunchScope scope, Function2 eventFlow) {
        this.socketName = socketName;
        this.scope = scope;
        this.eventFlow = eventFlow;
    }
}
