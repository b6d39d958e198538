package app.category.title

import app.faq.model.Faq
import app.mapper2.ItemMapper
import app.result2.Mapper
import faq2.FaqEntity

/**
 * Builds a Faq from an entity, converting title and description translations with the same mapper.
 */
class CategoryTitleMapper constructor(private val translatableTitleEntityMapper: ItemMapper) : Mapper<FaqEntity, Faq> {
    /**
     * The faqId is copied across unchanged; only the two translation fields go through
     * translatableTitleEntityMapper.
     */
    override fun map(item: FaqEntity): Faq {
        return Faq(
            item.faqId,
            translatableTitleEntityMapper.toDto(item.titleTranslations),
            translatableTitleEntityMapper.toDto(item.descriptionTranslations)
        )
    }
}
