/*
 * Turns nullable participant entities into participants for a downstream collector. A present
 * entity is mapped with the mapper's participant entity mapper. A null entity yields a fixed
 * offline participant with an undefined-user image, so the downstream always receives a non-null
 * value.
 */
package work.connect.w.feature.common.chats.common.ui.data.mapper

import app.chat.entity.ParticipantEntity
import app.role.DefaultChatEntityToChatMapper
import app.chatstate.Participant
import kotlinx.coroutines.flow.FlowCollector
import mapping.mapEntity
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

class ParticipantMappingCollector(
  private val downstream: FlowCollector<Participant>,
  private val mapper: DefaultChatEntityToChatMapper
) : FlowCollector<ParticipantEntity?> {
  override suspend fun emit(value: ParticipantEntity?) {
    // Mapping runs only when the upstream value is non-null. Otherwise participant is null and the
    // fallback below applies.
    val participant: Participant? = value?.let { mapEntity<ParticipantEntity, Participant>(it, mapper.participantEntityMapper) }
    // Falls back to a placeholder participant when there is no entity
    val participant2 = participant ?: Participant(
      "",
      "Unknown",
      ImageVO.Resource(R.drawable.undefined_user),
      UserStatus.OFFLINE
    )
    // Exactly one participant is emitted for each upstream value, whether that value was null or
    // not.
    downstream.emit(participant2)
  }
}
