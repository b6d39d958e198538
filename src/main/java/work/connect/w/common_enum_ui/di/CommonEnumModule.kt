/*
 * A Koin module that builds a new UserRoleMapper each time one is injected.
 */
package work.connect.w.common_enum_ui.di

import app.role2.UserRoleMapper
import org.koin.dsl.module

val commonEnumModule = module {
    factory { UserRoleMapper() }
}
