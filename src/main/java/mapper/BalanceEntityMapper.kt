package mapper

import app.payment.model.BalanceEntity
import app.result2.Mapper
import payment.Balance

/**
 * Copies the available and pending amounts of the Stripe balance for the balance screen.
 */
class BalanceEntityMapper : Mapper<BalanceEntity, Balance> {
    /**
     * Only the two amounts are carried over, unconverted and unformatted.
     */
    override fun map(from: BalanceEntity): Balance = Balance(
        availableBalance = from.availableBalance,
        pendingBalance = from.pendingBalance,
    )
}
