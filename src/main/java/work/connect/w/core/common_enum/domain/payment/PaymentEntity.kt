/*
 * Two payment provider values; valueOf accepts only their exact, case-sensitive names.
 */
package work.connect.w.core.common_enum.domain.payment

enum class PaymentEntity {
    Stripe,
    Iyizico
}
