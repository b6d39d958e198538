/*
 * Declares per-element reading for a structure described by a TypeDescriptor: each readX takes the
 * descriptor plus an element index and returns that element's value, while readSize, readLength,
 * isDone and skip steer the walk over the elements.
 */
package codec

import kotlinx.serialization.modules.SerializersModule as b_2
import app.codec.Deserializer
import descriptor.TypeDescriptor

interface ValueReader {
    fun readByte(descriptor: TypeDescriptor, index: Int): Byte
    fun readChar(descriptor: TypeDescriptor, index: Int): Char
    fun readInt(descriptor: TypeDescriptor, index: Int): Int
    fun readLong(descriptor: TypeDescriptor, index: Int): Long
    fun readShort(descriptor: TypeDescriptor, index: Int):Short
    fun readBoolean(descriptor: TypeDescriptor, index: Int): Boolean
    fun readFloat(descriptor: TypeDescriptor, index: Int): Float
    fun readDouble(descriptor: TypeDescriptor, index: Int): Double
    fun readString(descriptor: TypeDescriptor, index: Int): String
    fun readSize(descriptor: TypeDescriptor): Int
    fun isDone(): Boolean
    /**
     * Returns a kotlinx SerializersModule, imported under the alias b_2, which is where contextual
     * and polymorphic serializers are looked up.
     */
    fun getStorage(): b_2
    fun skip(descriptor: TypeDescriptor)
    fun readLength(descriptor: TypeDescriptor): Int
    fun <T> readGeneric(descriptor: TypeDescriptor, index: Int, deserializer: Deserializer<T>, old: T?): T?
    fun <T> readWithDefault(descriptor: TypeDescriptor, index: Int, deserializer: Deserializer<T>, defaultValue: T? = null): T?
}
