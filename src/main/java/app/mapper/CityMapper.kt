package app.mapper

import app.mapper2.ItemMapper
import app.result2.Converter
import app.result2.Mapper
import city.CityEntity as SourceItem
import app.location.model.City as CityItem

/**
 * A mapper class for mapping [SourceItem] instances to [CityItem] instances and back. [CityMapper] implements
 * the [Mapper] interface to provide a mapping function from [SourceItem] to [CityItem], and the [Converter]
 * interface for the reverse direction.
 *
 * @param translatableTitleEntityMapper The mapper for mapping titles to translatable titles.
 */
class CityMapper(
    private val translatableTitleEntityMapper: ItemMapper
) : Mapper<SourceItem, CityItem>, Converter<CityItem, SourceItem> {
    /**
     * Map a [SourceItem] instance to a [CityItem] instance.
     *
     * @param from The [SourceItem] instance to map.
     *
     * @return The mapped [CityItem] instance.
     */
    override fun map(from: SourceItem): CityItem {
        // Field names differ between the two shapes: the source text goes into items, and details
        // pass through toDto on the shared title mapper. The reverse of this renaming is in
        // convert below.
        return CityItem(
            city = from.name,
            nameTranslations = translatableTitleEntityMapper.toDto(from.nameTranslations),
            stateСode = from.stateСode
        )
    }

    /**
     * Inverse of map: items goes back to text and detailItem through toModel, so a round trip
     * keeps id and text unchanged.
     */
    override fun convert(from: CityItem): SourceItem {
        return SourceItem(
            name = from.city,
            nameTranslations = translatableTitleEntityMapper.toModel(from.nameTranslations),
            stateСode = from.stateСode
        )
    }
}
