/*
 * Maps the latest sessions from several flows to a Boolean that is true only when the first flow's
 * session has the STANDARD role. combine emits nothing until every flow has produced a value.
 */
package work.connect.w.feature.common.chats.timer.ui.info.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.entity.UserSessionEntity
import work.connect.w.core.common_enum.domain.user.UserRoleEntity

class StandardRoleFlow(
    private val flows: Array<Flow<UserSessionEntity?>>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        combine(*flows) {
            // Other flows only trigger re-evaluation; a null session or null role yields false.
            it.firstOrNull()?.role?.let {
                when (it) {
                    UserRoleEntity.MODERATOR -> false
                    UserRoleEntity.STANDARD -> true
                    UserRoleEntity.VIEWER -> false
                    else -> false
                }
            } ?: let {
                false
            }
        }.collect(collector)
    }
}
