/*
 * Builds a lite message by mutating a working copy, partialMessage, created from the default
 * instance. buildPartial freezes that copy through its schema and sets isBuilt. Later mutations
 * first call copyOnWrite, so a message already handed out stays unchanged. Every call into the
 * message type goes through dynamicMethod numbers: 1 for the initialized byte, 2 to pass back a
 * check result, 4 for a new message and 5 for a new builder.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzkh;
import com.google.android.gms.internal.measurement.zzma;

import java.io.IOException;

public class MessageBuilder<MessageType extends LiteMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder<MessageType, BuilderType>> extends AbstractBuilder<MessageType, BuilderType> {

    public final MessageType defaultInstance;
    public MessageType partialMessage;
    public boolean isBuilt;

    public MessageBuilder(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Operation 4 asks the message type for a fresh mutable instance.
        partialMessage = (MessageType) defaultInstance.dynamicMethod(4, null, null);
        isBuilt = false;
    }

    public final MessageType buildChecked() {
        MessageType buildPartial = buildPartial();
        // Byte 1 means always initialized and 0 never. Any other value triggers a schema check
        // whose outcome is passed back through operation 2. For ConfigMessage the byte is 1, so
        // the check is skipped.
        byte byteValue = ((Byte) buildPartial.dynamicMethod(1, null, null)).byteValue();
        boolean initialized = true;
        if (byteValue != 1) {
            if (byteValue == 0) {
                initialized = false;
            } else {
                initialized = SchemaRegistry.INSTANCE.schemaFor(buildPartial.getClass()).isInitialized(buildPartial);
                buildPartial.dynamicMethod(2, true != initialized ? null : buildPartial, null);
            }
        }
        if (initialized) {
            return buildPartial;
        }
        throw new zzma();
    }

    public MessageType buildPartial() {
        if (this.isBuilt) {
            return this.partialMessage;
        }
        MessageType message = this.partialMessage;
        // After this the message is frozen, and the same object is returned on every later call
        // until a mutation copies it.
        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
        this.isBuilt = true;
        return this.partialMessage;
    }

    public void copyOnWrite() {
        MessageType newInstance;
        // The new instance gets the frozen message's fields merged in, then replaces it as the
        // working copy.
        newInstance = (MessageType) this.partialMessage.dynamicMethod(4, null, null);
        MessageType message = this.partialMessage;
        SchemaRegistry.INSTANCE.schemaFor(newInstance.getClass()).merge(newInstance, message);
        this.partialMessage = newInstance;
    }

    @Override
    public final BuilderType clone() {
        // Operation 5 yields a new builder. Calling buildPartial here freezes this builder's copy,
        // so its next change will copy first.
        MessageBuilder builder = (MessageBuilder) this.defaultInstance.dynamicMethod(5, null, null);
        builder.mergeFrom(buildPartial());
        return (BuilderType) builder;
    }

    public final BuilderType mergeFrom(MessageType message) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        MessageType target = this.partialMessage;
        SchemaRegistry.INSTANCE.schemaFor(target.getClass()).merge(target, message);
        return (BuilderType) this;
    }

    public final BuilderType mergeFromBytes(byte[] bytes, int offset, int length, ExtensionLookup extensions) throws zzkh {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        try {
            SchemaRegistry.INSTANCE.schemaFor(partialMessage.getClass()).readFrom(partialMessage, bytes, offset, offset + length, new DecoderState(extensions));
            return (BuilderType) this;
        } catch (zzkh e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            throw zzkh.d();
        } catch (IOException e) {
            throw new RuntimeException("Reading from byte array should not throw IOException.", e);
        }
    }

    @Override
    public final Message getDefaultInstance() {
        return this.defaultInstance;
    }
}
