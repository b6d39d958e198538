/*
 * Turns a city into a city entity, replacing a missing name or state code with an empty string and
 * converting the name translations through the injected mapper.
 */
package mapper.title

import app.location.CityModel
import app.result2.Mapper
import app.translation.map.TranslatableTitleEntityMapper
import city.CityEntity as SourceItem

class TranslatableTitleMapper(
    private val titleMapper: TranslatableTitleEntityMapper
) : Mapper<CityModel, SourceItem> {

    override fun map(from: CityModel): SourceItem {
        return SourceItem(
            name = from.name.orEmpty(),
            nameTranslations = titleMapper.map(from.nameTranslations),
            stateСode = from.stateСode.orEmpty()
        )
    }
}
