package statuses

/** The order status mapper (UI status <-> domain status). */
typealias CancelOrderController = cancelorder.CancelOrderController
