package work.connect.w.feature.common.main.home.data.repository.popular_services

import itemlist.ItemListSource
import kotlinx.coroutines.delay
import mapping.mapWith
import app.popular.mapper.DorvoVikListMapper
import dorvovik.DorvoVikEntity
import popularservicesmodel.DorvoVikModel

/**
 * Fixed in-memory source of eight popular-service entries, returned in the order listed.
 */
class MockDorvoVikRepository(
    private val dorvoVikListMapper: DorvoVikListMapper,
) : ItemListSource {
    override suspend fun getDorvoVikList(): List<DorvoVikModel> {
        // Two-second suspension simulates network latency and is cancellable like any delay.
        delay(2000)
        // Entries differ only in their second argument, numbered one to eight.
        return listOf(
            DorvoVikEntity("", "1"),
            DorvoVikEntity("", "2"),
            DorvoVikEntity("", "3"),
            DorvoVikEntity("", "4"),
            DorvoVikEntity("", "5"),
            DorvoVikEntity("", "6"),
            DorvoVikEntity("", "7"),
            DorvoVikEntity("", "8"),
        ).mapWith(dorvoVikListMapper)
    }
}
