/*
 * Turns the repository's stream of notification lists into UI states, mapping each emitted list to
 * a state.
 */
package work.connect.w.feature.common.notifications.notifications.info.domain.usecase

import notification2.NotificationItemEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import app.search.remote.SearchResultSource
import app.result2.UiState
import app.remote4.NotificationUseCase

class DefaultNotificationUseCase(
    private val repository: SearchResultSource,
) : NotificationUseCase {
    override suspend fun getAllNotifications(): Flow<UiState<List<NotificationItemEntity>>> = repository.loadResults()
        .map { if (it.isEmpty()) UiState.Loading else UiState.Loaded(it) }
        .catch { emit(UiState.Failed(it)) }
}
