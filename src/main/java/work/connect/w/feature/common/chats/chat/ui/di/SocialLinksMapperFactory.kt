/*
 * Koin definition that returns a new argument-free SocialLinksMapper and ignores the parameters
 * holder.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import user.mapping.SocialLinksMapper

internal val SocialLinksMapperFactory: (Scope, ParametersHolder) -> SocialLinksMapper =
    { scope, it -> SocialLinksMapper() }
