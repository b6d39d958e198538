/*
 * Converts a create-question entity into its data-layer model, copying active, description and
 * title unchanged and translating the category constant by constant.
 */
package support.mapper

import app.question.CreateQuestionEntity
import app.support4.CreateQuestionModel as CreateQuestionDto
import app.result2.Converter
import work.connect.w.common.support.list.data.model.SupportMessageCategoryModel
import work.connect.w.common.support.list.domain.entity.SupportMessageCategoryEntity

class CategoryMapper : Converter<CreateQuestionEntity, CreateQuestionDto> {
    override fun convert(item: CreateQuestionEntity): CreateQuestionDto {
        return CreateQuestionDto(
            active = item.active,
            category = when (item.category) {
                SupportMessageCategoryEntity.General -> SupportMessageCategoryModel.General
                SupportMessageCategoryEntity.Marketing -> SupportMessageCategoryModel.Marketing
                SupportMessageCategoryEntity.Promotion -> SupportMessageCategoryModel.Promotion
                SupportMessageCategoryEntity.Payment -> SupportMessageCategoryModel.Payment
                // Unrecognized has no model counterpart and is sent as a null category, the
                // reverse of the null branch in the question mappers.
                SupportMessageCategoryEntity.Unrecognized -> null
            },
            description = item.description,
            title = item.title
        )
    }
}
