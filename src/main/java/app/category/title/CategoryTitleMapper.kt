/*
 * Converts an FAQ entity into the FAQ model, copying the id and converting both translation sets
 * with the one injected ItemMapper.
 */
package app.category.title

import app.faq.model.FAQ as Faq
import app.mapper2.ItemMapper
import app.result2.Mapper
import faq2.FAQEntity as FaqEntity

class CategoryTitleMapper constructor(private val translatableTitleEntityMapper: ItemMapper) : Mapper<FaqEntity, Faq> {
    override fun map(item: FaqEntity): Faq {
        // Arguments follow the Faq constructor order: id, then title, then description.
        return Faq(
            item.id,
            translatableTitleEntityMapper.toDto(item.titleTranslations),
            translatableTitleEntityMapper.toDto(item.descriptionTranslations)
        )
    }
}
