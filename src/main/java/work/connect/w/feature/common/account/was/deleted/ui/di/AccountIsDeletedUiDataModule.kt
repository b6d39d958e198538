/*
 * Koin module binding the logout use case and its repository as factories, so each injection
 * builds a new instance.
 */
package work.connect.w.feature.common.account.was.deleted.ui.di

import app.usecase.LogoutUserUseCase
import app.callbacks.SuspendItemSource as LogoutUserRepository
import org.koin.dsl.module
import work.connect.w.data.store.user.domain.usecase.DefaultLogoutUserUseCase
import work.connect.w.data.store.user.data.repository.DefaultLogoutUserRepository

val accountIsDeletedDataModule = module {
    factory<LogoutUserUseCase> { DefaultLogoutUserUseCase(get()) }
    // Koin resolves the four constructor arguments by type from the container each time.
    factory<LogoutUserRepository> { DefaultLogoutUserRepository(get(), get(), get(), get()) }

}
