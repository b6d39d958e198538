package app.collections.sparse

/**
 * SparseArray<T> mapping longs to Objects.
 *
 * The map supports `null` values.
 */
internal class LongSparseArray<T : Any?>
constructor(
    internal val size: Int,
    private val keys: LongArray,
    private val values: Array<T?>
) {
    /**
     * Returns a new [LongSparseArray] with the values put.
     */
    internal fun put(key: Long, value: T?): LongSparseArray<T?> {
        // Counts non-null values plus one, assuming the new key is not already present; null
        // entries are dropped from the copy.
        val newSize = values.count { it != null } + 1
        val keyCopy = LongArray(newSize)
        @Suppress("UNCHECKED_CAST")
        val valueCopy = arrayOfNulls<Any?>(newSize) as Array<T?>

        // Empty or all-null source: the new pair becomes the only entry.
        if (newSize <= 1) {
            keyCopy[0] = key
            valueCopy[0] = value
        } else {
            var posKeyCopy = 0
            var posValues = 0
            var posKey = 0

            while (posKeyCopy < newSize && posKey < size) {
                val nextKey = keys[posKey]
                val nextVal = values[posKey]
                // Keys stay sorted: the new key goes before the first larger key, which is then
                // copied by the second loop.
                if (nextKey > key) {
                    keyCopy[posKeyCopy++] = key
                    valueCopy[posValues++] = value
                    break
                }

                if (nextVal != null) {
                    keyCopy[posKeyCopy++] = nextKey
                    valueCopy[posValues++] = nextVal
                }
                posKey++
            }

            // Every old key was smaller, so the new pair goes last; for keys 1,3 and key 5 the
            // result is 1,3,5.
            if (posKey == size) {
                keyCopy[newSize - 1] = key
                valueCopy[newSize - 1] = value
            } else {
                while (posKeyCopy < newSize) {
                    val nextKey = keys[posKey]
                    val nextVal = values[posKey]
                    if (nextVal != null) {
                        keyCopy[posKeyCopy++] = nextKey
                        valueCopy[posValues++] = nextVal
                    }
                    posKey++
                }
            }
        }

        return LongSparseArray(
            size = newSize,
            keys = keyCopy,
            values = valueCopy
        )
    }

    /**
     * Returns the index of the specified key, or a negative
     * number if the specified key is not mapped.
     */
    fun indexOfKey(key: Long): Int {
        var low = 0
        var high = size - 1

        // Quick check for an empty map.
        if (high == -1) {
            return -1
        }
        if (high == 0) {
            // With a single key, -2 means insert at 1 and -1 means insert at 0.
            return if (keys[0] == key) 0 else if (keys[0] > key) -1 else -2
        }

        // Do a binary search for the key.
        while (low <= high) {
            // ushr is applied after the addition, giving an unsigned halving that stays right when
            // low + high overflows.
            val guess = low + high ushr 1
            val diff = keys[guess] - key
            when {
                diff < 0 -> low = guess + 1
                diff > 0 -> high = guess - 1
                else -> return guess
            }
        }
        // not found.
        return -low - 1
    }
}
