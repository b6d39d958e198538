/*
 * Builds a FeedbackListMapper on each request and delegates item conversion to the ItemViewMapper
 * resolved from the container.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.FeedbackListMapper
import app.profile3.ItemViewMapper

internal val FeedbackListMapperFactory: (Scope, ParametersHolder) -> FeedbackListMapper =
    { scope, it ->
        FeedbackListMapper(
            mapper = scope.get<ItemViewMapper>(),
        )
    }
