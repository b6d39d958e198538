/*
 * Koin definition that builds a NotificationItemMapper from three mappers taken from the calling
 * scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.notification.mapper.NotificationItemMapper
import app.notification.mapper.NotificationNameMapper
import app.notification.mapper.NotificationTypeMapper
import app.translation.map.TranslatableTitleDtoMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda67 : Lambda<NotificationItemMapper>(2),
    (Scope, ParametersHolder) -> NotificationItemMapper {
  override fun invoke(p1: Scope, p2: ParametersHolder): NotificationItemMapper {
    // The name mapper is resolved before the type and title mappers, even though it is the second
    // constructor argument. Any of the three lookups throws if its type has no definition in the
    // scope.
    val nameMapper = p1.get<NotificationNameMapper>()
    return NotificationItemMapper(p1.get<NotificationTypeMapper>(), nameMapper, p1.get<TranslatableTitleDtoMapper>())
  }
}
