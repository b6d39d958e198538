/*
 * Builds a CustomerProfile from a UserEntity and hands feedbacks, verifications, social links and
 * services to injected mappers. Services pass down a chain: SubcategoryMapper builds each Service,
 * ServiceDetailsMapper each Subcategory, and ServiceMapper each ServiceDetails.
 */
package service.mapping

import app.complaint.UserEntity
import app.gender.ui.toImageResource
import app.result2.Mapper
import feedback.mapper.FeedbackListMapper
import social.SocialLinksEntityMapper
import support.model.Service
import support.model.User as CustomerProfile
import verification.AuthVerificationEntityMapper
import work.connect.w.core.base.data.ImageVO

class ProviderMapper (
    private val mapper: FeedbackListMapper,
    private val authVerificationEntityMapper: AuthVerificationEntityMapper,
    private val socialLinksEntityMapper: SocialLinksEntityMapper,
    private val serviceEntityMapper: SubcategoryMapper
) : Mapper<Any, Any> {
    override fun map(from: Any): Any {
        // The input is typed as Any but must be a UserEntity, or the cast throws
        // ClassCastException.
        val item = from as UserEntity
        // Price is shown as a range, so a priceFrom of 100 and a priceTo of 500 give "100 - 500".
        // fullName joins the first and last name with one space.
        return CustomerProfile(
            id = item.id,
            district = item.district.orEmpty(),
            city = item.city.orEmpty(),
            fullName = item.firstName + " " + item.lastName,
            age = item.age,
            imageUrl = if (item.imageUrl.isNullOrEmpty()) {
                // With a null or empty image URL, the picture falls back to a resource chosen from
                // the gender.
                item.gender.toImageResource()
            } else {
                ImageVO.Url(item.imageUrl)
            },
            rating = item.rating,
            completedOrders = item.completedOrders.toString(),
            feedbacks = mapper.map(item.feedbacks),
            price = "${item.priceFrom} - ${item.priceTo}",
            createdAt = item.createdAt.orEmpty(),
            popular = item.popular,
            contactBought = item.contactBought,
            verifications = authVerificationEntityMapper.map(item.verifications),
            socialLinks = socialLinksEntityMapper.map(item.socialLinks),
            services = item.services.map { serviceEntityMapper.map(it) as Service }
        )
    }
}
