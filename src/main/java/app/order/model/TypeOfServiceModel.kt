/*
 * Maps a service type's JSON for Gson, renaming "remark" to title and "subcategoryId" to
 * serviceId.
 */
package app.order.model

import com.google.gson.annotations.SerializedName as b_2

data class TypeOfServiceModel(
    @b_2("_id") val id: String? = null,
    @b_2("remark") val title: String? = null,
    @b_2("name") val name: String? = null,
    @b_2("translations") val translations: String? = null,
    @b_2("subcategoryId") val serviceId: String? = null
)
