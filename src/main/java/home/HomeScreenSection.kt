/*
 * Bundles the dorvoVik, categories and mostViewed sections into one home-screen value.
 */
package home

import app.popular.DorvoVikSection
import mostviewed.MostViewedSection

data class HomeScreenSection(
    val dorvoVik: DorvoVikSection,
    val categories: CategorySection,
    val mostViewed: MostViewedSection
)
