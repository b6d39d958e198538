package routes

import app.navigation2.FeatureNavHost

/**
 * Destinations of the specialist's profile menu; argName is the key of the one argument a
 * destination takes, or null.
 */
sealed class Routes(
    override val route: String,
    val argName: String? = null,
) : FeatureNavHost() {

    /**
     * argName is the first argument key, so the pattern for Profile starts with
     * "ProfileScreen/userId={userId}".
     */
    override val argumentKey: String? get() = argName

    /**
     * Returns the argument's name, not its value; Settings and the other routes without argName
     * return null.
     */
    fun key(): String? = argName

    object Profile : Routes("ProfileScreen", "userId")
    object UserProfile : Routes("UserProfileScreen", "userId")
    object Settings : Routes("SettingsScreen")
    object OtpCode : Routes("SpecialistOtpCodeScreen", "phone")
    object Account : Routes("AccountScreen")
    object Category : Routes("CategoryScreen", "categoryId")
    object Documents : Routes("DocumentsScreen")
    object Help : Routes("SpecialistSupportScreen")
    object Notifications : Routes("SpecialistNotificationsScreen")
    object Payments : Routes("BalanceScreen")
    object Reviews : Routes("ReviewsScreen")
    object Schedule : Routes("ScheduleScreen")
}
