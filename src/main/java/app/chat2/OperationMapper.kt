/*
 * Builds an OperationEntity field by field from an operation model. The translated text is handed
 * to TranslatableTitleDtoMapper and the action type to ActionTypeMapper, so an operation without
 * an actionType ends as NotRecognized.
 */
package app.chat2

import app.chat.entity.OperationEntity
import app.chat.entity.OperationTextEntity
import app.chat3.OperationModel
import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper

/**
 * Operation part of a message: missing type or values become empty, missing translations empty
 * texts.
 */
class OperationMapper(
    private val actionTypeMapper: ActionTypeMapper,
    private val titleMapper: TranslatableTitleDtoMapper,
) : Mapper<OperationModel, OperationEntity> {
    /**
     * from.text may be null as a whole; the safe calls then pass null translations on, and orEmpty
     * turns the missing values into an empty list.
     */
    override fun map(from: OperationModel): OperationEntity = OperationEntity(
        type = from.type.orEmpty(),
        text = OperationTextEntity(
            text = titleMapper.toTitleModel(from.text?.textTranslations),
            values = from.text?.values.orEmpty(),
        ),
        actionType = actionTypeMapper.map(from.actionType),
    )
}
