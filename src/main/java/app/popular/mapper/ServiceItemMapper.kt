package app.popular.mapper

import app.result2.Converter
import dorvovik.DorvoVikEntity
import services.ServiceItemEntity

class ServiceItemMapper : Converter<ServiceItemEntity, DorvoVikEntity> {
    override fun convert(item: ServiceItemEntity): DorvoVikEntity {
        // A null title becomes "Unknown"; the image is passed through unchanged, including null.
        val title = item.title ?: "Unknown"
        return DorvoVikEntity(title, item.image)
    }
}
