package work.connect.w.feature.common.auth.data.model.oAuth

import com.google.gson.annotations.SerializedName

/**
 * The registration step of a user signed in by OAuth.
 */
enum class UserStateModel {
    /**
     * This is the only state mapped; Gson gives null for any other value.
     */
    @SerializedName("NEED_USER_UPDATE_INFO")
    NeedUserUpdateInfo
}
