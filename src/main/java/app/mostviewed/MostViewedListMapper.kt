/*
 * Converts a list of most-viewed models into entities through the convertAll extension, using the
 * per-item MostViewedModelMapper.
 */
package app.mostviewed

import app.mostviewed.model.MostViewedModel
import app.result2.Converter
import app.mostviewed.model2.MostViewedEntity
import mapping.convertAll

class MostViewedListMapper constructor(private val mostViewedModelMapper: MostViewedModelMapper) : Converter<List<MostViewedModel>, List<MostViewedEntity>> {
    override fun convert(item: List<MostViewedModel>): List<MostViewedEntity> {
        return item.convertAll(mostViewedModelMapper)
    }
}
