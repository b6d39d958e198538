/*
 * Registers the shared chat data layer with Koin: its mappers, sockets, repositories, use cases
 * and local storages. Every entry is a factory, so each request builds a new instance and nothing
 * here is kept between calls. A definition resolves its own dependencies through the scope only
 * when it is requested. The order of entries therefore does not matter, but a missing or circular
 * dependency only fails at that request.
 */
package work.connect.w.feature.common.chats.chat.ui.di

import org.koin.dsl.module
import app.chatdomain.ChatActionRepository
import app.chatdomain.ChatInfoRepository
import app.chatdomain.ChatMemberRepository
import app.chatdomain.GroupRepository
import app.tags.source.LabelSource
import chat.mapper2.CooperationChatEntityToChatMapper
import chatstorage.BaseLocalStorage
import chatstorage.ParticipantsStorage
import repository.FixPriceRepository
import repository.UploadChatMediaRepository
import usecase.FixPriceUseCase
import usecase.UploadChatMediaUseCase
import validation.StringContainsEmailValidator
import app.chat.model.CooperationChatEntity
import chat.mapper2.ChatEntityMapper
import chatrepository.DisableChatRepository
import org.koin.core.qualifier.TypeQualifier
import orderrepository.AdditionalPriceHandlerRepository
import orderrepository.CompleteOrderTaskRepository
import orderrepository.ConfirmStartWorkRepository
import sources.ItemDataSource
import work.connect.w.feature.common.chats.common.domain.storage.BaseMessageStorage
import work.connect.w.feature.common.chats.storage.chat.ChatEntityLocalStorage
import work.connect.w.feature.common.chats.storage.database.AppDatabase
import work.connect.w.feature.role.customer.order.common.data.repository.DefaultFixPriceRepository

/**
 * An entry that passes only a definition is keyed by the lambda's declared return type. An entry
 * with a type argument is keyed by that type instead.
 */
val commonChatsDataModule = module {
    factory(definition = UserItemMapperFactory)
    factory(definition = DefaultDialCodeListRepositoryFactory)
    factory(definition = DefaultDialCodeListUseCaseFactory)
    factory(definition = DefaultCountryCodeItemsListRepositoryFactory)
    factory(definition = CancelOrderApiFactory)
    factory(definition = TranslatedItemMapperFactory)
    factory(definition = TranslatableTitleDtoMapperFactory)
    factory(definition = DefaultFixPriceUseCaseFactory)
    factory(definition = DefaultCreateFeedbackRepositoryFactory)
    factory(definition = DefaultCreateFeedbackUseCaseFactory)
    factory(definition = UserProfileMapperFactory)
    factory(definition = UserProfileMapper2Factory)
    factory(definition = PromotionTypeMapperFactory)
    factory(definition = PromotionTypeEntityMapperFactory)
    factory(definition = VerificationMapperFactory)
    factory(definition = SocialLinksMapperFactory)
    factory(definition = VerificationItemMapperFactory)
    factory(definition = FeedbackListMapperFactory)
    factory(definition = ChatTypeMapperFactory)
    factory(definition = CommonChatsDataModuleLambda78)
    factory(definition = CommonChatsDataModuleLambda69)
    factory(definition = RemoteMessageMapperFactory)
    factory(definition = ChatSocketWrapperFactory)
    factory(definition = CommonChatsDataModuleLambda79)
    factory(definition = UserRoleMapperFactory)
    factory(definition = CommonChatsDataModuleLambda76)
    factory(definition = ChatParticipantsSocketFactory)
    factory(definition = MessagesSocketFactory)
    factory<ChatActionRepository>(definition = CommonChatDataModuleFactory94)
    factory<ChatInfoRepository>(definition = DefaultDisableChatUseCaseFactory)
    factory<ChatMemberRepository>(definition = CommonChatsDataModuleLambda75)
    factory<GroupRepository>(definition = CommonChatsDataModuleLambda73)
    // This reuses the lambda from the untyped DefaultDialCodeListRepository entry, and it compiles
    // only because DefaultDialCodeListRepository is a LabelSource. Each binding builds its own
    // instance. DefaultDialCodeListUseCaseFactory asks for this LabelSource, which in turn asks
    // for the TagListSource registered above.
    factory<LabelSource>(definition = DefaultDialCodeListRepositoryFactory)
    // Same pattern as above: one lambda serves both the concrete DefaultFixPriceUseCase key and
    // the FixPriceUseCase key.
    factory<FixPriceUseCase>(definition = DefaultFixPriceUseCaseFactory)
    // Both constructor arguments are resolved by their parameter types on each request.
    factory<FixPriceRepository> { DefaultFixPriceRepository(get(), get()) }
    factory<UploadChatMediaUseCase>(definition = UploadChatMediaUseCaseFactory)
    factory<UploadChatMediaRepository>(definition = DefaultUploadChatMediaRepositoryFactory)
    factory<BaseMessageStorage>(definition = MessagesEntityLocalStorageFactory)
    factory<ParticipantsStorage>(definition = ParticipantEntityLocalStorageFactory)
    // The DAO is taken from the resolved AppDatabase on every request, so BaseLocalStorage can
    // only be built when the container can supply an AppDatabase. The other four arguments are
    // resolved by type.
    factory<BaseLocalStorage> { ChatEntityLocalStorage(get<AppDatabase>().chatDao(), get(), get(), get(), get()) }
    factory { CooperationChatEntityToChatMapper(get(), get(), get(), get(), get()) }
    factory { StringContainsEmailValidator() }
    factory(definition = ChatDataMapperFactory)
    factory(definition = MessageMapperFactory)
    factory(definition = ProfileMapperFactory)
    factory(definition = MessageEntityToMessageMapperFactory)
    factory(definition = CommonChatsDataModuleLambda7)
    factory(definition = CommonChatsDataModuleLambda8)
    factory { ChatEntityMapper(get()) }
    factory<DisableChatRepository>(definition = DefaultDisableChatRepositoryFactory)
    factory<AdditionalPriceHandlerRepository>(definition = CommonChatDataModuleFactory93)
    factory<CompleteOrderTaskRepository>(definition = CommonChatsDataModuleLambda71)
    factory<ConfirmStartWorkRepository>(definition = CommonChatsDataModuleLambda70)
    // Koin keys bindings by class without generic arguments, so the TypeQualifier is what sets
    // this ItemDataSource apart. Callers must request it with the same qualifier or resolution
    // fails.
    factory<ItemDataSource<CooperationChatEntity>>(TypeQualifier(CooperationChatEntity::class), definition = SocketChatByIdRepositoryFactory)
}
