/*
 * Defines reading a value of type T back from a Reader.
 */
package app.codec

import descriptor.TypeDescriptor
import encoding.Reader

interface Deserializer<T> {
    val descriptor: TypeDescriptor
    fun read(reader: Reader): T
}
