package app.home

import app.popular.DorvoVikSection
import app.result2.Mapper
import categorymapping.CategoryListMapper
import collectionutils.CollectionMapperUtils.mapItems
import composenav.ComposableNavBuilder.mapList
import home.mappers.DorvoVikListMapper
import homecontent.AllHomeContent
import home.CategorySection
import home.HomeScreenSection
import homeusecase.HomeSectionUseCase
import mostviewed.MostViewedSection

class HomeMapper(
    private val dorvoVikListMapper: DorvoVikListMapper,
    private val categoryListMapper: CategoryListMapper,
    private val mostViewedListMapper: HomeSectionUseCase
) : Mapper<AllHomeContent, HomeScreenSection> {

    override fun map(item: AllHomeContent): HomeScreenSection {
        // Popular services are mapped in full; categories and most viewed are each capped at
        // three.
        return HomeScreenSection(
            dorvoVik = DorvoVikSection(
                items = item.dorvoVik.items.mapList(dorvoVikListMapper)
            ),
            categories = CategorySection(
                items = item.categories.items.mapItems(categoryListMapper)
                    .take(3)
            ),
            mostViewed = MostViewedSection(
                items = item.mostViewed.items
                    .mapList(mostViewedListMapper)
                    .take(3)
            )
        )
    }
}
