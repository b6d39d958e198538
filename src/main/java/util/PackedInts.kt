package util

/** Packs two Ints into one Long: first in the high 32 bits, second in the low (as units.PackedSize reads them). */
fun packInts(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)

/** Rounds to the nearest Int, halves up. */
fun roundToInt(value: Float): Int = Math.round(value)
