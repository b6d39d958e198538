/*
 * Abstract base for generated lite messages that also supplies a default instance and carries an
 * ExtensionFields value in unknownFields.
 */
package app.measurement;

public abstract class GeneratedMessageBase<MessageType extends GeneratedMessageBase<MessageType, BuilderType>, BuilderType>
        extends LiteMessage<MessageType, BuilderType> implements HasDefaultInstance {

    public ExtensionFields unknownFields;

    public GeneratedMessageBase() {
        int empty = ExtensionFields.EMPTY;
        // construction always ends in a NullPointerException
        throw null;
    }
}
