package mapping2

import app.result2.Mapper

/**
 * Mapping helpers of this package's order mappers: one value (or every element of a list) through
 * a mapper, and the non-null entries of an array as a list.
 */
internal object CollectionMapperUtils {
    fun <T, R> mapWith(source: T, collectionMapper: Mapper<T, R>): R = collectionMapper.map(source)

    /**
     * A statically typed List selects this overload, not the single-value one.
     */
    fun <T, R> mapWith(source: List<T>, collectionMapper: Mapper<T, R>): List<R> = source.map(collectionMapper::map)

    /**
     * Drops nulls and keeps the order of the rest.
     */
    fun <T : Any> listFrom(items: Array<T?>): List<T> = items.filterNotNull()
}
