/*
 * Suspending source that yields a list of DorvoVikEntity values and takes no paging parameters.
 */
package itemlist

import dorvovik.DorvoVikEntity

interface ItemListSource {
    suspend fun getDorvoVikList(): List<DorvoVikEntity>
}
