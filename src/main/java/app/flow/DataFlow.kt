package app.flow

/** kotlinx.coroutines' Flow, under the name app.datastore3 imports. */
typealias DataFlow<T> = kotlinx.coroutines.flow.Flow<T>
