package ordermapping

import app.order4.DeleteOrderEntity
import app.result2.Mapper
import order.model.DeleteOrder

/**
 * Copies the server's message of a deleted order into the UI model.
 */
class DeleteOrderEntityToDeleteOrderMapper : Mapper<DeleteOrderEntity, DeleteOrder> {
    /**
     * The message passes through unchanged; DeleteOrderMapper has already turned a null into
     * empty.
     */
    override fun map(from: DeleteOrderEntity): DeleteOrder = DeleteOrder(message = from.message)
}
