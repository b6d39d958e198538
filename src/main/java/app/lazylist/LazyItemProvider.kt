package app.lazylist

import androidx.compose.runtime.Composable

/**
 * Represents the datamodel to display content.
 */
internal interface LazyItemProvider {
    /**
     * The amount of the items in the datamodel.
     */
    val itemCount: Int

    /**
     * Mapping from item keys to their indices.
     */
    fun getKeyToIndexMap(): Map<Any, Int>

    /**
     * @param index the index of the item.
     * @return the key mapped at this index.
     */
    fun getKey(index: Int): Any

    /**
     * @param index the index of the item.
     */
    fun getContent(index: Int): @Composable () -> Unit
}
