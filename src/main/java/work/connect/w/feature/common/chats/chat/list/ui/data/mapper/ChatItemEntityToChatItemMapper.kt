/*
 * Turns a chat entity whose messages and interlocutor are flows into a ChatItem by attaching a map
 * step to each flow, so conversion happens on every emitted value. Messages go through the
 * injected ChatMessageMapper and participants through the UserItemMapper.
 */
package work.connect.w.feature.common.chats.chat.list.ui.data.mapper

import app.chat.mapping.ChatMessageMapper
import app.chat.model2.ChatItem
import app.chatflow.ChatItemEntityFlow
import app.chatstate.Participant
import app.result2.Mapper
import contacts.UserItemMapper
import kotlinx.coroutines.flow.map
import mapping.mapWith
import work.connect.w.R
import work.connect.w.common_enum_ui.ui.status.UserStatus
import work.connect.w.core.base.data.ImageVO

class ChatItemEntityToChatItemMapper(
    private val participantEntityMapper: UserItemMapper,
    private val messageEntityMapper: ChatMessageMapper,
) : Mapper<ChatItemEntityFlow, ChatItem> {

    /**
     * Collects no flow itself; id, isDisabled and unreadMessages pass through unchanged.
     */
    override fun map(item: ChatItemEntityFlow): ChatItem {
        // A null participant emission becomes an offline placeholder named Unknown with the
        // undefined-user drawable, so the interlocutor flow never emits null.
        return ChatItem(
            id = item.id,
            isDisabled = item.isDisabled,
            lastMessage = item.messages.map { messageEntity ->
                messageEntity.mapWith(messageEntityMapper)
            },
            unreadMessages = item.unreadMessages,
            interlocutor = item.interlocutor.map { participantEntity ->
                participantEntity
                    ?.mapWith(participantEntityMapper)
                    ?: Participant(
                        id = "",
                        name = "Unknown",
                        avatar = ImageVO.Resource(R.drawable.undefined_user),
                        status = UserStatus.OFFLINE,
                    )
            },
        )
    }
}
