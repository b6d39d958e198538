package orderhelper

/**
 * Bound in the orders data module over the category mapper; no class of the tree asks for it yet.
 */
class OrdersTaskHelper(
    private val ordersRepositoryAccess: OrdersRepositoryAccess,
)
