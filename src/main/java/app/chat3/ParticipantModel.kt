/*
 * Mutable Gson-mapped chat participant with identity, avatar, online state, socket id and gender;
 * every field is a var, so holders can update it in place.
 */
package app.chat3

import com.google.gson.annotations.SerializedName as b_2
import work.connect.w.common_enum.data.gender.model.GenderModel

data class ParticipantModel(
    @b_2("_id") var id: String? = null,
    @b_2("firstName") var firstName: String? = null,
    @b_2("lastName") var lastName: String? = null,
    @b_2("avatar") var avatar: String? = null,
    @b_2("isOnline") var isOnline: Boolean = false,
    @b_2("socketId") var socketId: String? = null,
    @b_2("gender") var gender: GenderModel? = null,
)
