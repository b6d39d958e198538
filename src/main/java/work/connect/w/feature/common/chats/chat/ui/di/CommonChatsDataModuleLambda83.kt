/*
 * Koin definition that creates an EmptyStringValidator. It needs no constructor arguments and
 * resolves nothing from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.validation4.EmptyStringValidator
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda83 : Lambda<EmptyStringValidator>(2),
    (Scope, ParametersHolder) -> EmptyStringValidator {
  override fun invoke(p1: Scope, p2: ParametersHolder): EmptyStringValidator =
      EmptyStringValidator()
}
