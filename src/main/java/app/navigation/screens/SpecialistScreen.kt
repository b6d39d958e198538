/*
 * Lists the specialist navigation destinations as singleton objects of a sealed class extending
 * FeatureNavHost, with the same layout as the customer screens but Specialist-prefixed route
 * names. Each object supplies routeName, which route returns, and optionally city and district,
 * which argumentKey and secondaryKey return unchanged.
 */
package app.navigation.screens

import app.navigation2.FeatureNavHost

sealed class SpecialistScreen(
    val routeName: String,
    title: String,
    val city: String? = null,
    val district: String? = null,
    subtitle: String? = null,
    note: String? = null
) : FeatureNavHost() {

    val extra: String? = null

    override val route: String get() = routeName

    override val argumentKey: String? get() = city

    /**
     * Only SpecialistEnterCustomerInfoScreen sets district, so every other destination reports
     * null here; that screen carries both the "city" and "district" keys.
     */
    override val secondaryKey: String? get() = district

    object SpecialistSelectCityScreen : SpecialistScreen(
        routeName = "SpecialistSelectCity",
        title = "SelectCity"
    )

    object SpecialistSelectDistrictScreen : SpecialistScreen(
        routeName = "SpecialistSelectDistrict",
        title = "SpecialistSelectDistrict",
        city = "city"
    )

    object SpecialistEnterCustomerInfoScreen : SpecialistScreen(
        routeName = "SpecialistEnterCustomerInfo",
        title = "EnterCustomerInfo",
        city = "city",
        district = "district",
    )

    object SpecialistTermsOfServiceScreen : SpecialistScreen(
        routeName = "SpecialistTermsOfService",
        title = "TermsOfService",
    )

    object SpecialistAboutUsScreen : SpecialistScreen(
        routeName = "SpecialistAboutUsScreen",
        title = "AboutUsScreen"
    )

    object SpecialistTermsAndConditionsScreen : SpecialistScreen(
        routeName = "SpecialistTermsAndConditionsScreen",
        title = "TermsAndConditionsScreen"
    )

    object SpecialistPrivacyPolicyScreen : SpecialistScreen(
        routeName = "SpecialistPrivacyPolicyScreen",
        title = "PrivacyPolicyScreen"
    )

}
