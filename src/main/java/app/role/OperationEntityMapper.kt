package app.role

import app.chat.entity.OperationEntity
import app.chat.entity.OperationTextEntity
import app.chat.ui.OperationModel
import app.phone.PhoneMapper
import app.result2.Converter
import app.result2.Mapper
import conversion.convertItem
import extensions.mapItem
import extensions.wrapInList
import work.connect.w.core.base.util.extenstions.formatDuration
import work.connect.w.feature.common.chats.common.domain.entity.ActionTypeEntity

class OperationEntityMapper(
    private val actionTypeEntityMapper: ActionTypeEntityMapper,
    private val translatableEntityMapper: PhoneMapper,
) : Mapper<OperationEntity, OperationModel>, Converter<OperationModel, OperationEntity> {

    override fun mapTo(item: OperationEntity): OperationModel {
        return OperationModel(
            type = item.type,
            text = item.text.text.mapItem(translatableEntityMapper),
            value = item.text.values,
            actionType = item.actionType.mapItem(actionTypeEntityMapper),
            valueToDisplay = when (item.actionType) {
                // For AddTimeProposed the first value is read as a Long and formatted with
                // formatDuration; a non-numeric value throws NumberFormatException.
                ActionTypeEntity.AddTimeProposed -> item.text.values.firstOrNull()?.toLong()?.formatDuration("%02d:%02d") ?: ""
                else -> item.text.values.firstOrNull() ?: ""
            }
        )
    }

    /**
     * Only valueToDisplay is written back as the values list, so other original values and raw
     * durations are not restored.
     */
    override fun convert(item: OperationModel): OperationEntity {
        return OperationEntity(
            type = item.type,
            text = OperationTextEntity(
                text = item.text.convertItem(translatableEntityMapper),
                values = item.valueToDisplay.wrapInList()
            ),
            actionType = item.actionType.convertItem(actionTypeEntityMapper),
        )
    }
}
