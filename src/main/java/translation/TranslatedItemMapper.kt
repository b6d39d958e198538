/*
 * Maps an OperationHistoryModel to an OperationHistoryEntity. A null id or timestamp is replaced
 * through orEmpty, and translated text is converted through TranslatableTitleDtoMapper.
 */
package translation

import app.chat.model.OperationHistoryEntity
import app.chat.model.OperationTextEntity
import app.chat3.OperationHistoryModel
import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper
import mapping.mapWith

class TranslatedItemMapper(private val translationMapper: TranslatableTitleDtoMapper) : Mapper<OperationHistoryModel, OperationHistoryEntity> {

    override fun map(item: OperationHistoryModel) =
        OperationHistoryEntity(
            id = item.getId().orEmpty(),
            text = item.getText()?.let {
                // Built only when getText() is non-null, and a missing text falls back to a
                // default OperationTextEntity(). Null textTranslations stay null, while null
                // values become empty through orEmpty.
                OperationTextEntity(
                    text = it.textTranslations?.mapWith(translationMapper),
                    values = it.values.orEmpty()
                )
            } ?: OperationTextEntity(),
            createdAt = item.getCreatedAt().orEmpty(),
            updatedAt = item.getUpdatedAt().orEmpty()
        )
}
