/*
 * Base type for mappers that turn chat entities into chat details.
 */
package app.role

import app.chat.entity.ChatEntity
import app.chatstate.ChatDetails
import app.result2.Mapper

abstract class AbstractChatEntityMapper<F : ChatEntity, T : ChatDetails> :
    Mapper<F, T>
