package listutils

import work.connect.w.feature.role.customer.order.shared_info.ui.data.OrderStatus

/**
 * The statuses one status tab lists: the tab's own status.
 */
fun OrderStatus.toOrderStatusList(): List<OrderStatus> = listOf(this)
