package home.mappers

import app.popular.PopularService
import app.result2.Converter
import converters.convertAll
import dorvovik.DorvoVikEntity

/**
 * Converts each entity with the single-item mapper, keeping list order; an empty input gives an
 * empty list.
 */
class DorvoVikListMapper(private val dorvoVikMapper: HomeCardMapper): Converter<List<DorvoVikEntity>, List<PopularService>> {
    override fun convert(item: List<DorvoVikEntity>): List<PopularService> {
        return item.convertAll(dorvoVikMapper)
    }
}
