/*
 * Tracks specialist and customer confirmations of start and completion; all begin false.
 */
package order.model

data class Confirmations(
    val confirmedBySpecialistToStart: Boolean = false,
    val confirmedBySpecialistAsCompleted: Boolean = false,
    val confirmedByCustomerToStart: Boolean = false,
    val confirmedByCustomerAsCompleted: Boolean = false
)
