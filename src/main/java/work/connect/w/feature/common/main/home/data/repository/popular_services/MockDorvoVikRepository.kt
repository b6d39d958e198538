/*
 * Returns eight fixed models after a two-second suspend. The injected mapper converts them to
 * entities before they reach the caller.
 */
package work.connect.w.feature.common.main.home.data.repository.popular_services

import itemlist.ItemListSource
import kotlinx.coroutines.delay
import app.popular.mapper.DorvoVikListMapper
import dorvovik.DorvoVikEntity
import selrerel.DorvoVikModel

class MockDorvoVikRepository(
    private val dorvoVikListMapper: DorvoVikListMapper,
) : ItemListSource {
    override suspend fun getDorvoVikList(): List<DorvoVikEntity> {
        delay(2000)
        // All eight models share the same first argument and differ only in the second, "1"
        // through "8".
        return listOf(
            DorvoVikModel("", "1"),
            DorvoVikModel("", "2"),
            DorvoVikModel("", "3"),
            DorvoVikModel("", "4"),
            DorvoVikModel("", "5"),
            DorvoVikModel("", "6"),
            DorvoVikModel("", "7"),
            DorvoVikModel("", "8"),
        ).let(dorvoVikListMapper::convert)
    }
}
