/*
 * Converts a SpecialistModel into a SpecialistEntity, giving every nullable field a concrete
 * value. Simple fields fall back to empty strings, zero or false. Nested parts go to their own
 * mappers: feedbacks, gender, verifications, social links and promotions. Missing verifications or
 * social links are replaced by default-constructed models before mapping. The creation date is
 * reformatted for display by formatCreatedAt.
 */
package app.profile3

import util.orDefault
import util.orFalse
import util.orTrue
import util.orZero
import app.verification3.AuthVerificationModel
import user2.SocialLinksModel
import app.result2.Mapper
import app.specialist.model.SpecialistEntity
import app.verification2.VerificationMapper
import gender.GenderEntityMapper
import model.SpecialistModel
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import user.mapping.SocialLinksMapper
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.status.UserStatusModel
import work.connect.w.core.common_enum.domain.status.UserStatusEntity

class SpecialistMapper(
    private val feedbackModelListMapper: FeedbackListMapper,
    private val genderEntityMapper: GenderEntityMapper,
    private val authVerificationModelMapper: VerificationMapper,
    private val socialLinksModelMapper: SocialLinksMapper,
    private val purchasedPromotionModelMapper: PromotionTypeMapper,
) : Mapper<SpecialistModel, SpecialistEntity> {
    override fun map(item: SpecialistModel): SpecialistEntity {
        // Defaults differ from field to field. notificationSubscribe falls back to true, gender to
        // PREFER_NOT_TO_TELL and status to Offline. createdAt is reformatted, while updatedAt is
        // passed through as received.
        return SpecialistEntity(
            id = item.specialistId.orEmpty(),
            firstName = item.firstName.orEmpty(),
            lastName = item.lastName.orEmpty(),
            imageUrl = item.avatar.orEmpty(),
            status = when (item.status.orDefault(UserStatusModel.Offline)) {
                // Status falls back to Offline before the when. Because the when is an expression,
                // it must cover every UserStatusModel value, so a new value will not compile until
                // a branch is added.
                UserStatusModel.Online -> UserStatusEntity.Online
                UserStatusModel.Offline -> UserStatusEntity.Offline
            },
            rating = item.rating.orZero(),
            priceFrom = item.priceFrom.orZero(),
            priceTo = item.priceTo.orZero(),
            city = item.city.orEmpty(),
            birthday = item.birthday.orEmpty(),
            district = item.district.orEmpty(),
            email = item.email.orEmpty(),
            isConfirmed = item.confirmed.orFalse(),
            isBanned = item.banned.orFalse(),
            notificationSubscribe = item.notificationSubscribe.orTrue(),
            socketId = item.socketId.orEmpty(),
            description = item.description.orEmpty(),
            updatedAt = item.updatedAt.orEmpty(),
            createdAt = formatCreatedAt(item.createdAt),
            age = item.age.orZero(),
            feedbackCount = item.feedbackCount.orZero(),
            completedOrders = item.completedOrders.orZero(),
            feedbacks = item.feedbacks.orEmpty().run(feedbackModelListMapper::map),
            seniority = item.seniority.orEmpty(),
            isOnline = item.online.orFalse(),
            popular = item.popular.orFalse(),
            isFavorite = item.favorite.orFalse(),
            contactBought = item.contactBought.orFalse(),
            gender = item.gender.orDefault(GenderModel.PREFER_NOT_TO_TELL).run(genderEntityMapper::map),
            verifications = (item.verifications ?: AuthVerificationModel()).run(authVerificationModelMapper::map),
            socialLinks = (item.socialLinks ?: SocialLinksModel()).run { socialLinksModelMapper.toDomain(this) },
            purchasedPromotion = item.buyPromotion.orEmpty().map(purchasedPromotionModelMapper::map)
        )
    }

    // Missing, empty or unparsable dates become an empty string
    private fun formatCreatedAt(string: String?): String {
        if (string.isNullOrEmpty()) return ""
        return try {
            // The string must be an instant that Instant.parse accepts. It is shifted to the
            // device's default time zone, so the shown day can differ from the UTC day near
            // midnight.
            val date = Instant.parse(string).atZone(ZoneId.systemDefault()).toLocalDateTime()
            // The pattern has no explicit locale, so the full month name follows the default
            // locale. A day below ten prints without a leading zero.
            DateTimeFormatter.ofPattern("d MMMM yyyy").format(date)
        } catch (e: DateTimeParseException) {
            ""
        }
    }

}
