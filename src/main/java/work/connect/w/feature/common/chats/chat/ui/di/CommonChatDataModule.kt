package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.dsl.module

/**
 * Every binding is a factory, so each lookup builds a new instance and nothing here is shared or
 * cached. Order of entries does not matter, since Koin resolves dependencies lazily at lookup
 * time, not at module load.
 */
val commonChatsDataModule = module {
    factory(definition = UserItemMapperFactory)
    factory(definition = ComposeCoroutinesFactory)
    factory(definition = DefaultDialCodeListRepositoryFactory)
    factory(definition = DefaultDialCodeListUseCaseFactory)
    factory(definition = DefaultCountryCodeItemsListRepositoryFactory)
    factory(definition = CancelOrderApiFactory)
    factory(definition = CancelOrderDataSourceFactory)
    factory(definition = TranslatedItemMapperFactory)
    factory(definition = TranslatableTitleDtoMapperFactory)
    factory(definition = DefaultFixPriceUseCaseFactory)
    factory(definition = CancelOrderMapperFactory)
    factory(definition = DefaultCreateFeedbackRepositoryFactory)
    factory(definition = CancelOrderStatusMapperFactory)
    factory(definition = DefaultCreateFeedbackUseCaseFactory)
    factory(definition = UserProfileMapperFactory)
    factory(definition = UserProfileMapper2Factory)
    factory(definition = PromotionTypeMapperFactory)
    factory(definition = PromotionTypeEntityMapperFactory)
    factory(definition = VerificationMapperFactory)
    factory(definition = SocialLinksMapperFactory)
    factory(definition = VerificationItemMapperFactory)
    factory(definition = FeedbackListMapperFactory)
}
