/*
 * Maps operation messages between the entity and the UI model in both directions. The action type
 * goes through ActionTypeEntityMapper and the text through PhoneMapper.
 */
package app.role

import app.chat.entity.OperationEntity
import app.chat.entity.OperationTextEntity
import app.chat.ui.Operation as OperationModel
import app.phone.PhoneMapper
import app.result2.Converter
import app.result2.Mapper
import mapping.mapItem
import work.connect.w.core.base.util.extenstions.formatDuration
import work.connect.w.feature.common.chats.common.domain.entity.ActionTypeEntity

class OperationEntityMapper(
    private val actionTypeEntityMapper: ActionTypeEntityMapper,
    private val translatableEntityMapper: PhoneMapper,
) : Mapper<OperationEntity, OperationModel>, Converter<OperationModel, OperationEntity> {

    override fun map(item: OperationEntity): OperationModel {
        return OperationModel(
            type = item.type,
            text = item.text.text.mapItem(translatableEntityMapper),
            values = item.text.values,
            actionType = item.actionType.mapItem(actionTypeEntityMapper),
            value = when (item.actionType) {
                // For AddTimeProposed, the first value is parsed as a Long and formatted with
                // formatDuration. Non-numeric text throws NumberFormatException, and an empty
                // values list gives an empty string.
                ActionTypeEntity.AddTimeProposed -> item.text.values.firstOrNull()?.toLong()?.let { formatDuration(it, "%02d:%02d") } ?: ""
                else -> item.text.values.firstOrNull() ?: ""
            }
        )
    }

    /**
     * Values are rebuilt as a one-item list holding the display value, so any further values from
     * the entity are not kept.
     */
    override fun convert(item: OperationModel): OperationEntity {
        return OperationEntity(
            type = item.type,
            text = OperationTextEntity(
                text = translatableEntityMapper.convert(item.text),
                values = listOf(item.value)
            ),
            actionType = actionTypeEntityMapper.convert(item.actionType),
        )
    }
}
