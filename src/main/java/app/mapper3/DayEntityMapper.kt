package app.mapper3

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.common_enum.data.day.model.DayModel
import work.connect.w.core.common_enum.domain.day.DayEntity

/**
 * Network day <-> domain day; both enums list the same days, so each maps by name.
 */
class DayEntityMapper : Mapper<DayModel, DayEntity>, Converter<DayEntity, DayModel> {
    /**
     * valueOf throws IllegalArgumentException if a name exists in one enum but not the other, in
     * either direction.
     */
    override fun map(from: DayModel): DayEntity = DayEntity.valueOf(from.name)

    override fun convert(from: DayEntity): DayModel = DayModel.valueOf(from.name)
}
