package mapping

import app.result2.Converter
import app.result2.Mapper

/**
 * Mapper helpers: one value through a mapper, or every element of a list through an element mapper.
 */

fun <T, R> T.mapWith(transform: Mapper<T, R>): R = transform.map(this)

/**
 * mapWith, mapTo, mapBy and mapItem are identical: each returns transform.map(this).
 */
fun <T, R> T.mapTo(transform: Mapper<T, R>): R = transform.map(this)

fun <T, R> T.mapBy(transform: Mapper<T, R>): R = transform.map(this)

fun <T, R> T.mapItem(transform: Mapper<T, R>): R = transform.map(this)

/**
 * Null stays null; any other value goes through the mapper.
 */
fun <T : Any, R> T?.mapOrNull(transform: Mapper<T, R>): R? = this?.let { transform.map(it) }

/**
 * mapAll, mapList, mapItems and mapToList are identical element-wise maps that keep order; an
 * empty list stays empty.
 */
fun <T, R> List<T>.mapAll(transform: Mapper<T, R>): List<R> = map { transform.map(it) }

fun <T, R> List<T>.mapList(transform: Mapper<T, R>): List<R> = map { transform.map(it) }

fun <T, R> List<T>.mapItems(transform: Mapper<T, R>): List<R> = map { transform.map(it) }

fun <T, R> List<T>.mapToList(transform: Mapper<T, R>): List<R> = map { transform.map(it) }

/**
 * Same as mapAll, but goes through convert.
 */
fun <T, R> List<T>.convertAll(converter: Converter<T, R>): List<R> = map { converter.convert(it) }
