/*
 * Groups items under title and subtitle string resources, which default to the popular-services
 * strings.
 */
package app.popular

import work.connect.w.R

data class DorvoVikSection(

    val title: Int = R.string.popular_services,

    val subTitle: Int = R.string.popular_services_description,

    val items: List<DorvoVik>
)
