/*
 * Provides the current user's notifications as a flow that grows as new items arrive. Guests get
 * one empty list. Other users get one request for up to 300 items, mapped to entities. After that,
 * each non-null item observed from the receive source is placed at the front, and the whole list
 * is emitted again.
 */
package work.connect.w.feature.common.notifications.notifications.info.data.repository

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import app.notification.mapper.NotificationItemMapper
import notification2.NotificationItemEntity
import sources.SessionProvider as ReceiveNotificationsRepository
import session.UserSessionStorage
import app.search.remote.SearchResultSource
import work.connect.w.core.common_enum.domain.user.UserRoleEntity
import app.notification.model.NotificationListModel
import mapping.mapList

class DefaultNotificationsRepository(
    private val ktorClient: HttpClient,
    private val mapper: NotificationItemMapper,
    private val receiveNotificationsRepository: ReceiveNotificationsRepository,
    private val currentUserSession: UserSessionStorage,
) : SearchResultSource {

    override suspend fun loadResults(): Flow<List<NotificationItemEntity>> {
        val userRole = currentUserSession.getSession().role
        // Guests skip the request entirely.
        val list = if (userRole == UserRoleEntity.Guest) {
            emptyList()
        } else {
            try {
                val response = ktorClient.get<NotificationListModel>(path = "/notification/list") {
                    parameter("limit", 300)
                }
                response.items.mapList(mapper)
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }
        return if (userRole == UserRoleEntity.Guest) {
            flowOf(emptyList())
        } else {
            var fixedList = list
            // Newly received notifications are prepended to the loaded list.
            receiveNotificationsRepository.observeSession().filterNotNull().transform<NotificationItemEntity, List<NotificationItemEntity>> {
                // Copying before inserting leaves lists already emitted unchanged; fetched [a, b]
                // followed by incoming c emits [c, a, b].
                fixedList = fixedList.toMutableList().apply {
                    add(0, it)
                }
                emit(fixedList)
            }.onStart {
                emit(fixedList)
            }
        }
    }
}
