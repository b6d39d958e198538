/*
 * Koin definition that assembles an OperationEntityMapper from an ActionTypeEntityMapper and a
 * PhoneMapper taken from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.phone.PhoneMapper
import app.role.ActionTypeEntityMapper
import app.role.OperationEntityMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda7 : Lambda<OperationEntityMapper>(2),
    (Scope, ParametersHolder) -> OperationEntityMapper {
  /**
   * ActionTypeEntityMapper is the same type that CommonChatsDataModuleLambda8 constructs with no
   * arguments.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): OperationEntityMapper =
      OperationEntityMapper(p1.get<ActionTypeEntityMapper>(), p1.get<PhoneMapper>())
}
