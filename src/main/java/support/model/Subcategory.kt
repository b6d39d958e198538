/*
 * Pairs a subcategory id with the list of services it contains.
 */
package support.model

data class Subcategory(
    val subcategoryId: String,
    val services: List<ServiceDetails>
)
