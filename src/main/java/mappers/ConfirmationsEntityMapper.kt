package mappers

import app.result2.Mapper
import app.specialist.model.ConfirmationsEntity
import order.model.Confirmations

/**
 * Copies the four start/completion confirmation flags of a task into the UI model.
 */
class ConfirmationsEntityMapper : Mapper<ConfirmationsEntity, Confirmations> {
    /**
     * Named arguments keep each flag with its namesake; the customer and specialist pairs share a
     * type, so a swap would still compile.
     */
    override fun map(from: ConfirmationsEntity): Confirmations = Confirmations(
        confirmedBySpecialistToStart = from.confirmedBySpecialistToStart,
        confirmedBySpecialistAsCompleted = from.confirmedBySpecialistAsCompleted,
        confirmedByCustomerToStart = from.confirmedByCustomerToStart,
        confirmedByCustomerAsCompleted = from.confirmedByCustomerAsCompleted
    )
}
