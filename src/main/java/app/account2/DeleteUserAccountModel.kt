/*
 * Gson model holding one message string, read from JSON key "message".
 */
package app.account2

import com.google.gson.annotations.SerializedName

data class DeleteUserAccountModel(
    @SerializedName("message")
    var message: String
)
