/*
 * Maps an FAQ model to its entity, passing the title and description translations through
 * TranslatableTitleEntityMapper.
 */
package app.title.map

import app.result2.Mapper
import app.translation.map.TranslatableTitleEntityMapper
import faq.FAQModel
import faq2.FAQEntity as FaqEntity
import translation2.TranslatableModel

class TitleMapper(
    private val translatableTitleModelMapper: TranslatableTitleEntityMapper
) : Mapper<FAQModel, FaqEntity> {
    /**
     * A null id becomes an empty string, and a null translation is replaced by TranslatableModel()
     * before mapping.
     */
    override fun map(item: FAQModel): FaqEntity = FaqEntity(
        id = item.id ?: "",
        titleTranslations = translatableTitleModelMapper.map(item.titleTranslations ?: TranslatableModel()),
        descriptionTranslations = translatableTitleModelMapper.map(item.descriptionTranslations ?: TranslatableModel())
    )
}
