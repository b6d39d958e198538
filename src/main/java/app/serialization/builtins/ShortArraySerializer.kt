/*
 * Reads and writes ShortArray values one element at a time. Decoded shorts are appended to a
 * ShortArrayBuilder, and encoded shorts are written to the encoder by index.
 */
package app.serialization.builtins

import codec.ValueReader
import codec.ValueWriter
import primitives.ResultKt
import util.CollectionMapperUtils

object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(
    CollectionMapperUtils.shortSerializer(ResultKt.SHORT)) {

    override fun readElement(decoder: ValueReader, index: Int, builder: Any, checkIndex: Boolean) {
        builder as ShortArrayBuilder
        val element = decoder.readShort(descriptor, index)
        // Capacity must be ensured before each store, because position can equal the current array
        // length.
        builder.ensureCapacity()
        builder.array[builder.position] = element
        builder.position++
    }

    override fun toBuilder(obj: Any): Any = ShortArrayBuilder(obj as ShortArray)

    override fun writeContent(encoder: ValueWriter, content: Any, size: Int) {
        content as ShortArray
        // The guard is needed because the loop writes before it tests. For size 3, it writes
        // indices 0, 1 and 2, then stops when next reaches 3.
        if (size > 0) {
            var index = 0
            while (true) {
                val next = index + 1
                encoder.writeShort(descriptor, index, content[index])
                if (next >= size) {
                    break
                } else {
                    index = next
                }
            }
        }
    }

    override fun sizeOf(obj: Any): Int = (obj as ShortArray).size

    override fun emptyArray(): Any = ShortArray(0)
}
