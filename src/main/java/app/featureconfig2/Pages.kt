/*
 * Page flags read by Gson from the remote configuration, with the payments flags in the nested
 * pages object. The notification flag is parsed here, but FeatureConfigurationMapper does not read
 * it.
 */
package app.featureconfig2

import com.google.gson.annotations.SerializedName as b_2

data class Pages(
    @b_2("aboutUs") val aboutUs: Boolean,
    @b_2("chat") val chat: Boolean,
    @b_2("notification") val notification: Boolean,
    @b_2("order") val order: Boolean,
    @b_2("pages") val pages: PagesXModel,
    @b_2("promotion") val promotion: Boolean,
    @b_2("services") val services: Boolean,
    @b_2("supportChat") val supportChat: Boolean
)
