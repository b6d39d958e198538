/*
 * Converts a list of MostViewedEntity into MostViewed items by handing the list and
 * MostViewedMapper to convertAll.
 */
package app.mostviewed2

import app.mostviewed.model2.MostViewedEntity
import app.result2.Converter
import mapping.convertAll
import mostviewed.MostViewed

class HomeSectionUseCase(
    private val mostViewedMapper: MostViewedMapper
) : Converter<List<MostViewedEntity>, List<MostViewed>> {

    override fun convert(item: List<MostViewedEntity>): List<MostViewed> {
        return item.convertAll(mostViewedMapper)
    }
}
