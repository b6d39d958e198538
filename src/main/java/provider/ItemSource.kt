package provider

import item.Item

interface ItemSource {
    /**
     * Suspends, so callers must run it from a coroutine; returns the full list.
     */
    suspend fun loadItems(): List<Item>
}
