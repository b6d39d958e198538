package util

/** Small collection helpers. */
object CollectionMapperUtils {
    /** A read-only list holding just [item]. */
    fun <T> singleItemList(item: T): List<T> = listOf(item)
}
