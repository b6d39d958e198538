/*
 * Mutable integer counter starting at zero; equality compares the current count.
 */
package app.counter

data class DeltaCounter(
    var count: Int = 0
)
