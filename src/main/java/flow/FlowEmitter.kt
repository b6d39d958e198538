package flow

/** kotlinx.coroutines' MutableSharedFlow, under the name these callers import. */
typealias FlowEmitter<T> = kotlinx.coroutines.flow.MutableSharedFlow<T>
