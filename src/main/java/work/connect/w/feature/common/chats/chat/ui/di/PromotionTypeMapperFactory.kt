/*
 * Builds the app.profile3 PromotionTypeMapper and wraps the aliased app.promotion mapper. Two
 * classes share the simple name, which is why the alias is needed.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.PromotionTypeMapper
import app.promotion.PromotionTypeMapper as PromotionTypeEntityMapper

internal val PromotionTypeMapperFactory: (Scope, ParametersHolder) -> PromotionTypeMapper =
    { scope, it ->
        PromotionTypeMapper(scope.get<PromotionTypeEntityMapper>())
    }
