/*
 * Koin definition that constructs an ActionTypeEntityMapper with no dependencies. This is the type
 * that the OperationEntityMapper definition requests.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.role.ActionTypeEntityMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda8 : Lambda<ActionTypeEntityMapper>(2),
    (Scope, ParametersHolder) -> ActionTypeEntityMapper {
  override fun invoke(p1: Scope, p2: ParametersHolder): ActionTypeEntityMapper =
      ActionTypeEntityMapper()
}
