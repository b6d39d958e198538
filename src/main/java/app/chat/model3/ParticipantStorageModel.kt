/*
 * Chat participant record; only isOnline is mutable, and gender may be absent.
 */
package app.chat.model3

import work.connect.w.common_enum.data.gender.model.GenderModel

data class ParticipantStorageModel(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatar: String,
    val socketId: String,
    var isOnline: Boolean,
    val gender: GenderModel?
)
