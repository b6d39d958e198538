package app.collections

/** A list read by index (the iterator in ListIteratorKt walks it). */
interface ComposerHelper<T> {
    /**
     * Walking stops at this count, so indexes run from 0 to size() - 1.
     */
    fun size(): Int
    fun get(index: Int): T
}
