/*
 * Koin definition that builds a DispatcherWrapper around the DispatcherProvider in the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import wrapper.DispatcherWrapper
import app.dispatchers.DispatcherProvider
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda82 : Lambda<DispatcherWrapper>(2),
    (Scope, ParametersHolder) -> DispatcherWrapper {
  /**
   * The wrapper receives the provider as its only argument. Resolution throws if
   * DispatcherProvider has no definition.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): DispatcherWrapper =
      DispatcherWrapper(p1.get<DispatcherProvider>())
}
