package app.mapper4

import app.complaint.ComplaintEntity
import app.model.support.ComplaintModel
import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper
import translation2.TranslatableModel

/**
 * The TranslatableItemMapper is responsible for mapping a ComplaintModel instance to a ComplaintEntity instance.
 *
 * @property translatableModelMapper The mapper used to convert translatable text models to entities.
 */
class TranslatableItemMapper(
    private val translatableModelMapper: TranslatableTitleDtoMapper
) : Mapper<ComplaintModel, ComplaintEntity> {

    override fun map(from: ComplaintModel): ComplaintEntity {
        // A missing text falls back to an empty TranslatableModel before mapping, and a missing id
        // becomes an empty string.
        return ComplaintEntity(
            text = translatableModelMapper.toTitleModel(
                from.text ?: TranslatableModel()
            ),
            id = from.id.orEmpty()
        )
    }
}
