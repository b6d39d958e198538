/*
 * Implements ChatsUseCase over a held ChatsDataSource, which it never calls.
 */
package usecases

import chats.domain.ChatsDataSource

class ChatsUseCaseImpl(
    private val chatsRepository: ChatsDataSource,
) : ChatsUseCase
