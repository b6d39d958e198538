/*
 * Holds four flags recording whether the specialist and the customer each confirmed the start and
 * the completion.
 */
package app.specialist.model

data class ConfirmationsEntity(
    val confirmedBySpecialistToStart: Boolean,
    val confirmedBySpecialistAsCompleted: Boolean,
    val confirmedByCustomerToStart: Boolean,
    val confirmedByCustomerAsCompleted: Boolean
)
