/*
 * Holds available and pending balance amounts, both defaulting to zero.
 */
package payment

data class Balance(
    val availableBalance: Float = 0f,
    val pendingBalance: Float = 0f,
)
