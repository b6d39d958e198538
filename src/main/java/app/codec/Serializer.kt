/*
 * Defines writing a value of type T into a Writer.
 */
package app.codec

import descriptor.TypeDescriptor
import encoding.Writer

interface Serializer<T> {
    val descriptor: TypeDescriptor
    fun write(writer: Writer, value: T)
}
