/*
 * Holds the id, name, avatar and status of one chat participant.
 */
package app.chatstate

import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

data class Participant(
    val id: String,
    val name: String,
    val avatar: ImageVO,
    val status: UserStatus,
)
