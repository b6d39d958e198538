/*
 * Turns a list of entities into PopularService cards by giving the list and the per-item
 * HomeCardMapper to convertAll.
 */
package home.mappers

import app.popular.DorvoVik as PopularService
import app.result2.Converter
import mapping.convertAll
import dorvovik.DorvoVikEntity

class DorvoVikListMapper(private val dorvoVikMapper: HomeCardMapper): Converter<List<DorvoVikEntity>, List<PopularService>> {
    override fun convert(item: List<DorvoVikEntity>): List<PopularService> {
        return item.convertAll(dorvoVikMapper)
    }
}
