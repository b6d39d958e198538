/*
 * Adapts a flow of untyped lists into a flow of message list items. Each collection collects the
 * upstream and sends every emission through a MessageListMappingCollector, which maps the list
 * before passing it on.
 */
package work.connect.w.feature.common.chats.common.ui.data.mapper

import app.role.DefaultChatEntityToChatMapper
import app.chat.ui.MessageListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageListMappingFlow(
  private val upstream: Flow<List<Any>>,
  private val mapper: DefaultChatEntityToChatMapper
) : Flow<List<MessageListItem>> {
  override suspend fun collect(collector: FlowCollector<List<MessageListItem>>) {
    upstream.collect(MessageListMappingCollector(collector, mapper))
  }
}
