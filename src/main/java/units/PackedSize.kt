package units

/** Reads a width/height pair packed into one Long (width in the high 32 bits, height in the low). */
object PackedSize {
    fun width(packed: Long): Int = (packed shr 32).toInt()

    /**
     * Masking and then toInt gives back the low half's sign, so a negative height reads back
     * unchanged.
     */
    fun height(packed: Long): Int = (packed and 0xFFFFFFFFL).toInt()
}
