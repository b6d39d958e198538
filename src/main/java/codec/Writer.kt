/*
 * Declares the top-level encoder: the writeXValue methods emit single values, getWriter,
 * getFieldWriter and beginMessage open a ValueWriter or Writer for a described structure, and
 * flush and clear act on the output as a whole.
 */
package codec

import kotlinx.serialization.modules.SerializersModule as b_2
import app.codec.Serializer
import descriptor.TypeDescriptor

interface Writer {
    fun flush()
    fun getFieldWriter(descriptor: TypeDescriptor, index: Int): ValueWriter
    fun writeField(descriptor: TypeDescriptor, index: Int)

    fun writeStringValue(value: String)
    fun writeLongValue(value: Long)
    fun writeIntValue(value: Int)
    fun writeFloatValue(value: Float)
    fun writeDoubleValue(value: Double)
    fun writeShortValue(value: Short)
    fun writeCharValue(value: Char)
    fun writeBooleanValue(value: Boolean)
    fun writeByteValue(value: Byte)
    fun <T : Any> writeObjectValue(serializer: Serializer<in T>, value: T?)
    fun clear()
    fun getOutput(): b_2
    fun getWriter(descriptor: TypeDescriptor): ValueWriter
    fun beginMessage(descriptor: TypeDescriptor): Writer
}
