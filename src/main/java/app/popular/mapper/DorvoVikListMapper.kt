package app.popular.mapper

import app.result2.Converter
import converters.convertAll
import dorvovik.DorvoVikEntity
import services.ServiceItemEntity

/**
 * Maps a whole list with the single-item mapper, one entry per item.
 */
class DorvoVikListMapper(
    private val dorvoVikModelMapper: ServiceItemMapper
) : Converter<List<ServiceItemEntity>, List<DorvoVikEntity>> {
    override fun convert(item: List<ServiceItemEntity>): List<DorvoVikEntity> {
        // An empty input gives an empty output.
        return item.convertAll(dorvoVikModelMapper)
    }
}
