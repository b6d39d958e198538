/*
 * Wraps the single message string of a payout response.
 */
package app.payment.model

data class PayoutResponseEntity(val message: String)
