/*
 * Converts each upstream list of participant entities into message list items for the current chat
 * and passes them downstream.
 */
package work.connect.w.feature.common.chats.chat.ui.data.mapper

import app.chat.entity.ParticipantEntity
import app.chat.ui.MessageListItem
import homescreen.HomeScreenViewModel
import kotlinx.coroutines.flow.FlowCollector
import mappers.CollectionMapperUtils

class CooperationChatEntityToChatMapperMapToInlinedMap2Collector<T>(
  private val collector: FlowCollector<List<MessageListItem>>,
  private val viewModel: HomeScreenViewModel
) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    // Generics are erased, so the cast checks only that value is a List, and chatId is read on
    // each emission.
    @Suppress("UNCHECKED_CAST")
    collector.emit(value = CollectionMapperUtils.mapToItems(value as List<ParticipantEntity>, viewModel.chatId))
  }
}
