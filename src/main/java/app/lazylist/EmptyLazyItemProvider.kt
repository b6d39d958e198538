/*
 * A provider with zero items: any key, content or key-map lookup throws an IllegalStateException
 * through invalidItem, so callers must check itemCount first.
 */
package app.lazylist

import androidx.compose.runtime.Composable

internal object EmptyLazyItemProvider : LazyItemProvider {
    override val itemCount: Int
        get() = 0

    override fun getKey(index: Int): Any = invalidItem()

    override fun getContent(index: Int): @Composable () -> Unit = invalidItem()

    override fun getKeyToIndexMap(): Map<Any, Int> = invalidItem()

    private fun invalidItem(): Nothing = error("No items")
}
