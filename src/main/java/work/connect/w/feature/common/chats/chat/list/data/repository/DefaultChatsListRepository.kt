/*
 * Loads one page of chats, optionally filtered by name, from the "/chats" endpoint and converts
 * them to domain entities. The user's role decides whether a request is made at all. Each raw item
 * is paired with the current user's id before it reaches ChatMapper, and missing items or totals
 * fall back to empty or zero.
 */
package work.connect.w.feature.common.chats.chat.list.data.repository

import app.chat.entity.ChatItemEntityList
import app.chat2.ChatMapper
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import sources.PageSource
import storage.UserDataStorage
import session.UserSessionStorage
import mapping.mapList
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import chat.model.ChatListModel

class DefaultChatsListRepository constructor(
    private val ktorClient: HttpClient,
    private val userStorage: UserDataStorage,
    private val userSessionStorage: UserSessionStorage,
    private val chatItemModelMapper: ChatMapper,
) : PageSource {

    override suspend fun getList(
        page: Int,
        name: String?,
    ): ChatItemEntityList {

        // The session and the current user data are both read before the role check, so guests
        // also need a user record.
        val role = userSessionStorage.getSession().role

        val currentUserId = userStorage.currentUserData().id

        // Guests get an empty list without a request
        val chatList = if (role == UserRoleEntity.Guest) {
            ChatListModel(items = emptyList(), totalCount = 0)
        } else {
            ktorClient.get<ChatListModel>(path = "/chats") {
                parameter("page", page)
                // Ktor leaves out a parameter whose value is null, so a null name sends only the
                // page.
                parameter("name", name)
            }
        }

        // Items can be null and are treated as an empty list. Each item becomes a pair of the
        // current user id and the item, which is the input the mapper takes.
        val items = chatList.items.orEmpty()
            .map { currentUserId to it }
            .mapList(chatItemModelMapper)

        // A missing total becomes 0. The guest branch returns no items and a total of 0.
        val total = chatList.totalCount ?: 0

        return ChatItemEntityList(items, total)
    }
}
