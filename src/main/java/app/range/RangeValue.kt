package app.range

/** A closed range of T with its own ordering (lessOrEqual). */
interface RangeValue<T> {
    /**
     * The ordering comes from lessOrEqual, so T need not be Comparable.
     */
    fun lessOrEqual(a: T, b: T): Boolean
    fun contains(value: T): Boolean
    fun getStart(): T
    fun getEndInclusive(): T
}
