package app.mostviewed

import app.mostviewed.model.MostViewedModel
import app.result2.Converter
import sb.ComposableNavBuilder

/**
 * Converts a whole list by applying mostViewedModelMapper to each item; the result is typed Any.
 */
class MostViewedListMapper constructor(private val mostViewedModelMapper: MostViewedModelMapper) : Converter<List<MostViewedModel>, Any> {
    override fun convert(item: List<MostViewedModel>): Any {
        return ComposableNavBuilder.mapList(item, mostViewedModelMapper)
    }
}
