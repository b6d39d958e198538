package homecontent

import app.categories.CategorySectionEntity
import dorvovik.DorvoVikSectionEntity
import mostviewedsection.MostViewedSectionEntity

/**
 * Everything the customer home screen shows, loaded together: popular services, most viewed and
 * categories.
 */
data class AllHomeContent(
    val dorvoVik: DorvoVikSectionEntity,
    val mostViewed: MostViewedSectionEntity,
    val categories: CategorySectionEntity,
)
