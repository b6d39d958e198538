/*
 * Defines the two FAQ navigation destinations; each route is the screen's name, and only the info
 * screen declares faqId as its argument key.
 */
package app.faq.screen

import app.navigation2.FeatureNavHost

sealed class FaqScreen(val name: String, title: String, override val argumentKey: String? = null, val description: String? = null) :
    FeatureNavHost() {
    override val route: String get() = name

    object FaqListScreen : FaqScreen(name = "FAQListScreen", title = "FAQListScreen")

    object FaqInfoScreen : FaqScreen(name = "FAQInfoScreen", title = "FAQInfoScreen", argumentKey = "faqId")

}
