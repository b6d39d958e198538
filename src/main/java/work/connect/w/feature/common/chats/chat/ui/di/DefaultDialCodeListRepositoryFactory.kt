/*
 * Builds the DefaultDialCodeListRepository on top of whatever TagListSource the container
 * resolves. commonChatsDataModule registers this lambda under both its concrete type and
 * LabelSource.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.tags.source.TagListSource
import work.connect.w.feature.common.dialing.code.data.repository.DefaultDialCodeListRepository

internal val DefaultDialCodeListRepositoryFactory: (Scope, ParametersHolder) -> DefaultDialCodeListRepository =
    { scope, it ->
        DefaultDialCodeListRepository(
            countryCodeListRepository = scope.get<TagListSource>()
        )
    }
