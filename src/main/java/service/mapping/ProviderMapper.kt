package service.mapping

import app.complaint.UserEntity
import app.gender.ui.GenderImageMapper
import app.result2.Mapper
import feedback.mapper.FeedbackListMapper
import social.SocialLinksEntityMapper
import strings.StringUtils
import support.model.CustomerProfile
import util.CollectionMapperUtils
import verification.AuthVerificationEntityMapper
import work.connect.w.core.base.data.ImageVO

class ProviderMapper (
    private val mapper: FeedbackListMapper,
    private val authVerificationEntityMapper: AuthVerificationEntityMapper,
    private val socialLinksEntityMapper: SocialLinksEntityMapper,
    private val serviceEntityMapper: SubcategoryMapper
) : Mapper<Any, Any> {
    /**
     * Input must be a UserEntity. Name and price range are joined strings, such as first and last
     * name with a space, or "100 - 500". Feedbacks may be null. Services go through
     * SubcategoryMapper, then ServiceDetailsMapper, then ServiceMapper.
     */
    override fun map(from: Any): Any {
        val item = from as UserEntity
        return CustomerProfile(
            customerId = item.id,
            district = item.district,
            city = item.city,
            customerName = item.firstName + " " + item.lastName,
            age = item.age,
            imageUrl = if (StringUtils.isNullOrEmpty(item.imageUrl)) {
                // Fallback image chosen by gender when the URL is null or empty.
                GenderImageMapper.toImageResource(item.gender)
            } else {
                // Used only when the URL has content.
                ImageVO.Url(item.imageUrl)
            },
            averageRating = item.rating,
            completedOrders = item.completedOrders.toString(),
            feedbacks = CollectionMapperUtils.mapNullableList(item.feedbacks, mapper),
            priceRange = item.priceFrom + " - " + item.priceTo,
            online = item.createdAt,
            popular = item.popular,
            contactBought = item.contactBought,
            providerVerification = authVerificationEntityMapper.map(item.verifications),
            socialLinks = socialLinksEntityMapper.map(item.socialLinks),
            services = CollectionMapperUtils.mapList(item.services, serviceEntityMapper)
        )
    }
}
