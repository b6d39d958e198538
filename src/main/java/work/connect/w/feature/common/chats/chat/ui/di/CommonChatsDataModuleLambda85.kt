/*
 * Koin definition that constructs an EventTypeModelMapper with no constructor arguments, so
 * nothing is resolved from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.order.mapper.EventTypeModelMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda85 : Lambda<EventTypeModelMapper>(2),
    (Scope, ParametersHolder) -> EventTypeModelMapper {
  override fun invoke(p1: Scope, p2: ParametersHolder): EventTypeModelMapper =
      EventTypeModelMapper()
}
