package flow

/** kotlinx.coroutines' Flow, under the name these callers import. */
typealias Flow<T> = kotlinx.coroutines.flow.Flow<T>
