/*
 * Converts a balance model to an entity, reading a missing available or pending balance as 0f
 * rather than null.
 */
package app.payment.mapper2

import app.payment.BalanceModel
import app.payment.model.BalanceEntity
import app.result2.Mapper

class BalanceAmountMapper : Mapper<BalanceModel, BalanceEntity> {

    override fun map(item: BalanceModel): BalanceEntity {
        return BalanceEntity(
            availableBalance = item.availableBalance ?: 0f,
            pendingBalance = item.pendingBalance ?: 0f
        )
    }

}
