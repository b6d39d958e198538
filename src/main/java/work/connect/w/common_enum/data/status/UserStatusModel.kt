/*
 * Online or offline user status, read by Gson from ONLINE and OFFLINE.
 */
package work.connect.w.common_enum.data.status

import com.google.gson.annotations.SerializedName

enum class UserStatusModel {
    @SerializedName("ONLINE")
    Online,
    @SerializedName("OFFLINE")
    Offline,
}
