/*
 * Turns a transaction model into an entity: a null amount becomes 0f, the type goes through the
 * type mapper, and the date is reformatted.
 */
package app.payment.mapper2

import app.payment.TransactionModel
import app.payment.model.TransactionEntity
import app.result2.Mapper
import mapping.mapBy
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

class TransactionModelMapper(
    private val transactionTypeModelMapper: TransactionTypeMapper
) :
    Mapper<TransactionModel, TransactionEntity> {

    override fun map(item: TransactionModel): TransactionEntity {
        val amount = item.amount ?: 0f
        val type = item.type.mapBy(transactionTypeModelMapper)
        val date = item.date
        // A null or empty date, or one Instant.parse rejects, yields an empty string rather than
        // an exception.
        val formatted = if (!date.isNullOrEmpty()) {
            try {
                val instant = Instant.parse(date)
                val timeZoneId =
                    ZoneId.systemDefault()
                // Output uses the device's default zone, so devices in different zones print
                // different times for one transaction.
                val zonedDateTime = instant.atZone(timeZoneId)
                val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm")
                formatter.format(zonedDateTime.toLocalDateTime())
            } catch (e: DateTimeParseException) {
                ""
            }
        } else {
            ""
        }
        return TransactionEntity(amount, type, formatted)
    }
}
