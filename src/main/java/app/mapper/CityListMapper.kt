package app.mapper

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.result2.Converter
import app.result2.Mapper
import city.CityListEntity as CitiesResponse
import mapping.convertAll
import app.location.model.City as CityItem
import mapping.mapAll

/**
 * A mapper class for mapping [CitiesResponse] instances to [SnapshotStateList] instances of
 * [CityItem]. [CityListMapper] implements the [Mapper] interface to provide a mapping function from [CitiesResponse] to a
 * [SnapshotStateList] of [CityItem].
 *
 * @param cityEntityMapper The mapper for mapping single items to [CityItem] instances.
 */
class CityListMapper(
    private val cityEntityMapper: CityMapper
) : Mapper<CitiesResponse, SnapshotStateList<CityItem>>,
    Converter<SnapshotStateList<CityItem>, CitiesResponse> {
    /**
     * Map a [CitiesResponse] instance to a [SnapshotStateList] of [CityItem] instances.
     *
     * @param from The [CitiesResponse] instance to map.
     *
     * @return The mapped [SnapshotStateList] of [CityItem] instances.
     */
    override fun map(from: CitiesResponse): SnapshotStateList<CityItem> {
        // A fresh SnapshotStateList is built on every call, so the caller owns it and Compose
        // readers observe later changes to it. An empty response gives an empty list.
        return mutableStateListOf<CityItem>().apply {
            addAll(
                from.cities.mapAll(cityEntityMapper)
            )
        }
    }

    /**
     * Reverse of map, converting each item through the same CityMapper. Because the argument is a
     * SnapshotStateList, reading it here inside a Compose snapshot is a state read.
     */
    override fun convert(from: SnapshotStateList<CityItem>): CitiesResponse {
        return CitiesResponse(cities = from.convertAll(cityEntityMapper))
    }
}
