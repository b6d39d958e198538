/*
 * Holds the selected language for a language screen as a state flow. The flow starts at English,
 * and the init coroutine replaces it once with the stored preference. changeLanguage then sets the
 * flow and passes the choice to the repository's clearPreferredLanguage.
 */
package work.connect.w.feature.common.profile.profile.info.ui.info.viewmodel

import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import localization.PreferredLanguageRepository
import work.connect.w.feature.common.locale.domain.PreferredLanguageEntity
import kotlinx.coroutines.launch

internal class LanguageScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val languageStorage: PreferredLanguageRepository
) : BaseViewModel(coroutineContextProvider) {
    private val _selectedLanguage = kotlinx.coroutines.flow.MutableStateFlow<PreferredLanguageEntity>(
        PreferredLanguageEntity.English
    )
    val selectedLanguageFlow = _selectedLanguage.asStateFlow()
    init {
        // Load the stored language once, falling back to English when none is saved
        launch {
            // first() takes a single emission, so later changes in storage are not followed by
            // this flow.
            languageStorage.observePreferredLanguage(null).first()?.let {
                _selectedLanguage.value = it
            } ?: run {
                _selectedLanguage.value = PreferredLanguageEntity.English
            }
        }
    }

    fun changeLanguage(language: PreferredLanguageEntity) = launch {
        // The flow is set before the storage call, so observers see the new choice without waiting
        // on the repository.
        _selectedLanguage.value = language
        languageStorage.clearPreferredLanguage(language)
    }
}
