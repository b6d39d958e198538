/*
 * Holds search filter state; every field has a default, so a no-argument instance carries empty
 * text and empty lists.
 */
package app.specialist.model

data class SearchEntity(
    val searchText: String = "",
    val city: String = "",
    val district: String = "",
    val serviceIndustry: List<String> = listOf(),
    val service: List<String> = listOf(),
    val typeOfServices: List<String> = listOf(),
)
