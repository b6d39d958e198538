/*
 * Builds a Specialist from a SpecialistTaskEntity, copying id, description, rating and flags and
 * choosing where the avatar image comes from.
 */
package app.order.mapper2

import app.result2.Mapper
import app.specialist.model.SpecialistTaskEntity
import orders2.Specialist
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO

class CustomerMapper : Mapper<SpecialistTaskEntity, Specialist> {
    override fun map(item: SpecialistTaskEntity): Specialist = item.run {
            // Full name joins first and last name with one space, e.g. first "A" and last "B" give
            // "A B".
            Specialist(
                id = id,
                fullName = "$firstName $lastName",
                imageUrl = if (this.imageUrl.isNullOrBlank()) {
                    // A null or blank URL falls back to the local avatar placeholder drawable
                    // instead of a remote image.
                    ImageVO.Resource(R.drawable.avatar_placeholder)
                } else {
                    ImageVO.Url(this.imageUrl)
                },
                description = description.orEmpty(),
                rating = rating.toInt(),
                isOnline = isOnline,
                popular = popular,
                isFavorite = isFavorite
            )
        }
}
