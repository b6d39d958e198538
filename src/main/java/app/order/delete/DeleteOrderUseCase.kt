package app.order.delete

/** Deletes one of the customer's orders. */
typealias DeleteOrderUseCase = deleteorder.DeleteOrderUseCase
