package work.connect.w.feature.common.chats.chat.ui.di

import gender.GenderEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.FeedbackListMapper
import app.mapper4.UserProfileMapper
import user.mapping.SocialLinksMapper
import app.verification2.VerificationMapper

/**
 * Unlike UserProfileMapper2, this variant also takes the services mapper. GenderEntityMapper is
 * not bound in this module and must come from elsewhere.
 */
internal val UserProfileMapperFactory: (Scope, ParametersHolder) -> UserProfileMapper =
    { scope, it ->
        UserProfileMapper(
            feedbackModelListMapper = scope.get<FeedbackListMapper>(),
            authVerificationModelMapper = scope.get<VerificationMapper>(),
            genderEntityMapper = scope.get<GenderEntityMapper>(),
            socialLinksModelMapper = scope.get<SocialLinksMapper>(),
            serviceModelMapper = scope.get()
        )
    }
