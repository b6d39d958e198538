/*
 * Holds one page of specialist entries plus two totals.
 */
package service.specialist

data class ServiceWithSpecialistListEntity(
    val itemsInTotal: Int,
    val countByText: Int,
    val items: List<ServiceWithSpecialistEntity>,
)
