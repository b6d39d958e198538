/*
 * Order states; DefaultOrderDetailsRepository sends no status query parameter for Unrecognised.
 */
package work.connect.w.feature.common.order.common.domain.entity

enum class OrderStatusEntity {
    New,
    Discussion,
    Fix,
    InWork,
    Done,
    Cancelled,
    Unrecognised,
}
