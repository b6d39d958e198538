/*
 * Builds a DorvoVikEntity from one DorvoVikModel, keeping its image URL and using "Unknown" when
 * the title is null.
 */
package app.popular.mapper

import app.result2.Converter
import dorvovik.DorvoVikEntity
import selrerel.DorvoVikModel

class ServiceItemMapper : Converter<DorvoVikModel, DorvoVikEntity> {
    override fun convert(item: DorvoVikModel): DorvoVikEntity {
        val title = item.title ?: "Unknown"
        return DorvoVikEntity(title, item.imageUrl)
    }
}
