/*
 * Assembles UserProfileMapper2 from four sub-mappers, each resolved from the scope by its explicit
 * type. Feedback mapping goes through FeedbackListMapper, which pulls in ItemViewMapper.
 * Verification mapping goes through VerificationMapper, which pulls in VerificationItemMapper.
 * Gender and social-link mapping are resolved directly.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import gender.GenderEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.FeedbackListMapper
import app.profile3.UserProfileMapper2
import user.mapping.SocialLinksMapper
import app.verification2.VerificationMapper

internal val UserProfileMapper2Factory: (Scope, ParametersHolder) -> UserProfileMapper2 =
    { scope, it ->
        UserProfileMapper2(
            feedbackModelListMapper = scope.get<FeedbackListMapper>(),
            authVerificationModelMapper = scope.get<VerificationMapper>(),
            genderEntityMapper = scope.get<GenderEntityMapper>(),
            socialLinksModelMapper = scope.get<SocialLinksMapper>()
        )
    }
