/*
 * Gson-mapped chat operation joining a type string, its text model and an action type; all three
 * fields are nullable.
 */
package app.chat3

import com.google.gson.annotations.SerializedName as b_2
import work.connect.w.feature.common.chats.common.data.model.ActionTypeModel

data class OperationModel(
    @b_2("type") val type: String?,
    @b_2("text") val text: OperationTextModel?,
    @b_2("actionType") val actionType: ActionTypeModel?,
)
