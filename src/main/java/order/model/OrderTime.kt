/*
 * Pairs hours and minutes; the no-argument constructor gives zero for both.
 */
package order.model

data class OrderTime(val hours: Int, val minutes: Int) {
    constructor() : this(0, 0)
}
