/*
 * Copies price, proposer and approver from a PriceProposalEntity into a PriceProposal unchanged.
 */
package app.order.mapper2

import app.result2.Mapper
import app.specialist.model.PriceProposalEntity
import orders2.PriceProposal

class OrderSummaryMapper : Mapper<PriceProposalEntity, PriceProposal> {
    override fun map(item: PriceProposalEntity): PriceProposal = item.run {
            PriceProposal(
                price = price,
                proposedBy = proposedBy,
                approvedBy = approvedBy,
            )
        }
}
