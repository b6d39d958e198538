package app.lazylist

/**
 * An always empty ItemSet.
 */
internal object EmptyItemSet : Density
