package translation

import app.chat.model.OperationHistoryEntity
import app.chat.model.OperationTextEntity
import app.chat3.OperationHistoryModel
import app.result2.Mapper
import app.translation.map.TranslatableTitleDtoMapper
import mapperutils.mapWith

class TranslatedItemMapper(private val translationMapper: TranslatableTitleDtoMapper) : Mapper<OperationHistoryModel, OperationHistoryEntity> {

    /**
     * A null model id becomes an empty string, and a missing text block becomes a default
     * OperationTextEntity.
     */
    override fun map(item: OperationHistoryModel) =
        OperationHistoryEntity(
            id = item.id.orEmpty(),
            text = item.text?.let {
                OperationTextEntity(
                    translatedText = it.textTranslations?.mapWith(translationMapper),
                    values = it.values.orEmpty()
                )
            } ?: OperationTextEntity(),
            createdAt = item.createdAt.orEmpty(),
            updatedAt = item.updatedAt.orEmpty()
        )
}
