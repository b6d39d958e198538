/*
 * Backs the screen names of the specialist profile graph with the existing screens that do each
 * job, and gives the shared payment screens and nested graphs the call forms that graph uses.
 * Values travel between screens as back stack arguments. For example, a user id leaves the profile
 * through the Edit route's argument, and EditProfileScreen forwards it through the Bank route's
 * argument to the services list. Each screen reads its argument back with entryArgument, which
 * gives an empty string when the argument is absent. Back actions pop the navigator's controller.
 */
package work.connect.w.feature.role.specialist.profile.profile_navigation.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.navigation.screen.ScreenRoute
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import work.connect.feature.common.profile.profile.info.ui.info.data.settings.ProfileSettings
import work.connect.w.R
import work.connect.w.feature.common.auth.data.OtpCodeOwner
import work.connect.w.feature.common.auth.signup.otp_code.OtpCodeScreen
import work.connect.w.feature.common.profile.profile.info.ui.info.SelectLanguageScreen
import work.connect.w.feature.common.profile.profile.info.ui.info.settingsScreen
import work.connect.w.feature.common.terms_of_service.PrivacyPolicyScreen
import work.connect.w.feature.role.specialist.home.main.home.ui.info.view.HomeScreen as SpecialistHomeScreen
import work.connect.w.feature.role.specialist.promotion.ui.view.ProfilePromotionScreen
import work.connect.w.feature.role.specialist.service_settings.ui.view.CreateServiceScreen
import work.connect.w.feature.role.specialist.service_settings.ui.view.EditServiceScreen
import work.connect.w.feature.role.specialist.service_settings.ui.view.ServicesScreen
import y30.ProfileRoute
import app.navigation3.ScreenRoute.PromotionDetailsScreen as PromotionDetailsRoute
import work.connect.w.feature.common.chat.support.navigation.supportChatsGraph as supportChats
import work.connect.w.feature.common.favourite.ui.view.navigation.commonFavouritesGraph as commonFavourites
import work.connect.w.feature.common.frequently.asked.questions.ui.navigation.commonFAQGraph as commonFAQ
import work.connect.w.feature.common.payment.ui.view.CreateIyzicoAccountScreen as IyzicoAccountScreen
import work.connect.w.feature.common.payment.ui.view.CreateStripeAccountScreen as StripeAccountScreen
import work.connect.w.feature.common.payment.ui.view.SelectPaymentServiceScreen as PaymentServiceScreen
import work.connect.w.feature.common.profile.profile.info.ui.info.ProfileScreen as CommonProfileScreen
import work.connect.w.feature.role.specialist.notifications.notifications.navigation.navigation.specialistNotificationGraph as specialistNotifications

// The screens SpecialistProfileGraph names, each joined to the existing screen that does its job,
// and the graph's call forms of the shared screens and nested graphs.

/** A String argument of the back stack entry this destination is shown in; empty when absent. */
@Composable
private fun entryArgument(key: String?): String =
    ((LocalViewModelStoreOwner.current as? NavBackStackEntry)?.arguments?.getString(key)).orEmpty()

/**
 * A single popBackStack call, so each back action removes only the current entry.
 */
private fun NavFlowNavigator.back() {
    navController.popBackStack()
}

/** The specialist's profile. */
@Composable
fun ProfileScreen(modifier: Modifier, navigator: NavFlowNavigator, logout: () -> Unit) {
    // The role label comes from a string resource, and the token is the Overview entry's argument.
    // The !! on the route argument keys throws if ProfileRoute.Edit or ProfileRoute.Settings
    // defines no argument key.
    CommonProfileScreen(
        userRole = stringResource(R.string.specialist),
        token = entryArgument(ProfileRoute.Overview.argument),
        nextScreen = { userId ->
            navigator.navigateWithArgs(ProfileRoute.Edit, null, ProfileRoute.Edit.argument!! to userId)
        },
        openFavouritesScreen = { navigator.navigate(ProfileRoute.Favourites) },
        goToOtpCodeScreen = { phone ->
            navigator.navigateWithArgs(ProfileRoute.Settings, null, ProfileRoute.Settings.argument!! to phone)
        },
        logout = remember(logout) { { logout() } },
    )
}

