package work.connect.w.common_enum.data.day.model

import id.b_2

/**
 * Each constant carries a b_2 value equal to its own name.
 */
enum class DayModel {
    @b_2("MONDAY")
    MONDAY,

    @b_2("TUESDAY")
    TUESDAY,

    @b_2("WEDNESDAY")
    WEDNESDAY,

    @b_2("THURSDAY")
    THURSDAY,

    @b_2("FRIDAY")
    FRIDAY,

    @b_2("SATURDAY")
    SATURDAY,

    @b_2("SUNDAY")
    SUNDAY
}
