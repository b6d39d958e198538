/*
 * Defines the hook that SerialModuleImpl.I0 calls to build a codec for a class from its
 * type-argument codecs; ContextualProvider returns null for any arguments, and any two
 * ContextualProvider instances compare equal.
 */
package app.serialization

import app.codec.Codec

internal abstract class SerializerProvider {
    abstract fun createSerializer(
        typeArgumentsSerializers: List<Codec<*>>,
    ): Codec<*>?

    class ContextualProvider : SerializerProvider() {
        override fun equals(other: Any?): Boolean = other is ContextualProvider

        override fun hashCode(): Int = throw NullPointerException()

        override fun createSerializer(
            typeArgumentsSerializers: List<Codec<*>>,
        ): Codec<*>? = null
    }

    class PolymorphicProvider : SerializerProvider() {
        override fun createSerializer(
            typeArgumentsSerializers: List<Codec<*>>,
        ): Codec<*>? = throw NullPointerException()
    }
}
