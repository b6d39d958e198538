/*
 * Koin definition for CooperationChatByIdUseCase, fed by an ItemDataSource of
 * CooperationChatEntity.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.chat.model.CooperationChatEntity
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope
import sources.ItemDataSource
import work.connect.w.feature.common.chats.chat.domain.usecase.CooperationChatByIdUseCase

object CommonChatsDataModuleLambda76 : Lambda<CooperationChatByIdUseCase>(2),
    (Scope, ParametersHolder) -> CooperationChatByIdUseCase {
  /**
   * The TypeQualifier on CooperationChatEntity selects the data source. Generic arguments are
   * erased, so ItemDataSource bindings for different entities are told apart only by their
   * qualifier.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): CooperationChatByIdUseCase =
      CooperationChatByIdUseCase(p1.get<ItemDataSource<CooperationChatEntity>>(TypeQualifier(CooperationChatEntity::class)))
}
