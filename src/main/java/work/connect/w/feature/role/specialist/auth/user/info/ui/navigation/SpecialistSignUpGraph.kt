/*
 * Builds the specialist sign-up navigation graph: a city dialog, then a district dialog, then the
 * info entry screen, with terms of service and its three document screens reached from there. City
 * and district move forward as string route arguments, and each step passes on what it received
 * plus the new choice through featureNavigator.navigateWithArgs. Dismissing a dialog or leaving a
 * document screen pops featureNavigator.navController's back stack. The nested graph is registered
 * under navHost.route, and its start destination is the literal "SpecialistSelectCity", which has
 * to match a route registered inside it.
 */
package work.connect.w.feature.role.specialist.auth.user.info.ui.navigation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import app.navigation.screens.SpecialistScreen
import work.connect.w.common.city_list.ui.view.city.SelectCityDialog
import work.connect.w.common.city_list.ui.view.district.SelectDistrictDialog
import work.connect.w.feature.common.terms_of_service.AboutUsScreen
import work.connect.w.feature.common.terms_of_service.PrivacyPolicyScreen
import work.connect.w.feature.common.terms_of_service.TermsAndConditionsScreen
import work.connect.w.feature.common.terms_of_service.TermsOfServiceScreen
import work.connect.w.feature.common.user.info.ui.view.param.EmailWithCityAndDistrictParam
import work.connect.w.feature.role.specialist.auth.user.info.ui.view.EnterSpecialistInfoScreen

fun NavGraphBuilder.specialistSignUpGraph(
    navHost: FeatureNavHost, featureNavigator: NavFlowNavigator
) {

    navigation(
        startDestination = "SpecialistSelectCity",
        route = navHost.route
    ) {
        composable(screen = SpecialistScreen.SpecialistSelectCityScreen) {
            // The state starts true, so the dialog shows as soon as the destination opens. The
            // MutableState itself goes to the dialog, so anything the dialog writes to it drives
            // the AnimatedVisibility below, and remember keeps it across recompositions of this
            // entry.
            val selectCityDialogState = remember { mutableStateOf(true) }
            AnimatedVisibility(visible = selectCityDialogState.value) {
                // Choosing a city moves on to the district dialog, carrying the chosen name under
                // the district screen's city key; the !! throws if that key is null.
                SelectCityDialog(
                    showDialog = selectCityDialogState, onCityNameSelected = { city: String ->
                        featureNavigator.navigateWithArgs(
                            SpecialistScreen.SpecialistSelectDistrictScreen,
                            null,
                            SpecialistScreen.SpecialistSelectDistrictScreen.city!! to city
                        )
                    }, onDismiss = {
                        featureNavigator.navController.popBackStack()
                    })
            }
        }

        composable(
            route = routePattern(SpecialistScreen.SpecialistSelectDistrictScreen),
            arguments = listOf(navArgument(SpecialistScreen.SpecialistSelectDistrictScreen.city!!) {
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val selectDistrictDialogState = remember { mutableStateOf(true) }
            // A missing argument, or one that is not a String, falls back to an empty city rather
            // than failing.
            val city =
                navBackStackEntry.arguments?.get(SpecialistScreen.SpecialistSelectDistrictScreen.city) as? String
                    ?: ""
            AnimatedVisibility(visible = selectDistrictDialogState.value) {
                // The received city goes in as selectedDistrict, and the picked district name
                // arrives as it in onDistrictNameSelected.
                SelectDistrictDialog(
                    showDialog = selectDistrictDialogState,
                    selectedDistrict = city,
                    onDistrictNameSelected = {
                        featureNavigator.navigateWithArgs(
                            SpecialistScreen.SpecialistEnterCustomerInfoScreen,
                            null,
                            SpecialistScreen.SpecialistEnterCustomerInfoScreen.city!! to city,
                            SpecialistScreen.SpecialistEnterCustomerInfoScreen.district!! to it
                        )
                    },
                    onDismiss = {
                        featureNavigator.navController.popBackStack()
                    })
            }
        }

        // Declares both keys as strings; each must match a key in the navigateWithArgs call in the
        // district dialog.
        composable(
            route = routePattern(SpecialistScreen.SpecialistEnterCustomerInfoScreen),
            arguments = listOf(navArgument(SpecialistScreen.SpecialistEnterCustomerInfoScreen.city!!) {
                type = NavType.StringType
            }, navArgument(SpecialistScreen.SpecialistEnterCustomerInfoScreen.district!!) {
                type = NavType.StringType
            })
        ) { navBackStackEntry ->
            val city =
                navBackStackEntry.arguments?.get(SpecialistScreen.SpecialistEnterCustomerInfoScreen.city) as? String
                    ?: ""
            // As with city, a missing district becomes an empty string.
            val district =
                navBackStackEntry.arguments?.get(SpecialistScreen.SpecialistEnterCustomerInfoScreen.district) as? String
                    ?: ""
            // Receives the terms-of-service destination so it can open that flow, and gets city
            // and district packed into a single param.
            EnterSpecialistInfoScreen(
                featureNavigator = featureNavigator,
                termsOfServiceNavFlow = SpecialistScreen.SpecialistTermsOfServiceScreen,
                param = EmailWithCityAndDistrictParam(city, district)
            )
        }

        composable(screen = SpecialistScreen.SpecialistTermsOfServiceScreen) {
            // The three lambdas are passed by position, so their order decides which document each
            // one opens: about us, privacy policy, then terms and conditions.
            TermsOfServiceScreen(
                featureNavigator,
                { featureNavigator.navigate(SpecialistScreen.SpecialistAboutUsScreen) },
                { featureNavigator.navigate(SpecialistScreen.SpecialistPrivacyPolicyScreen) },
                { featureNavigator.navigate(SpecialistScreen.SpecialistTermsAndConditionsScreen) })
        }

        composable(screen = SpecialistScreen.SpecialistAboutUsScreen) {
            AboutUsScreen(onBackClick = {
                featureNavigator.navController.popBackStack()
            })
        }

        composable(screen = SpecialistScreen.SpecialistPrivacyPolicyScreen) {
            // Of the three document screens, only this one gets navigationBarsPadding from the
            // accompanist insets library.
            PrivacyPolicyScreen(
                modifier = Modifier.navigationBarsPadding(), onBackClick = {
                    featureNavigator.navController.popBackStack()
                })
        }

        composable(screen = SpecialistScreen.SpecialistTermsAndConditionsScreen) {
            TermsAndConditionsScreen(
                onBackClick = {
                    featureNavigator.navController.popBackStack()
                })
        }

    }
}
