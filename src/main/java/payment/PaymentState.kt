/*
 * Payment status with two states, Idle and Pending, each a single shared object.
 */
package payment

sealed class PaymentState {
    object Idle : PaymentState()
    object Pending : PaymentState()
}
