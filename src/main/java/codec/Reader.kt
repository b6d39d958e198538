/*
 * Declares a decoder: getX methods return single primitives, getReader and copyFor derive readers
 * for a TypeDescriptor, and decode hands a whole value to a Deserializer.
 */
package codec

import app.codec.Deserializer
import descriptor.TypeDescriptor

interface Reader {

    fun readNothing(): Void?

    fun getName(): String

    fun getReader(descriptor: TypeDescriptor): ValueReader

    fun isPacked(): Boolean

    fun getByte(): Byte

    fun getChar(): Char

    fun getShort(): Short

    fun getInt(): Int

    fun getLong(): Long

    fun getBoolean(): Boolean

    fun getFloat(): Float

    fun getDouble(): Double

    fun copyFor(descriptor: TypeDescriptor): Reader

    fun indexOf(descriptor: TypeDescriptor): Int

    fun <T> decode(deserializer: Deserializer<T>): T?
}
