package app.mapper3

import app.order.model.WorkingHourModel
import app.result2.Converter
import app.result2.Mapper
import app.specialist.model.WorkingHourEntity
import java.text.SimpleDateFormat

/**
 * Network working hours <-> domain working hours; a missing time becomes an empty string.
 */
class WorkingHourModelMapper : Mapper<WorkingHourModel, WorkingHourEntity>, Converter<WorkingHourEntity, WorkingHourModel> {
    /**
     * A null time becomes "", which fails to parse and so stays "".
     */
    override fun map(from: WorkingHourModel): WorkingHourEntity = WorkingHourEntity(
        timeFrom = from.timeFrom.orEmpty().toClockTime(),
        timeTo = from.timeTo.orEmpty().toClockTime(),
    )

    /**
     * Times go back as stored, in "HH:mm", not in the timestamp form map reads.
     */
    override fun convert(from: WorkingHourEntity): WorkingHourModel = WorkingHourModel(
        timeFrom = from.timeFrom,
        timeTo = from.timeTo,
    )
}

/**
 * A working hour as the service form sends it ("HH:mm" on 1970-01-01, "1970-01-01T09:30:00.000Z", written in the
 * default time zone) read back as the "HH:mm" the app keeps; any other text stays as it is.
 */
private fun String.toClockTime(): String = try {
    // For example, "1970-01-01T09:30:00.000Z" gives "09:30". The 'Z' is a literal, so both steps
    // use the default zone and the hour is unchanged.
    SimpleDateFormat("HH:mm").format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(this)!!)
} catch (e: Exception) {
    // Text already in "HH:mm" does not match the pattern and is returned as it is.
    this
}
