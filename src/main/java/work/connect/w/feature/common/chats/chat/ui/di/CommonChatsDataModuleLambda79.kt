/*
 * Koin definition that builds a MessageListToItemsMapper on top of the
 * MessageEntityToMessageMapper resolved from the scope.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import app.role.MessageEntityToMessageMapper
import app.role.MessageListToItemsMapper
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CommonChatsDataModuleLambda79 : Lambda<MessageListToItemsMapper>(2),
    (Scope, ParametersHolder) -> MessageListToItemsMapper {
  /**
   * The list mapper receives the entity mapper as its only constructor argument. Resolution fails
   * if that mapper is not defined.
   */
  override fun invoke(p1: Scope, p2: ParametersHolder): MessageListToItemsMapper =
      MessageListToItemsMapper(p1.get<MessageEntityToMessageMapper>())
}
