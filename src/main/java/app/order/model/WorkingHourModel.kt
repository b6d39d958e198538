package app.order.model

import id.b_2

/**
 * Both fields are nullable but have no default, so callers must pass them.
 */
data class WorkingHourModel(
    @b_2("timeFrom") val timeFrom: String?,
    @b_2("timeTo") val timeTo: String?,
)
