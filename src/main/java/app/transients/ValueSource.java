package app.transients;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

/**
 * Something that's got a value, provider of a value
 */
public interface ValueSource {

    KotlinType getValue();

}
