package app.transients;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.AbstractReceiverValue;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Value node whose string form marks it as transient.
 */
public class TransientValue extends AbstractReceiverValue {

    public TransientValue(KotlinType value) {
        super(value, null);
    }

    @Override
    public String toString() {
        return "{Transient} : " + getType();
    }

}
