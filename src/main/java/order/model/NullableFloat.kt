/*
 * Orders optional floats with null read as zero, but null against 0 compares as -1 both ways.
 */
package order.model

data class NullableFloat(val value: Float?): Comparable<NullableFloat> {

    override fun compareTo(other: NullableFloat): Int {
        return if (value == other.value) 0
        else if ((value ?: 0f) > (other.value ?: 0f)) 1
        else -1
    }

}
