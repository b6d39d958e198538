package app.gender.mapper

import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.common_enum.domain.gender.GenderEntity

/**
 * The gender picked in the form and the domain gender; NotIndicated stands for Guest.
 */
class GenderItemMapper {

    /**
     * The when has no else branch, so a new GenderItem value fails to compile here instead of
     * falling through.
     */
    fun toDomain(item: GenderItem): GenderEntity = when (item) {
        GenderItem.Male -> GenderEntity.Male
        GenderItem.Female -> GenderEntity.Female
        GenderItem.NotIndicated -> GenderEntity.Guest
    }

    fun toData(entity: GenderEntity): GenderItem = when (entity) {
        GenderEntity.Male -> GenderItem.Male
        GenderEntity.Female -> GenderItem.Female
        GenderEntity.Guest -> GenderItem.NotIndicated
    }

    /** The same as [toData]. */
    fun toGenderItem(entity: GenderEntity): GenderItem = toData(entity)
}
