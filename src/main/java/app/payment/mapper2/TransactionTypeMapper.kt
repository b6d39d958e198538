/*
 * Converts each of the three transaction type models to the entity of the same name; as an
 * exhaustive when expression, a new model constant without a branch stops compilation.
 */
package app.payment.mapper2

import app.result2.Mapper
import work.connect.w.feature.common.payment.data.model.TransactionTypeModel
import work.connect.w.feature.common.payment.domain.entity.TransactionTypeEntity

class TransactionTypeMapper : Mapper<TransactionTypeModel, TransactionTypeEntity> {

    override fun map(item: TransactionTypeModel): TransactionTypeEntity {
        return when (item) {
            TransactionTypeModel.Payment -> TransactionTypeEntity.Payment
            TransactionTypeModel.Payout -> TransactionTypeEntity.Payout
            TransactionTypeModel.Transfer -> TransactionTypeEntity.Transfer
        }
    }
}
