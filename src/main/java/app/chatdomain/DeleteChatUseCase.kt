/*
 * Holds a ChatRepository and is typed as a ChatUseCase.
 */
package app.chatdomain

import chatdata.ChatRepository

internal class DeleteChatUseCase(private val deleteChatRepository: ChatRepository) :
    ChatUseCase
