/*
 * Maps a stream of participant entity lists to lists of message items by wrapping the upstream in
 * a custom flow whose collector does the conversion.
 */
package work.connect.w.feature.common.chats.chat.ui.data.mapper

import app.chat.entity.ParticipantEntity
import app.chat.ui.MessageListItem
import homescreen.HomeScreenViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CooperationChatEntityToChatMapperMapToInlinedMap2(
  private val upstream: Flow<List<ParticipantEntity>>,
  private val viewModel: HomeScreenViewModel
) : Flow<List<MessageListItem>> {
  override suspend fun collect(collector: FlowCollector<List<MessageListItem>>) {
    // Each collect subscribes to upstream again with a fresh collector, so conversion runs once
    // per collection.
    upstream.collect(collector = CooperationChatEntityToChatMapperMapToInlinedMap2Collector<Any?>(collector = collector, viewModel = viewModel))
  }
}
