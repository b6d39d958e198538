/*
 * Builds the profile screen's CurrentUserInfo from the stored UserDataEntity in one pass. Plain
 * fields are copied across. Phone, social links and the four verifications are rebuilt as
 * user-model types, and gender goes through the injected GenderItemMapper.
 */
package mapper

import app.entity.UserDataEntity
import app.gender.mapper.GenderItemMapper
import app.result2.Mapper
import app.selection.SelectableItem as Region
import app.selection.TranslatableTitle
import app.user.model.CurrentUserInfo
import app.user.model.Phone
import app.user.model.SocialLinks
import app.verification5.AuthVerification
import app.verification5.Verification
import verification.VerificationItemEntity
import work.connect.w.R
import work.connect.w.core.base.data.ImageVO

/**
 * The signed-in user's data as the profile screen edits it: city and district become selectable
 * items titled with their names, and a missing avatar becomes the placeholder picture.
 */
class CurrentUserInfoMapper(
    private val genderItemMapper: GenderItemMapper = GenderItemMapper(),
) : Mapper<UserDataEntity, CurrentUserInfo> {
    /**
     * City and district keep only their raw names as titles, with a default TranslatableTitle. The
     * avatar check uses isBlank, so an empty or whitespace-only URL such as "  " gives the bundled
     * placeholder drawable. Any other text is passed unchanged as an ImageVO.Url.
     */
    override fun map(from: UserDataEntity): CurrentUserInfo = CurrentUserInfo(
        id = from.id,
        firstName = from.firstName,
        lastName = from.lastName,
        stripeOnboardingIsFinished = from.stripeOnboardingIsFinished,
        iyzicoOnboardingIsFinished = from.iyzicoOnboardingIsFinished,
        city = Region(title = from.city, translatableTitle = TranslatableTitle()),
        district = Region(title = from.district, translatableTitle = TranslatableTitle()),
        address = from.address,
        phone = Phone(
            number = from.phone.number,
            dialCode = from.phone.dialCode,
            flag = from.phone.flag,
            isoCode = from.phone.isoCode,
        ),
        email = from.email,
        birthday = from.birthday,
        avatar = if (from.avatarUrl.isBlank()) ImageVO.Resource(R.drawable.undefined_user) else ImageVO.Url(from.avatarUrl),
        gender = genderItemMapper.toData(from.gender),
        socialLinks = SocialLinks(facebook = from.socialLinks.facebook, instagram = from.socialLinks.instagram),
        verifications = AuthVerification(
            phone = from.verifications.phone.toVerification(),
            email = from.verifications.email.toVerification(),
            google = from.verifications.google.toVerification(),
            facebook = from.verifications.facebook.toVerification(),
        ),
    )

    /**
     * Keeps the confirmed flag and the value of one verification. The same conversion serves
     * phone, e-mail, Google and Facebook.
     */
    private fun VerificationItemEntity.toVerification() = Verification(confirmed = confirmed, value = value)
}
