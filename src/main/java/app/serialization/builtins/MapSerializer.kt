package app.serialization.builtins

import app.codec.Codec
import descriptors.TypeDescriptor

/**
 * Keys and values are written by the two codecs given here, and decoding builds a HashMap.
 */
class MapSerializer<K, V>
constructor(kSerializer: Codec<K>, vSerializer: Codec<V>) :
    MapLikeSerializer<K, V, MutableMap<K, V>, HashMap<K, V>>(kSerializer, vSerializer) {

    override val descriptor: TypeDescriptor = MapClassDescriptor(kSerializer.descriptor, vSerializer.descriptor)

    override fun iterator2(obj: Any): Iterator<*> = (obj as Map<*, *>).iterator()

    override fun sizeOf(obj: Any): Int = (obj as Map<*, *>).size

    // Reuses the map when it already is a HashMap, otherwise copies it.
    override fun toBuilder(obj: Any): Any = (obj as Map<K, V>).let { if (it is HashMap<K, V>) it else HashMap(it) }

    /**
     * The builder is already the resulting HashMap, so finishing it is a cast with no copy.
     */
    override fun toMap(obj: Any): Any = obj as HashMap<K, V>

    override fun createBuilder(): Any = HashMap<K, V>()

    override fun builderSize(obj: Any): Int = (obj as HashMap<*, *>).size

    // A HashMap grows on its own, so there is nothing to reserve.
    override fun writeBuilder(obj: Any, compact: Int) {}
}
