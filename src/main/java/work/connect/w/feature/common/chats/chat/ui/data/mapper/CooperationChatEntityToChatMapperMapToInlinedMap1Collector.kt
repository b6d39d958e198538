/*
 * Receives each participant entity from the upstream flow and converts it to a Participant for the
 * UI, then passes it downstream.
 */
package work.connect.w.feature.common.chats.chat.ui.data.mapper

import app.chat.entity.ParticipantEntity
import app.chatstate.Participant
import homescreen.HomeScreenViewModel
import kotlinx.coroutines.flow.FlowCollector
import mappers.CollectionMapperUtils
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

class CooperationChatEntityToChatMapperMapToInlinedMap1Collector<T>(
    private val collector: FlowCollector<Participant>,
    private val viewModel: HomeScreenViewModel
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // A missing or unmappable entity is shown as a placeholder participant
    val participantUi = (value as ParticipantEntity?)?.let {
      // The viewModel's userId is read again on every emission, so a later change is picked up by
      // the next value.
      CollectionMapperUtils.mapToParticipant(it, viewModel.userId)
    } ?: Participant(
      id = "",
      name = "Unknown",
      avatar = ImageVO.Resource(R.drawable.undefined_user),
      status = UserStatus.OFFLINE
    )
    // Exactly one Participant is emitted per upstream value, in the same order.
    collector.emit(value = participantUi)
  }
}
