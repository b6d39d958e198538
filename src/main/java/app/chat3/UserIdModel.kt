/*
 * Single mutable user id wrapped for Gson under the JSON key userId.
 */
package app.chat3

import com.google.gson.annotations.SerializedName as b_2

class UserIdModel {
    @b_2("userId")
    var userId: String? = null
}
