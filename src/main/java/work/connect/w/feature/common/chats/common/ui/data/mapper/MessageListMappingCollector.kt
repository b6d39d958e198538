/*
 * Wraps a downstream collector so that each untyped list emitted upstream is turned into message
 * list items by the mapper's message mapper before it is forwarded.
 */
package work.connect.w.feature.common.chats.common.ui.data.mapper

import app.role.DefaultChatEntityToChatMapper
import app.chat.ui.MessageListItem
import kotlinx.coroutines.flow.FlowCollector
import mapping.mapEntity

class MessageListMappingCollector(
  private val downstream: FlowCollector<List<MessageListItem>>,
  private val mapper: DefaultChatEntityToChatMapper
) : FlowCollector<List<Any>> {
  override suspend fun emit(value: List<Any>) {
    downstream.emit(mapEntity(value, mapper.messageMapper))
  }
}
