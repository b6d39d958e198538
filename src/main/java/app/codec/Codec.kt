/*
 * Combines Serializer and Deserializer into one type that both writes and reads T.
 */
package app.codec

import descriptor.TypeDescriptor

interface Codec<T> : Serializer<T>, Deserializer<T> {
    /**
     * A single descriptor serves both directions.
     */
    override val descriptor: TypeDescriptor
}
