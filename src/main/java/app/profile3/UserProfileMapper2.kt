/*
 * Turns a SpecialistTaskModel, whose fields may be null, into a SpecialistTaskEntity. Plain fields
 * get fallbacks in place, while feedbacks, gender, verifications and social links go to the four
 * injected mappers. Only createdAt is reformatted, into a day-month-year date in the device's time
 * zone; updatedAt is copied as is.
 */
package app.profile3

import app.specialist.model.SpecialistTaskEntity
import app.result2.Mapper
import model.SpecialistTaskModel
import user2.SocialLinksModel
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import app.verification3.AuthVerificationModel
import user.mapping.SocialLinksMapper
import app.verification2.VerificationMapper
import gender.GenderEntityMapper
import work.connect.w.common_enum.data.gender.model.GenderModel
import work.connect.w.common_enum.data.status.UserStatusModel
import work.connect.w.core.common_enum.domain.status.UserStatusEntity
import java.util.TimeZone

class UserProfileMapper2(
  private val feedbackModelListMapper: FeedbackListMapper,
  private val genderEntityMapper: GenderEntityMapper,
  private val authVerificationModelMapper: VerificationMapper,
  private val socialLinksModelMapper: SocialLinksMapper,
) : Mapper<SpecialistTaskModel, SpecialistTaskEntity> {

  /**
   * Missing strings become empty, numbers zero and flags false, except notificationSubscribe,
   * which defaults to true.
   */
  override fun map(from: SpecialistTaskModel): SpecialistTaskEntity {
    return with(from) {
      SpecialistTaskEntity(
        id = specialistId,
        firstName = firstName.orEmpty(),
        lastName = lastName.orEmpty(),
        imageUrl = avatar.orEmpty(),
        status = when (status ?: UserStatusModel.Offline) {
          // A null status is treated as Offline before matching.
          UserStatusModel.Online -> UserStatusEntity.Online
          UserStatusModel.Offline -> UserStatusEntity.Offline
        },
        rating = rating ?: 0.0f,
        priceTo = priceTo ?: 0,
        priceFrom = priceFrom ?: 0,
        city = city.orEmpty(),
        birthday = birthday.orEmpty(),
        district = district.orEmpty(),
        email = email.orEmpty(),
        isConfirmed = confirmed ?: false,
        isBanned = banned ?: false,
        notificationSubscribe = notificationSubscribe ?: true,
        socketId = socketId.orEmpty(),
        description = description.orEmpty(),
        updatedAt = updatedAt.orEmpty(),
        createdAt = createdAt.toTaskDateTime(),
        age = age ?: 0,
        feedbackCount = feedbackCount ?: 0,
        completedOrders = completedOrders ?: 0,
        feedbacks = feedbacks
          .orEmpty()
          .let(feedbackModelListMapper::map),
        seniority = seniority.orEmpty(),
        isOnline = online ?: false,
        popular = popular ?: false,
        isFavorite = favorite ?: false,
        contactBought = contactBought ?: false,
        gender = genderEntityMapper.toEntity(gender ?: GenderModel.PREFER_NOT_TO_TELL),
        verifications = authVerificationModelMapper.map(verifications ?: AuthVerificationModel()),
        socialLinks =  socialLinksModelMapper.toDomain(socialLinks ?: SocialLinksModel()),
        purchasedPromotion = buyPromotion.orEmpty()
      )
    }
  }

  private fun String?.toTaskDateTime(): String {
    // Null or empty input gives an empty string without a parse attempt.
    if (this == null || this.isEmpty()) return ""
    return try {
      // Input must be an ISO-8601 instant such as 2021-03-05T22:30:00Z. Any other text throws
      // DateTimeParseException, and the function then returns an empty string.
      val instant = Instant.parse(this)
      // Короткие идентификаторы зон заменяются каноническими
      val aliasMap = ZoneId.SHORT_IDS
      // The zone is read from the JVM default on every call, so output follows the device's
      // current setting.
      val id = TimeZone.getDefault().id
      val canonicalId = aliasMap[id] ?: id
      val zoneId = ZoneId.of(canonicalId)
      val zonedDateTime = ZonedDateTime.ofInstant(instant, zoneId)
      // Full month name in the default locale, day without a leading zero. In a UTC+3 zone the
      // example instant is 6 March 2021 01:30 local time and prints as 6 March 2021 in an English
      // locale.
      val formatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
      formatter.format(zonedDateTime.toLocalDateTime())
    } catch (throwable: DateTimeParseException) {
      ""
    }
  }

}
