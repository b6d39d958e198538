/*
 * Loads a set of stock avatars once at construction and exposes one list from it. That list
 * follows the user's gender, or the chosen tab when no gender is known, and is recomputed whenever
 * the load outcome or the page changes. Selecting an avatar flips its isSelected flag inside the
 * shared mutable lists in place and publishes the flipped avatar as selectedAvatar. One mutex
 * keeps a tab switch's reset and a selection change from running at once, and one-off UI signals
 * go out on viewEvent.
 */
package work.connect.w.feature.common.avatar.selector.ui.view.viewmodel

import androidx.lifecycle.viewModelScope
import avatar.Avatar
import avatar.UserAvatar
import viewmodel.BaseViewModel
import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import app.avatar.AvatarWrapperMapper
import app.remote3.RemoteResultSource
import app.result.Outcome
import work.connect.w.common_enum_ui.ui.gender.data.GenderItem
import work.connect.w.core.base.data.util.baseResultToViewState
import work.connect.w.core.base.data.util.successValueOrNull
import work.connect.w.feature.common.avatar.selector.ui.view.data.TypeOfAvatarSelectorScreen
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * When gender is given it fixes which list is shown, so a page change then recomputes to the same
 * list.
 */
class AvatarSelectorScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val staticUserAvatarUseCase: RemoteResultSource,
    private val userAvatarEntityMapper: AvatarWrapperMapper,
    val gender: GenderItem?,
) : BaseViewModel(coroutineContextProvider) {

    sealed class ViewEvent {
        object OpenImagePicker : ViewEvent()
        object ClearEffect : ViewEvent()
    }

    private val _avatars = MutableStateFlow<Outcome<UserAvatar>>(Outcome.Idle)
    val avatars = _avatars.asStateFlow()

    private val _viewEvent = MutableSharedFlow<ViewEvent>()
    val viewEvent: SharedFlow<ViewEvent> = _viewEvent.asSharedFlow()

    private val _selectedAvatar = MutableStateFlow(Avatar())
    val selectedAvatar = _selectedAvatar.asStateFlow()

    /**
     * Starts at 1, so with no gender the female list shows first; index 0 is male, matching the
     * order of genderTypes.
     */
    private val _selectedPage = MutableStateFlow(1)

    /**
     * Held both by the tab-switch reset and by setSelectedAvatar, because both rewrite isSelected
     * in the same lists.
     */
    private val avatarListMutex = Mutex()

    // Without a known gender the selected page picks the list, and the selection is reset.
    val genderAvatarList =
        combine(_avatars, _selectedPage) { _, page ->
            val avatars = (avatars.value.successValueOrNull())?.avatars
            val genderAvatars = if (gender != null) {
                when (gender) {
                    GenderItem.Male -> avatars?.male
                    // NotIndicated falls back to the male list; any other gender value gives null.
                    GenderItem.NotIndicated -> avatars?.male
                    GenderItem.Female -> avatars?.female
                    else -> null
                }
            } else avatarListMutex.withLock {
                val value = if (page == 0) {
                    avatars?.male
                } else {
                    avatars?.female
                }
                // Clears the published selection before the flags are reset, so a pick from the
                // previous tab does not outlive a switch.
                _selectedAvatar.emit(Avatar())
                // Each entry is a mutable list of avatars, reset in place rather than copied.
                value?.forEach {
                    it.replaceAll { avatar ->
                        avatar.copy(isSelected = false)
                    }
                }
                value
            }
            genderAvatars
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    val genderTypes =
        MutableStateFlow(
            listOf(
                TypeOfAvatarSelectorScreen.Male,
                TypeOfAvatarSelectorScreen.Female
            )
        ).asStateFlow()

    /**
     * Runs after the property initializers above it, so the flows it writes already exist.
     */
    init {
        getAvatars()
    }

    private fun getAvatars() = launch(ioContext) {
        // Loading is set first so the UI can show progress until the mapped result replaces it.
        _avatars.value = Outcome.Loading
        _avatars.value = baseResultToViewState(userAvatarEntityMapper) {
            staticUserAvatarUseCase.fetchResult()
        }
    }

    fun clearViewEffect() = launch {
        // The shared flow has no replay, so an event emitted while nothing collects is dropped.
        _viewEvent.emit(ViewEvent.ClearEffect)
    }

    fun openImagePicker() = launch {
        _viewEvent.emit(ViewEvent.OpenImagePicker)
    }

    /**
     * Clears every flag first, then puts a copy with isSelected flipped at the index the avatar
     * held; for example, tapping an unselected avatar at index 2 leaves only index 2 selected and
     * publishes that selected copy.
     */
    fun setSelectedAvatar(avatar: Avatar) = launch(ioContext) { avatarListMutex.withLock {
        withContext(Dispatchers.Default) {
            genderAvatarList.value?.forEach {
                it.replaceAll { avatar ->
                    avatar.copy(isSelected = false)
                }
            }
        }
        genderAvatarList.value?.forEach {
            if (it.contains(avatar)) {
                val index = it.indexOf(avatar)
                it.remove(avatar)
                it.add(
                    index = index,
                    element = avatar.copy(isSelected = !avatar.isSelected)
                )
            }
        }
        _selectedAvatar.emit(
            avatar.copy(isSelected = !avatar.isSelected)
        )
    } }

    /** The tab titles, as the dialog reads them. */
    val types get() = genderTypes

    /**
     * Entry points used by the screen; each only forwards to the matching setter or event.
     */
    fun onAvatarClick(avatar: Avatar) = setSelectedAvatar(avatar)

    fun onUploadClick() = openImagePicker()

    fun onPageChanged(page: Int) = setSelectedAvatarPage(page)

    fun onEffectHandled() = clearViewEffect()

    fun setSelectedAvatarPage(page: Int) = launch(ioContext) {
        // A StateFlow ignores a value equal to its current one, so reselecting the same tab does
        // not recompute the list.
        _selectedPage.emit(page)
    }
}