/** The profile's settings list; the user id it is opened with goes to the services entry. */
@Composable
fun EditProfileScreen(navigator: NavFlowNavigator, logout: () -> Unit) {
    // This is the id that ProfileScreen's nextScreen put under the Edit route's argument. It is
    // empty if the screen was opened without one.
    val userId = entryArgument(ProfileRoute.Edit.argument)
    // Entries are shown in list order, ending with Divider. Each entry opens the ProfileRoute
    // named in its lambda, whatever the entry's own name says.
    settingsScreen(
        items = listOf(
            ProfileSettings.PrivacyPolicy { navigator.navigate(ProfileRoute.Support) },
            ProfileSettings.Language { navigator.navigate(ProfileRoute.Services) },
            ProfileSettings.Balance { navigator.navigate(ProfileRoute.Balance) },
            ProfileSettings.ProfilePromotion { navigator.navigate(ProfileRoute.Calendar) },
            ProfileSettings.SpecialistServices {
                // Only this entry carries an argument. The user id read above is passed on under
                // the Bank route's key, and AddBankAccountScreen reads it back as the services
                // list's userId.
                navigator.navigateWithArgs(ProfileRoute.Bank, null, ProfileRoute.Bank.argument!! to userId)
            },
            ProfileSettings.SupportChat { navigator.navigate(ProfileRoute.Chats) },
            ProfileSettings.ProfileNotifications { navigator.navigate(ProfileRoute.Notifications) },
            ProfileSettings.ProfileFAQ { navigator.navigate(ProfileRoute.Faq) },
            ProfileSettings.Divider
        ),
        onBackPressed = { navigator.back() },
        logout = logout,
    )
}

/** The app language choice. */
@Composable
fun MyServicesScreen(navigator: NavFlowNavigator) {
    // Opens the language picker; its back action pops this entry.
    SelectLanguageScreen(onBackClick = { navigator.back() })
}

/** The specialist's home screen, wired as the home graph wires it. */
@Composable
fun HomeScreen(navigator: NavFlowNavigator) {
    // Category and blog ids are passed under each route's argumentKey; the remaining actions
    // navigate without arguments.
    SpecialistHomeScreen(
        featureNavigator = navigator,
        goToAllCategories = { navigator.navigate(ScreenRoute.AllCategoriesScreen) },
        onCategoryClick = { categoryId ->
            navigator.navigateWithArgs(
                ScreenRoute.OrdersByCategoryScreen,
                null,
                ScreenRoute.OrdersByCategoryScreen.argumentKey!! to categoryId
            )
        },
        goToBlogScreen = { blogId ->
            navigator.navigateWithArgs(
                ScreenRoute.SpecialistBlogScreen,
                null,
                ScreenRoute.SpecialistBlogScreen.argumentKey!! to blogId
            )
        },
        goToBlogListScreen = { navigator.navigate(ScreenRoute.SpecialistBlogListScreen) },
        searchButtonClick = { navigator.navigate(ScreenRoute.CustomerByFilterScreen) },
    )
}

/** The specialist's services list: create opens [openSpecialist], edit opens [openService]. */
@Composable
fun AddBankAccountScreen(
    navigator: NavFlowNavigator,
    onBack: () -> Unit,
    openSpecialist: () -> Unit,
    openService: (serviceId: String) -> Unit,
) {
    // The user id is read from the Bank entry, where EditProfileScreen's services entry put it;
    // creating and editing go to the callbacks the caller passes.
    ServicesScreen(
        userId = entryArgument(ProfileRoute.Bank.argument),
        onBackClick = onBack,
        goToCreateServiceScreen = openSpecialist,
        goToEditServiceScreen = openService,
    )
}

/** Editing one of the specialist's services. */
@Composable
fun ServiceDetailsScreen(modifier: Modifier, navigator: NavFlowNavigator, openReviews: () -> Unit) {
    // Title and subtitle come from two separate keys of the ServiceDetail route, and each is empty
    // when its argument is missing.
    EditServiceScreen(
        title = entryArgument(ProfileRoute.ServiceDetail.argumentKey),
        subtitle = entryArgument(ProfileRoute.ServiceDetail.secondaryKey),
        featureNavigator = navigator,
        onBackClick = { navigator.back() },
    )
}

/** Creating a service for the specialist. */
@Composable
fun SpecialistInfoScreen(navigator: NavFlowNavigator) {
    // The specialist id is read from the Specialist route's argument and is empty if the route was
    // opened without one.
    CreateServiceScreen(
        specialistId = entryArgument(ProfileRoute.Specialist.argument),
        featureNavigator = navigator,
        onBackClick = { navigator.back() },
    )
}

