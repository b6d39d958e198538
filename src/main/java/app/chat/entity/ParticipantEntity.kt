package app.chat.entity

import work.connect.w.core.common_enum.domain.gender.GenderEntity

/**
 * Represents a participant in a chat conversation.
 *
 * @property id The unique identifier of the participant.
 * @property firstName The first name of the participant.
 * @property lastName The last name of the participant.
 * @property avatar The URI or URL of the participant's avatar image.
 * @property socketId The socket ID associated with the participant.
 * @property isOnline Indicates whether the participant is currently online.
 * @property gender The gender of the participant, represented by `GenderEntity`.
 */
data class ParticipantEntity(
    val id: String,
    val firstName: String,
    val lastName: String,
    val avatar: String,
    val socketId: String,
    var isOnline: Boolean,
    var gender: GenderEntity,
)
