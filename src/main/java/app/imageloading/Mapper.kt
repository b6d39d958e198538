package app.imageloading

import app.request.RequestOptions

/**
 * An interface that converts [data] into another type.
 *
 */
fun interface Mapper<T : Any, V : Any> {

    /**
     * Convert [data] to a [V].
     */
    fun map(data: T, options: RequestOptions): V?
}
