/*
 * Copies an add-time proposal field for field between its stored entity and the domain
 * AddTimeProposal, in both directions; map and convert are exact inverses, with no defaults or
 * checks.
 */
package chat.mapper

import app.result2.Converter
import app.result2.Mapper
import app.timer.entity.AddTimeProposalEntity
import timer.AddTimeProposal

class AddTimeProposalEntityMapper :
    Mapper<AddTimeProposalEntity, AddTimeProposal>,
    Converter<AddTimeProposal, AddTimeProposalEntity> {
    override fun map(item: AddTimeProposalEntity): AddTimeProposal = AddTimeProposal(
        approvedBy = item.approvedBy,
        proposedBy = item.proposedBy,
        time = item.time
    )

    override fun convert(item: AddTimeProposal): AddTimeProposalEntity = AddTimeProposalEntity(
        approvedBy = item.approvedBy,
        proposedBy = item.proposedBy,
        time = item.time
    )
}
