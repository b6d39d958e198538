/*
 * Koin definition that constructs a NotificationNameMapper with no arguments.
 * NotificationNameMapper is the type the NotificationItemMapper definition asks its scope for.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.notification.mapper.NotificationNameMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda68 : Lambda<NotificationNameMapper>(2),
    (Scope, ParametersHolder) -> NotificationNameMapper {
  override fun invoke(p1: Scope, p2: ParametersHolder): NotificationNameMapper =
      NotificationNameMapper()
}
