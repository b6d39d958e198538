/*
 * Converts a list of DorvoVikModel values into DorvoVikEntity values by passing the list and the
 * injected ServiceItemMapper to convertAll.
 */
package app.popular.mapper

import app.result2.Converter
import mapping.convertAll
import dorvovik.DorvoVikEntity
import selrerel.DorvoVikModel

class DorvoVikListMapper(
    private val dorvoVikModelMapper: ServiceItemMapper
) : Converter<List<DorvoVikModel>, List<DorvoVikEntity>> {
    override fun convert(item: List<DorvoVikModel>): List<DorvoVikEntity> {
        return item.convertAll(dorvoVikModelMapper)
    }
}
