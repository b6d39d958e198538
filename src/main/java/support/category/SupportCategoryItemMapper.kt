/*
 * Builds an always-active CreateQuestionEntity from a support form item. It converts the category
 * through SupportMessageCategoryMapper and takes the title and description text from the form
 * fields.
 */
package support.category

import app.question.CreateQuestionEntity
import app.result2.Converter
import support.SupportMessageCategoryMapper
import work.connect.w.common.support.list.domain.entity.SupportMessageCategoryEntity

class SupportCategoryItemMapper(
    private val categoryMapper: SupportMessageCategoryMapper
): Converter<SupportCategoryItem, CreateQuestionEntity> {

    override fun convert(item: SupportCategoryItem): CreateQuestionEntity {
        // The category must already be set, because a null value throws NullPointerException at
        // !!; null field text becomes an empty string.
        return CreateQuestionEntity(
            active = true,
            category = categoryMapper.convert(item.category.getValue()!!),
            description = item.subtitle.text ?: "",
            title = item.title.text ?: "",
        )
    }
}
