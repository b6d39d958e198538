package gender

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.core.common_enum.domain.gender.GenderEntity

/**
 * Two-way mapping between the data-layer and domain gender enums; map and convert delegate to
 * toEntity and toModel. PREFER_NOT_TO_TELL stands for the Guest gender.
 */
class GenderEntityMapper : Mapper<GenderModel, GenderEntity>, Converter<GenderEntity, GenderModel> {
    override fun map(from: GenderModel): GenderEntity {
        return toEntity(from)
    }

    /**
     * Exhaustive when with no else, so a new GenderEntity value fails to compile until mapped
     * here.
     */
    fun toModel(item: GenderEntity): GenderModel {
        return when (item) {
            GenderEntity.Male -> GenderModel.Male
            GenderEntity.Female -> GenderModel.Female
            GenderEntity.Guest -> GenderModel.PREFER_NOT_TO_TELL
        }
    }

    override fun convert(from: GenderEntity): GenderModel {
        return toModel(from)
    }

    /**
     * Exhaustive too: Guest and PREFER_NOT_TO_TELL must stay paired both ways.
     */
    fun toEntity(item: GenderModel): GenderEntity {
        return when (item) {
            GenderModel.Male -> GenderEntity.Male
            GenderModel.Female -> GenderEntity.Female
            GenderModel.PREFER_NOT_TO_TELL -> GenderEntity.Guest
        }
    }
}
