/*
 * Ties a cached item's lifetime to an n_2 disposable: calling c removes that item's a from the
 * factory's c.
 */
package app.lazylist

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import k0.n_2

internal class CachedItemDisposable(
    private val itemContentFactory: LazyLayoutItemContentFactory,
    private val cachedContent: LazyLayoutItemContentFactory.CachedItemContent,
) : n_2 {
    override fun c() {
        itemContentFactory.c.remove(cachedContent.a)
    }
}