/** The specialist's promotions; a promotion opens its details. */
@Composable
fun CalendarScreen(navigator: NavFlowNavigator) {
    // showSecondPage is true only when the Calendar entry has a non-empty argument. The profile
    // settings list opens Calendar without arguments, so from there the value is "" and
    // showSecondPage is false.
    ProfilePromotionScreen(
        showSecondPage = entryArgument(ProfileRoute.Calendar.argument).isNotEmpty(),
        goToPromotionScreen = { promotionId ->
            navigator.navigateWithArgs(
                PromotionDetailsRoute,
                null,
                PromotionDetailsRoute.argumentKey!! to promotionId
            )
        },
        onBackClick = { navigator.back() },
    )
}

/** OTP check of a changed phone number; once verified the profile is the only entry left. */
@Composable
fun SettingsScreen(navigator: NavFlowNavigator) {
    // The phone number is the one ProfileScreen's goToOtpCodeScreen placed under the Settings
    // route's argument. OtpCodeOwner.ExistUser selects the existing-user path, whose success
    // callback replaces the stack with Overview.
    OtpCodeScreen(
        featureNavigator = navigator,
        phoneNumber = entryArgument(ProfileRoute.Settings.argument),
        otpCodeOwner = OtpCodeOwner.ExistUser,
        onBackClick = { navigator.back() },
        onExistUserVerified = {
            navigator.navigate(
                ProfileRoute.Overview,
                navOptions { popUpTo(0) { inclusive = true } }
            )
        },
    )
}

/** The privacy policy. */
@Composable
fun SettingsScreen2(modifier: Modifier, navigator: NavFlowNavigator) {
    // The caller's modifier is passed through to the policy screen; back pops this entry.
    PrivacyPolicyScreen(modifier = modifier, onBackClick = { navigator.back() })
}

// The graph's call forms of the shared payment screens.

@Composable
fun CreateStripeAccountScreen(onBack: () -> Unit) = StripeAccountScreen(onBackClick = onBack)

/**
 * navigator and createIyzicoAccountFlow go to the shared screen by position; only the back action
 * is named.
 */
@Composable
fun SelectPaymentServiceScreen(navigator: NavFlowNavigator, createIyzicoAccountFlow: FeatureNavHost, onBack: () -> Unit) =
    PaymentServiceScreen(navigator, createIyzicoAccountFlow, navigateBack = onBack)

/**
 * The cast throws ClassCastException if the navigator's controller is not a NavHostController.
 */
@Composable
fun CreateIyzicoAccountScreen(navigator: NavFlowNavigator, onBack: () -> Unit, onSuccess: () -> Unit) =
    IyzicoAccountScreen(navigator.navController as NavHostController, onBackClick = onBack, goToBalanceScreen = onSuccess)

/** navigateWithArgs with its arguments given as one array. */
fun NavFlowNavigator.navigateWithArgs(navigationFlow: FeatureNavHost, navOptions: NavOptions?, pair: Array<out Pair<String, Any>>) =
    navigateWithArgs(navigationFlow, navOptions, *pair)

// The graph's call forms of the nested feature graphs.

fun commonFavouritesGraph(builder: NavGraphBuilder, item: FeatureNavHost, rootNavigator: NavFlowNavigator) =
    builder.commonFavourites(item, rootNavigator)

/**
 * Each of these graph functions calls the nested graph's builder extension on the given builder,
 * with the host item and the root navigator, so the nested destinations are added to that
 * builder's graph.
 */
fun supportChatsGraph(builder: NavGraphBuilder, item: FeatureNavHost, rootNavigator: NavFlowNavigator) {
    builder.supportChats(item, rootNavigator)
}

fun specialistNotificationGraph(builder: NavGraphBuilder, item: FeatureNavHost, rootNavigator: NavFlowNavigator) =
    builder.specialistNotifications(item, rootNavigator)

fun commonFAQGraph(builder: NavGraphBuilder, item: FeatureNavHost, rootNavigator: NavFlowNavigator) =
    builder.commonFAQ(item, rootNavigator)

/** The graph key of a host item: a TitledItem's title is its route. */
val FeatureNavHost.title: String get() = route
