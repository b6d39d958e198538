/*
 * Maps a stream of possibly null participant entities to participant UI models by wrapping the
 * upstream in a custom flow whose collector does the conversion.
 */
package work.connect.w.feature.common.chats.chat.ui.data.mapper

import app.chat.entity.ParticipantEntity
import app.chatstate.Participant
import homescreen.HomeScreenViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CooperationChatEntityToChatMapperMapToInlinedMap1(
  private val upstream: Flow<ParticipantEntity?>,
  private val viewModel: HomeScreenViewModel
) : Flow<Participant> {
  override suspend fun collect(collector: FlowCollector<Participant>) {
    // Nothing runs until collect is called, and each call subscribes to upstream again with a
    // fresh wrapping collector.
    upstream.collect(collector = CooperationChatEntityToChatMapperMapToInlinedMap1Collector<Any?>(collector = collector, viewModel = viewModel))
  }
}
