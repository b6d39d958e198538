/*
 * Defines a closed set of profile settings entries, each holding a callback to run when the entry
 * is chosen; Divider is a separator entry that keeps the empty default callback.
 */
package work.connect.feature.common.profile.profile.info.ui.info.data.settings

sealed class ProfileSettings(open val action: () -> Unit = {}) {
    data class ProfileNotifications(override val action: () -> Unit) : ProfileSettings(action)
    // Language and PrivacyPolicy default their callback to a no-op, so they can be built without
    // one.
    data class Language(override val action: () -> Unit = {}) : ProfileSettings()
    data class ProfileFAQ(override val action: () -> Unit) : ProfileSettings(action)
    data class PrivacyPolicy(override val action: () -> Unit = {}) : ProfileSettings()
    data class SupportChat(override val action: () -> Unit) : ProfileSettings(action)
    data class ProfilePromotion(override val action: () -> Unit) : ProfileSettings(action)
    data class Balance(override val action: () -> Unit) : ProfileSettings(action)
    data class SpecialistServices(override val action: () -> Unit) : ProfileSettings(action)
    object Divider : ProfileSettings()
}
