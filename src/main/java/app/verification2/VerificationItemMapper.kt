/*
 * Turns a VerificationModel into an entity, replacing a null confirmed with false and a null value
 * with an empty string.
 */
package app.verification2

import app.result2.Mapper
import verification.VerificationItemEntity
import app.verification3.VerificationModel

class VerificationItemMapper : Mapper<VerificationModel, VerificationItemEntity> {

    override fun map(
        item: VerificationModel
    ): VerificationItemEntity = VerificationItemEntity(
        confirmed = item.confirmed ?: false,
        value = item.value.orEmpty()
    )
}
