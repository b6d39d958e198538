/*
 * Holds available and pending balance amounts as Float values.
 */
package app.payment.model

data class BalanceEntity(val availableBalance: Float, val pendingBalance: Float)
