package app.chatdomain

import app.chat.model.AdditionalPriceConfigEntity
import app.result2.Completion

/**
 * Chat actions that all take the same entity and report only success or failure.
 */
internal interface ChatActionRepository {
    suspend fun deleteChat(createChatEntity: AdditionalPriceConfigEntity): Completion
    suspend fun clearChat(createChatEntity: AdditionalPriceConfigEntity): Completion
    suspend fun leaveChat(createChatEntity: AdditionalPriceConfigEntity): Completion
}
