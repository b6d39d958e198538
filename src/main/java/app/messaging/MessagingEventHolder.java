/*
 * Keeps a single messaging client event in a final field set at construction.
 */
package app.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class MessagingEventHolder {

    public final MessagingClientEvent event;

    public MessagingEventHolder(MessagingClientEvent messagingClientEvent) {
        this.event = messagingClientEvent;
    }
}
