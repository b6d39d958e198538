/*
 * Pairs a response message with a sessionUrl after reserving funds.
 */
package app.payment.model

data class ReserveFundsResponseEntity(val message: String,
val sessionUrl: String)
