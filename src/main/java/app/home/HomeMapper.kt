package app.home

import app.popular.DorvoVikSection
import app.result2.Mapper
import categorymapping.CategoryListMapper
import home.mappers.DorvoVikListMapper
import homecontent.AllHomeContent
import home.CategorySection
import home.HomeScreenSection
import app.mostviewed2.HomeSectionUseCase
import mostviewed.MostViewedSection

class HomeMapper(
    private val dorvoVikListMapper: DorvoVikListMapper,
    private val categoryListMapper: CategoryListMapper,
    private val mostViewedListMapper: HomeSectionUseCase
) : Mapper<AllHomeContent, HomeScreenSection> {

    override fun map(item: AllHomeContent): HomeScreenSection {
        // Popular services are mapped in full; categories and most viewed are grouped into columns
        // of three (the widgets stack each inner list as one column) and capped at three columns.
        return HomeScreenSection(
            dorvoVik = DorvoVikSection(
                items = dorvoVikListMapper.convert(item.dorvoVik.items)
            ),
            categories = CategorySection(
                items = categoryListMapper.map(item.categories.items).chunked(3)
                    .take(3)
            ),
            mostViewed = MostViewedSection(
                items = mostViewedListMapper.convert(item.mostViewed.items)
                    .chunked(3)
                    .take(3)
            )
        )
    }
}
