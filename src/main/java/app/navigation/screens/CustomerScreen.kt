/*
 * Defines the fixed set of customer navigation destinations as singleton objects of one sealed
 * class, each overriding FeatureNavHost's route and two key properties. The route comes from
 * routeName, while argumentKey and secondaryKey just read city and district, so a destination
 * declares its keys by passing those names to the constructor.
 */
package app.navigation.screens

import app.navigation2.FeatureNavHost

sealed class CustomerScreen(
    val routeName: String,
    title: String,
    val city: String? = null,
    val district: String? = null,
    subtitle: String? = null
) : FeatureNavHost() {

    val extra: String? = null

    override val route: String get() = routeName

    /**
     * Null for destinations that pass no city, such as CustomerSelectCityScreen;
     * CustomerSelectDistrictScreen and CustomerEnterCustomerInfoScreen both give "city".
     */
    override val argumentKey: String? get() = city

    override val secondaryKey: String? get() = district

    object CustomerSelectCityScreen : CustomerScreen(
        routeName = "CustomerSelectCity",
        title = "SelectCity"
    )

    object CustomerSelectDistrictScreen : CustomerScreen(
        routeName = "CustomerSelectDistrict",
        title = "CustomerSelectDistrict",
        city = "city"
    )

    object CustomerEnterCustomerInfoScreen : CustomerScreen(
        routeName = "CustomerEnterCustomerInfo",
        title = "EnterCustomerInfo",
        city = "city",
        district = "district"
    )

    object CustomerTermsOfServiceScreen : CustomerScreen(
        routeName = "CustomerTermsOfService",
        title = "TermsOfService"
    )

    object CustomerAboutUsScreen : CustomerScreen(
        routeName = "CustomerAboutUsScreen",
        title = "AboutUsScreen"
    )

    object CustomerTermsAndConditionsScreen : CustomerScreen(
        routeName = "CustomerTermsAndConditionsScreen",
        title = "TermsAndConditionsScreen"
    )

    object CustomerPrivacyPolicyScreen : CustomerScreen(
        routeName = "CustomerPrivacyPolicyScreen",
        title = "PrivacyPolicyScreen"
    )
}
