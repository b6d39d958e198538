/*
 * Declares a Koin module that wires the support question repositories and their mappers, with
 * every entry a factory, so each injection builds a fresh instance.
 */
package work.connect.w.common.support.list.data.di

import support.mapper.CategoryMapper
import support.mapper.MessageDtoMapper
import support.mapper.MessageEntityMapper
import support.mapper.SupportItemMapper
import org.koin.dsl.module
import repository.CreateNewQuestionRepository
import repository.QuestionListRepository
import app.remote.ChatSource
import work.connect.w.common.support.list.data.repository.RemoteCreateNewQuestionRepository
import work.connect.w.common.support.list.data.repository.RemoteQuestionListRepository
import work.connect.w.common.support.list.domain.usecase.create.DefaultCreateNewQuestionUseCase

val supportChatListDataModule = module {
    // The three get() calls resolve by constructor parameter type (HttpClient, CategoryMapper,
    // MessageDtoMapper) from the loaded Koin graph.
    factory<CreateNewQuestionRepository> { RemoteCreateNewQuestionRepository(get(), get(), get()) }
    factory { CategoryMapper() }
    factory<ChatSource> { DefaultCreateNewQuestionUseCase(get()) }
    factory { MessageEntityMapper() }
    factory<QuestionListRepository> { RemoteQuestionListRepository(get(), get()) }
    factory { SupportItemMapper(get()) }
    factory { MessageDtoMapper() }
}
