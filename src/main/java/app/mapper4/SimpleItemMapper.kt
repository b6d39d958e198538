package app.mapper4

import app.complaint.CreatedComplaintEntity
import app.model.support.CreatedComplaintModel
import app.result2.Mapper

/**
 * The SimpleItemMapper is responsible for mapping a CreatedComplaintModel instance to a CreatedComplaintEntity instance.
 */
class SimpleItemMapper : Mapper<CreatedComplaintModel, CreatedComplaintEntity> {

    override fun map(from: CreatedComplaintModel): CreatedComplaintEntity {
        // Each null id becomes an empty string, so callers cannot tell a missing id from an empty
        // one.
        return CreatedComplaintEntity(
            complaintId = from.complaintId.orEmpty(),
            creatorId = from.creatorId.orEmpty(),
            userId = from.userId.orEmpty()
        )
    }
}
