/*
 * Wraps a list of CityEntity values so a whole set of cities travels as one object.
 */
package city

data class CityListEntity(
    val cities: List<CityEntity>
)
