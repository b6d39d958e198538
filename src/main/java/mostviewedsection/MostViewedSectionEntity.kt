/*
 * Holds the most viewed items that the home content bundles together.
 */
package mostviewedsection

import app.mostviewed.model2.MostViewedEntity

data class MostViewedSectionEntity(
    val items: List<MostViewedEntity>
)
