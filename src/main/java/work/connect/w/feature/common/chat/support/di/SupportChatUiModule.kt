/*
 * Declares Koin bindings for support chat: a view model that takes chat and question ids, plus a
 * factory for the chat mapper.
 */
package work.connect.w.feature.common.chat.support.di

import app.role.DefaultChatEntityToChatMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.support2.SupportChatViewModel

val supportChatUiModule = module {

    // Callers supply the parameters in the order chatId, questionId; they fill the third and the
    // last constructor slots.
    viewModel { (chatId: String, questionId: String) ->
        SupportChatViewModel(
            get(),
            get(),
            chatId,
            get(),
            get(),
            get(),
            get(),
            questionId
        )
    }

    factory { DefaultChatEntityToChatMapper(get(), get(), get()) }
}
