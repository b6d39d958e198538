/*
 * Translates support message categories both ways between the domain entity type and the UI type
 * by matching same-named cases.
 */
package support

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.common.support.list.domain.entity.SupportMessageCategoryEntity
import work.connect.w.common.support.list.ui.data.SupportMessageCategory

class SupportMessageCategoryMapper : Mapper<SupportMessageCategoryEntity,SupportMessageCategory>, Converter<SupportMessageCategory,SupportMessageCategoryEntity>{
    /**
     * This is an exhaustive when without an else branch, so a new entity category fails to compile
     * until it is mapped here. Unrecognized is carried across like any other case.
     */
    override fun map(item: SupportMessageCategoryEntity): SupportMessageCategory = when(item) {
        SupportMessageCategoryEntity.General -> SupportMessageCategory.General
        SupportMessageCategoryEntity.Marketing -> SupportMessageCategory.Marketing
        SupportMessageCategoryEntity.Promotion -> SupportMessageCategory.Promotion
        SupportMessageCategoryEntity.Payment -> SupportMessageCategory.Payment
        SupportMessageCategoryEntity.Unrecognized -> SupportMessageCategory.Unrecognized
    }

    /**
     * Inverse of map: each UI category returns the entity category of the same name, so a round
     * trip returns the input.
     */
    override fun convert(item: SupportMessageCategory): SupportMessageCategoryEntity = when(item) {
        SupportMessageCategory.General -> SupportMessageCategoryEntity.General
        SupportMessageCategory.Marketing -> SupportMessageCategoryEntity.Marketing
        SupportMessageCategory.Promotion -> SupportMessageCategoryEntity.Promotion
        SupportMessageCategory.Payment -> SupportMessageCategoryEntity.Payment
        SupportMessageCategory.Unrecognized -> SupportMessageCategoryEntity.Unrecognized
    }
}
