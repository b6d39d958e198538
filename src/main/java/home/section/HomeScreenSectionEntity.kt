/*
 * Groups the home screen's DorvoVik, most-viewed and category section data into one value.
 */
package home.section

import app.categories.CategorySectionEntity
import mostviewedsection.MostViewedSectionEntity
import dorvovik.DorvoVikSectionEntity

data class HomeScreenSectionEntity(
    val dorvoVikEntity: DorvoVikSectionEntity,
    val mostViewedEntity: MostViewedSectionEntity,
    val categories: CategorySectionEntity,
)
