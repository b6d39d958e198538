/*
 * Koin definition that constructs an AddTimeProposalModelMapper on each call. The mapper has no
 * dependencies, so the scope is never consulted.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.order.mapper.AddTimeProposalModelMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda84 : Lambda<AddTimeProposalModelMapper>(2),
    (Scope, ParametersHolder) -> AddTimeProposalModelMapper {
  override fun invoke(p1: Scope, p2: ParametersHolder): AddTimeProposalModelMapper =
      AddTimeProposalModelMapper()
}
