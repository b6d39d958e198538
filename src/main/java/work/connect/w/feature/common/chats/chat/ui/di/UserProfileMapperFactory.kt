package work.connect.w.feature.common.chats.chat.ui.di

import gender.GenderEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.profile3.FeedbackListMapper
import profile.PromotionTypeMapper
import app.profile3.UserProfileMapper
import user.mapping.SocialLinksMapper
import app.verification2.VerificationMapper

/**
 * Unlike UserProfileMapper2, this variant also takes a PromotionTypeMapper. GenderEntityMapper is
 * not bound in this module and must come from elsewhere.
 */
internal val UserProfileMapperFactory: (Scope, ParametersHolder) -> UserProfileMapper =
    { scope, it ->
        UserProfileMapper(
            feedbackListMapper = scope.get<FeedbackListMapper>(),
            verificationMapper = scope.get<VerificationMapper>(),
            genderEntityMapper = scope.get<GenderEntityMapper>(),
            socialLinksMapper = scope.get<SocialLinksMapper>(),
            promotionTypeMapper = scope.get<PromotionTypeMapper>()
        )
    }
