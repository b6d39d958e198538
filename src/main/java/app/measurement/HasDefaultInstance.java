/*
 * Exposes the default Message for an implementing type or its builder.
 */
package app.measurement;

public interface HasDefaultInstance {

    Message getDefaultInstance();
}
