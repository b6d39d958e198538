/*
 * Koin definition that builds the app.promotion PromotionTypeMapper, imported here under the alias
 * PromotionTypeEntityMapper, with no arguments.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.promotion.PromotionTypeMapper as PromotionTypeEntityMapper

internal val PromotionTypeEntityMapperFactory: (Scope, ParametersHolder) -> PromotionTypeEntityMapper =
    { scope, it -> PromotionTypeEntityMapper() }
