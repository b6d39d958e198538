/*
 * Abstracts loading the most-viewed list; the function is suspending, so callers must run it from
 * a coroutine or another suspend function.
 */
package provider

import app.mostviewed.model2.MostViewedEntity

interface ItemSource {
    suspend fun getMostViewedList(): List<MostViewedEntity>
}
