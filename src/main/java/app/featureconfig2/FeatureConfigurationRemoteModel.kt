/*
 * Root of the remote feature configuration JSON, holding only the pages object.
 */
package app.featureconfig2

import com.google.gson.annotations.SerializedName as b_2

data class FeatureConfigurationRemoteModel(
    @b_2("pages") val pages: Pages
)
