package app.order.data

/** Order status as the server sends it <-> domain order status. */
typealias OrderStatusModelMapper = orderstatus.OrderStatusModelMapper
