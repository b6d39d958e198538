/*
 * Immutable user profile with city and district held as selectable items, plus avatar, gender,
 * phone, social links and verification state.
 */
package app.user.model

import app.verification5.AuthVerification
import app.selection.SelectableItem as Region
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.ImageVO

/**
 * isStripeOnboardingFinished and isIyzicoOnboardingFinished are computed getters outside the
 * primary constructor, so they take no part in equals, hashCode, copy or toString.
 */
data class CurrentUserInfo(
    val id: String,
    val firstName: String,
    val lastName: String,
    val stripeOnboardingIsFinished: Boolean,
    val iyzicoOnboardingIsFinished: Boolean,
    val city: Region,
    val district: Region,
    val address: String,
    val phone: Phone,
    val email: String,
    val birthday: String,
    val avatar: ImageVO,
    val gender: GenderItem,
    val socialLinks: SocialLinks,
    val verifications: AuthVerification
) {
    /** Same as [stripeOnboardingIsFinished]. */
    val isStripeOnboardingFinished: Boolean get() = stripeOnboardingIsFinished

    /** Same as [iyzicoOnboardingIsFinished]. */
    val isIyzicoOnboardingFinished: Boolean get() = iyzicoOnboardingIsFinished
}
