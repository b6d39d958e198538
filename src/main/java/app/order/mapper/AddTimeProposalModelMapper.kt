/*
 * Translates add-time proposals both ways between the nullable model and the entity.
 */
package app.order.mapper

import app.result2.Converter
import app.result2.Mapper
import app.timer.entity.AddTimeProposalEntity
import app.timer.model.AddTimeProposalModel

class AddTimeProposalModelMapper :
    Mapper<AddTimeProposalModel, AddTimeProposalEntity>,
    Converter<AddTimeProposalEntity, AddTimeProposalModel> {

    /**
     * Missing user ids become empty strings and a missing time becomes 0, so a round trip through
     * convert gives back empty strings and 0, not the original nulls.
     */
    override fun map(item: AddTimeProposalModel) =
        AddTimeProposalEntity(
            approvedBy = item.approvedBy.orEmpty(),
            proposedBy = item.proposedBy.orEmpty(),
            time = item.time ?: 0,
        )

    override fun convert(item: AddTimeProposalEntity) =
        AddTimeProposalModel(
            approvedBy = item.approvedBy,
            proposedBy = item.proposedBy,
            time = item.time,
        )
}
