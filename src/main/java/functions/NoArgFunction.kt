package functions

/** A function of no arguments returning T. */
typealias NoArgFunction<T> = () -> T
