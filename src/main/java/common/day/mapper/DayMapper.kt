/*
 * Pairs each of the seven weekdays between the domain DayEntity and the UI DayItem. map and
 * convert are exact inverses, so convert(map(DayEntity.FRIDAY)) gives back DayEntity.FRIDAY.
 */
package common.day.mapper

import app.result2.Converter
import app.result2.Mapper
import work.connect.w.common_enum_ui.ui.day.data.DayItem
import work.connect.w.core.common_enum.domain.day.DayEntity

class DayMapper : Mapper<DayEntity, DayItem>, Converter<DayItem, DayEntity> {

    /**
     * Constants are matched explicitly, not looked up by name, so a day added to either enum
     * breaks compilation in the matching when instead of failing at runtime.
     */
    override fun map(item: DayEntity): DayItem = when (item) {
        DayEntity.MONDAY -> DayItem.MONDAY
        DayEntity.TUESDAY -> DayItem.TUESDAY
        DayEntity.WEDNESDAY -> DayItem.WEDNESDAY
        DayEntity.THURSDAY -> DayItem.THURSDAY
        DayEntity.FRIDAY -> DayItem.FRIDAY
        DayEntity.SATURDAY -> DayItem.SATURDAY
        DayEntity.SUNDAY -> DayItem.SUNDAY
    }

    override fun convert(item: DayItem): DayEntity = when (item) {
        DayItem.MONDAY -> DayEntity.MONDAY
        DayItem.TUESDAY -> DayEntity.TUESDAY
        DayItem.WEDNESDAY -> DayEntity.WEDNESDAY
        DayItem.THURSDAY -> DayEntity.THURSDAY
        DayItem.FRIDAY -> DayEntity.FRIDAY
        DayItem.SATURDAY -> DayEntity.SATURDAY
        DayItem.SUNDAY -> DayEntity.SUNDAY
    }
}
