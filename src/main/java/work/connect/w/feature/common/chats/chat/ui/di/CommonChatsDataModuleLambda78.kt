/*
 * Koin definition that constructs an ActionReverseMapper on each call. It takes no constructor
 * arguments, so nothing is resolved from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.ActionReverseMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda78 : Lambda<ActionReverseMapper>(2),
    (Scope, ParametersHolder) -> ActionReverseMapper {
  override fun invoke(p1: Scope, p2: ParametersHolder): ActionReverseMapper = ActionReverseMapper()
}
