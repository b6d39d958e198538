/*
 * Maps each city through TranslatableTitleMapper, keeping order and size; an empty input gives an
 * empty list.
 */
package mapper.title

import app.location.CityModel
import app.result2.Mapper
import city.CityEntity as SourceItem

class TranslatableTitleListMapper(
    private val mapper: TranslatableTitleMapper
) : Mapper<List<CityModel>, List<SourceItem>> {
    override fun map(from: List<CityModel>) =
        from.map(mapper::map)
}
