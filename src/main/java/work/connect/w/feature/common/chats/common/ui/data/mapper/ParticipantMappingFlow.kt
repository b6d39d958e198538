/*
 * Adapts a flow of nullable participant entities into a flow of participants. Each collection
 * subscribes upstream through a ParticipantMappingCollector, which either maps the entity or
 * substitutes the placeholder.
 */
package work.connect.w.feature.common.chats.common.ui.data.mapper

import app.chat.entity.ParticipantEntity
import app.role.DefaultChatEntityToChatMapper
import app.chatstate.Participant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParticipantMappingFlow(
  private val upstream: Flow<ParticipantEntity?>,
  private val mapper: DefaultChatEntityToChatMapper
) : Flow<Participant> {
  override suspend fun collect(collector: FlowCollector<Participant>) {
    upstream.collect(ParticipantMappingCollector(collector, mapper))
  }
}
