package app.mapper

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.result2.Mapper
import app.district.DistrictListEntity as DistrictsResponse
import app.location.model.District as DistrictItem
import mapping.mapAll

/**
 * This mapper maps instances of [DistrictsResponse] to a [SnapshotStateList] of [DistrictItem], enabling the transformation of data from one form to another.
 * It implements the [Mapper] interface, specifying that it maps instances of [DistrictsResponse] to a [SnapshotStateList] of [DistrictItem].
 */
class DistrictListMapper(
    private val districtEntityMapper: DistrictMapper
) : Mapper<DistrictsResponse, SnapshotStateList<DistrictItem>> {
    /**
     * Maps a [DistrictsResponse] instance to a [SnapshotStateList] of [DistrictItem].
     *
     * @param from The [DistrictsResponse] instance to be mapped.
     *
     * @return A mutable list of [DistrictItem] representing the mapped data.
     */
    override fun map(from: DistrictsResponse): SnapshotStateList<DistrictItem> {
        // A new observable list is created and filled by a single addAll, so observers see one
        // change and not one per item. An empty response gives an empty list.
        return mutableStateListOf<DistrictItem>().apply {
            addAll(from.districts.mapAll(districtEntityMapper))
        }
    }
}
