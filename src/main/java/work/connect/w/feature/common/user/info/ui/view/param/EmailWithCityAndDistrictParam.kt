/*
 * Bundles a city name and a district name into flow arguments that @Parcelize makes parcelable.
 */
package work.connect.w.feature.common.user.info.ui.view.param

import kotlinx.parcelize.Parcelize
import work.connect.w.core.navigation.args.base.FlowArgs

@Parcelize
data class EmailWithCityAndDistrictParam(
    val cityName: String,
    val districtName: String
) : FlowArgs()
