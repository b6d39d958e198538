package mapping

import app.result2.Mapper

/** Maps every element with [transform], keeping the order (same as [mapAll]). */
@JvmName("mapListTo")
fun <T, R> List<T>.mapTo(transform: Mapper<T, R>): List<R> = map { transform.map(it) }
