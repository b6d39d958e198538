/*
 * Converts a ReporterModel into a ReporterEntity. Each of the six text fields falls back to an
 * empty string when null, so the entity never holds nulls.
 */
package app.profile3

import app.result2.Mapper
import app.specialist.model.ReporterEntity
import model.ReporterModel

class ContactInfoMapper : Mapper<ReporterModel, ReporterEntity> {
    override fun map(item: ReporterModel): ReporterEntity {
        return ReporterEntity(
            id = item.id.orEmpty(),
            firstName = item.firstName.orEmpty(),
            lastName = item.lastName.orEmpty(),
            city = item.city.orEmpty(),
            avatar = item.avatar.orEmpty(),
            birthday = item.birthday.orEmpty(),
        )
    }
}
