/*
 * Turns one most-viewed model into an entity that carries only its title.
 */
package app.mostviewed

import app.mostviewed.model.MostViewedModel
import app.mostviewed.model2.MostViewedEntity
import app.result2.Converter

class MostViewedModelMapper : Converter<MostViewedModel, MostViewedEntity> {
    override fun convert(item: MostViewedModel): MostViewedEntity {
        // A null title becomes the literal "Unknown".
        return MostViewedEntity(item.title ?: "Unknown")
    }
}
