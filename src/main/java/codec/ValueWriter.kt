/*
 * Declares the output side of ValueReader: each writeX stores one value at an element index of the
 * structure the TypeDescriptor describes, and writeObject and writeGeneric pass nested values to a
 * Serializer.
 */
package codec

import app.codec.Serializer
import descriptor.TypeDescriptor

interface ValueWriter {
    fun writeByte(descriptor: TypeDescriptor, index: Int, value: Byte)
    fun writeChar(descriptor: TypeDescriptor, index: Int, value: Char)
    fun writeInt(descriptor: TypeDescriptor, index: Int, value: Int)
    fun writeLong(descriptor: TypeDescriptor, index: Int, value: Long)
    fun writeShort(descriptor: TypeDescriptor, index: Int, value: Short)
    fun writeBoolean(descriptor: TypeDescriptor, index: Int, value: Boolean)
    fun writeFloat(descriptor: TypeDescriptor, index: Int, value: Float)
    fun writeDouble(descriptor: TypeDescriptor, index: Int, value: Double)
    fun writeString(descriptor: TypeDescriptor, index: Int, value: String)
    fun reset(descriptor: TypeDescriptor)
    /**
     * Serializer<in T> is contravariant, so a serializer written for a supertype of T is accepted
     * here.
     */
    fun <T> writeObject(descriptor: TypeDescriptor, index: Int, serializer: Serializer<in T>, value: T)
    fun hasValue(descriptor: TypeDescriptor, index: Int): Boolean
    fun <T> writeGeneric(descriptor: TypeDescriptor, index: Int, serializer: Serializer<in T>, value: T)
}
