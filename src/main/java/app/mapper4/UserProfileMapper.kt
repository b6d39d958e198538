package app.mapper4

import app.model.support.UserModel
import gender.GenderEntityMapper
import mapping.mapList
import user2.SocialLinksModel
import app.result2.Mapper
import app.profile3.FeedbackListMapper
import app.verification2.VerificationMapper
import app.verification3.AuthVerificationModel
import app.complaint.UserEntity
import user.mapping.SocialLinksMapper
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.status.UserStatusModel
import work.connect.w.core.common_enum.domain.status.UserStatusEntity

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException

/**
 * The UserProfileMapper is responsible for mapping a UserModel instance to a UserEntity instance.
 * It maps various user attributes and collections of related data.
 *
 * @property feedbackModelListMapper Mapper for converting feedback models into entities.
 * @property genderEntityMapper Mapper for converting gender models into entities.
 * @property authVerificationModelMapper Mapper for converting verification data into entities.
 * @property socialLinksModelMapper Mapper for converting social links into entities.
 * @property serviceModelMapper Mapper for converting service models into entities.
 */
class UserProfileMapper(
    private val feedbackModelListMapper: FeedbackListMapper,
    private val genderEntityMapper: GenderEntityMapper,
    private val authVerificationModelMapper: VerificationMapper,
    private val socialLinksModelMapper: SocialLinksMapper,
    private val serviceModelMapper: SubcategoryDetailsItemMapper,
) : Mapper<UserModel, UserEntity> {

    override fun map(from: UserModel): UserEntity {
        // Null fields take fixed defaults: empty strings, 0 for numbers and false for flags. The
        // exception is notificationSubscribe, which defaults to true, so a user with no stored
        // preference counts as subscribed.
        return UserEntity(
            id = from.id,
            firstName = from.firstName.orEmpty(),
            lastName = from.lastName.orEmpty(),
            imageUrl = from.avatar.orEmpty(),
            status = when (from.status ?: UserStatusModel.Offline) {
                // A null status is treated as Offline before mapping.
                UserStatusModel.Online -> UserStatusEntity.Online
                UserStatusModel.Offline -> UserStatusEntity.Offline
            },
            rating = from.rating ?: 0f,
            city = from.city.orEmpty(),
            birthday = from.birthday.orEmpty(),
            district = from.district.orEmpty(),
            email = from.email.orEmpty(),
            isConfirmed = from.isConfirmed ?: false,
            isBanned = from.isBanned ?: false,
            notificationSubscribe = from.notificationSubscribe ?: true,
            socketId = from.socketId.orEmpty(),
            description = from.description.orEmpty(),
            updatedAt = from.updatedAt.orEmpty(),
            createdAt = from.createdAt.toFormatedDate(),
            age = from.age ?: 0,
            feedbackCount = from.feedbackCount ?: 0,
            priceTo = from.priceTo ?: 0,
            priceFrom = from.priceFrom ?: 0,
            completedOrders = from.completedOrders ?: 0,
            feedbacks = feedbackModelListMapper.map(from.feedbacks.orEmpty()),
            seniority = from.seniority.orEmpty(),
            isOnline = from.isOnline ?: false,
            popular = from.popular ?: false,
            isFavorite = from.isFavorite ?: false,
            contactBought = from.contactBought ?: false,
            gender = genderEntityMapper.map(from.gender ?: GenderModel.PREFER_NOT_TO_TELL),
            verifications = authVerificationModelMapper.map(from.verifications ?: AuthVerificationModel()),
            socialLinks = socialLinksModelMapper.toDomain(from.socialLinks ?: SocialLinksModel()),
            services = from.services.orEmpty().mapList(serviceModelMapper)
        )
    }

    /**
     * Formats an ISO instant as a local date such as "1 January 2024";
     * returns an empty string when the value is missing, empty or unparsable.
     */
    private fun String?.toFormatedDate(): String {
        // Null or empty input yields an empty string before any parsing.
        if (this.isNullOrEmpty()) return ""
        return try {
            // Only full ISO-8601 instants with a zone, such as "2024-01-01T10:00:00Z", parse here.
            // Anything else throws DateTimeParseException and becomes an empty string.
            val instant = Instant.parse(this)
            // The instant is shifted to the device's zone, so the shown day can differ from the
            // UTC day near midnight.
            val localDateTime = instant.atZone(ZoneId.systemDefault()).toLocalDateTime()
            // The month name follows the default locale. For example, "2024-01-01T10:00:00Z" in a
            // UTC zone gives "1 January 2024".
            DateTimeFormatter.ofPattern("d MMMM yyyy").format(localDateTime)
        } catch (e: DateTimeParseException) {
            ""
        }
    }

}
