package mapper

import app.order4.DeleteOrderEntity
import app.result2.Mapper
import specialist.services.DeleteServiceModel

/**
 * The server's answer to deleting an order; a missing message becomes empty.
 */
class DeleteOrderMapper : Mapper<DeleteServiceModel, DeleteOrderEntity> {
    /**
     * A null message becomes an empty string, so the entity's message is never null.
     */
    override fun map(from: DeleteServiceModel): DeleteOrderEntity = DeleteOrderEntity(
        message = from.message.orEmpty()
    )
}
