package app.order.data

/** Maps the server answer to deleting an order. */
typealias OrderDeleteApi = mapper.DeleteOrderMapper
