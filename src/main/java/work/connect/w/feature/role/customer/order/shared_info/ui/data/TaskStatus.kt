/*
 * Defines four task states carrying no data; ordinals follow declaration order.
 */
package work.connect.w.feature.role.customer.order.shared_info.ui.data

enum class TaskStatus {
    Completed,
    Cancelled,
    PriceFix,
    InProgress,
}
