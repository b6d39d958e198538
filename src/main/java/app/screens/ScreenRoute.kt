package app.screens

import app.navigation2.FeatureNavHost

/**
 * The screen name and route are passed separately, though every route here uses the same text for
 * both. The third argument is the key of the screen's navigation argument and may be null.
 */
sealed class ScreenRoute(
    private val screenName: String,
    override val route: String,
    private val analyticsName: String? = null
) : FeatureNavHost() {
    override val argumentKey: String? get() = analyticsName

    fun getAnalyticsName(): String? = analyticsName

    fun getScreenName(): String = screenName

    /** The route with its argument placeholder, in the "route/key=value" form navigateWithArgs builds. */
    fun toRoute(): String = if (argumentKey == null) route else "$route/$argumentKey={$argumentKey}"

    object CustomerBlogListRoute : ScreenRoute("CustomerBlogListScreen", "CustomerBlogListScreen", null)

    /**
     * Uses "blogId" as its analytics name rather than a screen label.
     */
    object CustomerBlogRoute : ScreenRoute("CustomerBlogScreen", "CustomerBlogScreen", "blogId")

    object HomeScreenRoute : ScreenRoute("HomeScreen", "HomeScreen", null)

    object AllCategoriesRoute : ScreenRoute("AllCategories", "AllCategories", null)

    /**
     * Uses "category" as its analytics name.
     */
    object SpecialistsListRoute :
        ScreenRoute("SpecialistsListScreen", "SpecialistsListScreen", "category")

    object SpecialistsByFilterRoute : ScreenRoute("SpecialistsByFilterScreen", "SpecialistsByFilterScreen", null)

    object CreateOrderFromSpecialistListRoute :
        ScreenRoute(
            "CreateOrderFromSpecialistList",
            "CreateOrderFromSpecialistList",
            null
        )

    /**
     * Uses "specialistId" as its analytics name.
     */
    object DordeRaFromHomeRoute : ScreenRoute("DordeRaFromHomeScreen", "DordeRaFromHomeScreen", "specialistId")
}
