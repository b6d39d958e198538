/*
 * Groups most-viewed entries as rows of lists under a string-resource title.
 */
package mostviewed

import work.connect.w.R

data class MostViewedSection(
    val title: Int = R.string.most_viewed,
    val items: List<List<MostViewed>>
)
