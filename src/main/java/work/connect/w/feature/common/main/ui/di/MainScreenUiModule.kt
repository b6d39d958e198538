/*
 * Declares an empty Koin module for the main screen's UI bindings.
 */
package work.connect.w.feature.common.main.ui.di

import org.koin.dsl.module

val mainScreenUiModule = module {

}
