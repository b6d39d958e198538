/*
 * Registers Koin factories that bind UserRoleSource and AuthStateUseCase to their default
 * implementations and supply UserRoleMapper, so every injection builds a new instance.
 */
package work.connect.w.feature.common.splash.ui.di

import app.userrole3.UserRoleSource
import app.user.role.AuthStateUseCase
import com.example.auth_data.usecase.DefaultAuthStateRepository
import com.example.splash_domain.repository.DefaultAuthStateUseCase
import org.koin.core.module.Module
import org.koin.dsl.module
import app.userrole.UserRoleMapper

val authStateModule: Module = module {

    factory<UserRoleSource> {
        // get() resolves the constructor argument by type, and resolution fails unless some loaded
        // module provides it.
        DefaultAuthStateRepository(get())
    }

    factory<AuthStateUseCase> {
        DefaultAuthStateUseCase(get() )
    }

    factory {
        UserRoleMapper()
    }
}
