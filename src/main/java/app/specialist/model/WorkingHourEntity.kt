/*
 * Stores one time span as two reassignable strings, start and end.
 */
package app.specialist.model

data class WorkingHourEntity(
    var timeFrom : String,
    var timeTo : String
)
