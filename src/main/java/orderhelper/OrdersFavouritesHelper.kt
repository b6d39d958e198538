package orderhelper

/**
 * Bound in the orders data module over the order-card mapper; no class of the tree asks for it yet.
 */
class OrdersFavouritesHelper(
    private val ordersCancelHelper: OrdersCancelHelper,
)
