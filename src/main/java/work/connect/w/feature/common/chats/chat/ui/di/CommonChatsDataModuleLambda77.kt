/*
 * Koin definition that creates a SummaryMapper with no dependencies, without reading anything from
 * the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat2.SummaryMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda77 : Lambda<SummaryMapper>(2),
    (Scope, ParametersHolder) -> SummaryMapper {
  override fun invoke(p1: Scope, p2: ParametersHolder): SummaryMapper = SummaryMapper()
}
