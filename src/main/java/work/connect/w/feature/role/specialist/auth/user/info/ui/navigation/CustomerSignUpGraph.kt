/*
 * Builds the nested customer sign-up navigation graph under the onboarding flow's route, with
 * "CustomerSelectCity" as its start destination. The city the user picks is passed as a route
 * argument to the district dialog. That dialog forwards the city and the chosen district as two
 * arguments to the customer info screen, which receives them in a param object. The info screen is
 * handed the terms destination, and the terms screen opens the about, privacy and terms pages.
 * Every move goes through featureNavigator, and dismiss or back actions pop its navController's
 * back stack.
 */
package work.connect.w.feature.role.specialist.auth.user.info.ui.navigation

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import com.google.accompanist.insets.navigationBarsPadding
import routing.composable
import routing.routePattern
import app.navigation2.FeatureNavHost
import app.navigation2.NavFlowNavigator
import app.onboarding.OnboardingFlow
import app.navigation.screens.CustomerScreen
import work.connect.w.common.city_list.ui.view.city.SelectCityDialog
import work.connect.w.common.city_list.ui.view.district.SelectDistrictDialog
import work.connect.w.feature.common.terms_of_service.AboutUsScreen
import work.connect.w.feature.common.terms_of_service.PrivacyPolicyScreen
import work.connect.w.feature.common.terms_of_service.TermsAndConditionsScreen
import work.connect.w.feature.common.terms_of_service.TermsOfServiceScreen
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam
import work.connect.w.feature.role.specialist.auth.user.info.ui.view.EnterCustomerInfoScreen

/**
 * Requires featureNavHost to actually be an OnboardingFlow, because the cast below throws
 * ClassCastException otherwise.
 */
fun NavGraphBuilder.customerSignUpGraph(featureNavHost: FeatureNavHost, featureNavigator: NavFlowNavigator) {
    navigation(
        "CustomerSelectCity",
        (featureNavHost as OnboardingFlow).route
    ) {

        // The picked city is sent under the district screen's city key; the !! throws if that key
        // is null. Dismissing pops this dialog off the back stack.
        composable(CustomerScreen.CustomerSelectCityScreen) {
            SelectCityDialog(
                onCityNameSelected = { selectedCity ->
                    featureNavigator.navigateWithArgs(
                        CustomerScreen.CustomerSelectDistrictScreen,
                        null,
                        Pair(CustomerScreen.CustomerSelectDistrictScreen.city!!, selectedCity)
                    )
                }, onDismiss = {
                    featureNavigator.navController.popBackStack()
                }
            )
        }

        // The argument key declared here must be the same one used by navigateWithArgs above, or
        // the district route will not receive the city.
        composable(
            routePattern(CustomerScreen.CustomerSelectDistrictScreen),
            listOf(
                navArgument(CustomerScreen.CustomerSelectDistrictScreen.city!!) {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val backStackEntryArgs = backStackEntry.arguments

            // A missing or non-String argument falls back to an empty string, so the dialog still
            // opens instead of failing.
            val city =
                backStackEntryArgs?.get(CustomerScreen.CustomerSelectDistrictScreen.city) as? String
                    ?: ""

            // The city read above is passed as selectedDistrict. On selection, that city and the
            // chosen district travel on as two separate route arguments.
            SelectDistrictDialog(
                selectedDistrict = city,
                onDistrictNameSelected = { district ->
                    featureNavigator.navigateWithArgs(
                        CustomerScreen.CustomerEnterCustomerInfoScreen,
                        null,
                        Pair(
                            CustomerScreen.CustomerEnterCustomerInfoScreen.city!!,
                            city
                        ),
                        Pair(
                            CustomerScreen.CustomerEnterCustomerInfoScreen.district!!,
                            district
                        )
                    )
                },
                onDismiss = {
                    featureNavigator.navController.popBackStack()
                }
            )
        }

        // Declares both arguments as strings. Their keys must match the pairs built in the
        // district dialog's callback.
        composable(
            routePattern(CustomerScreen.CustomerEnterCustomerInfoScreen),
            listOf(
                navArgument(CustomerScreen.CustomerEnterCustomerInfoScreen.city!!) {
                    type = NavType.StringType
                },
                navArgument(CustomerScreen.CustomerEnterCustomerInfoScreen.district!!) {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            val backStackEntryArgs = backStackEntry.arguments

            val city =
                backStackEntryArgs?.get(CustomerScreen.CustomerEnterCustomerInfoScreen.city) as? String
                    ?: ""


            // Falls back to an empty string just like city, so an empty district name can reach
            // the param.
            val district =
                backStackEntryArgs?.get(CustomerScreen.CustomerEnterCustomerInfoScreen.district) as? String
                    ?: ""

            // Only cityName and districtName are supplied to the param here. The screen gets the
            // navigator and the terms destination so it can move on by itself.
            EnterCustomerInfoScreen(
                featureNavigator = featureNavigator,
                termsOfServiceNavFlow = CustomerScreen.CustomerTermsOfServiceScreen,
                param = EmailWithCityAndDistrictParam(
                    cityName = city,
                    districtName = district
                )
            )
        }

        // Each callback pushes one of the three screens below on top of this one, so popping them
        // returns here.
        composable(CustomerScreen.CustomerTermsOfServiceScreen) {
            TermsOfServiceScreen(
                featureNavigator = featureNavigator,
                onAboutUsClick = {
                    featureNavigator.navigate(CustomerScreen.CustomerAboutUsScreen)
                }, goToPolicyPrivacyScreen = {
                    featureNavigator.navigate(CustomerScreen.CustomerPrivacyPolicyScreen)
                }, onTermsClick = {
                    featureNavigator.navigate(CustomerScreen.CustomerTermsAndConditionsScreen)
                })
        }

        // The about, privacy and terms screens are reached from the terms step, and each one
        // closes by calling popBackStack() on the navController.
        composable(CustomerScreen.CustomerAboutUsScreen) {
            AboutUsScreen { featureNavigator.navController.popBackStack() }
        }

        composable(CustomerScreen.CustomerPrivacyPolicyScreen) {
            // navigationBarsPadding from accompanist insets keeps this screen's content clear of
            // the system navigation bar. Only the privacy screen applies this padding.
            PrivacyPolicyScreen(
                modifier = Modifier.navigationBarsPadding(),
                onBackClick = {
                    featureNavigator.navController.popBackStack()
                }
            )
        }

        composable(CustomerScreen.CustomerTermsAndConditionsScreen) {
            TermsAndConditionsScreen { featureNavigator.navController.popBackStack() }
        }
    }
}
