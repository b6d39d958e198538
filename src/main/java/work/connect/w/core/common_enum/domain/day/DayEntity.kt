/*
 * Names the seven weekdays; ordinals run from MONDAY 0 to SUNDAY 6.
 */
package work.connect.w.core.common_enum.domain.day

enum class DayEntity {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY
}
