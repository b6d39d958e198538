/*
 * Loads a specialist's services for an optional category and exposes the result as a state flow,
 * next to two shared flows for screen events and one-off effects. getSpecialistServices launches a
 * coroutine that resets the state, maps the use case result through mapToViewStateEmpty with the
 * list mapper, stores it, then hands the stored state to the open onServicesLoaded hook.
 * Subclasses can write to the protected effects and viewState flows directly.
 */
package work.connect.w.feature.role.specialist.service_settings.ui.view.viewmodel

import app.result.ViewState
import app.dispatchers.DispatcherProvider
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import orders.remote.GetSpecialistServicesUseCase
import work.connect.w.core.base.data.ImageVO
import work.connect.w.core.base.data.util.mapToViewStateEmpty
import app.schedule.SpecialistService
import app.mapper.specialist.OrderDetailsEntityListMapper
import kotlinx.coroutines.launch

open class SpecialistServiceBaseViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val getSpecialistServicesUseCase: GetSpecialistServicesUseCase,
    private val orderDetailsEntityListMapper: OrderDetailsEntityListMapper,
    private val categoryId: String?,
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Created with no replay, so an event emitted while no collector is subscribed is not
     * delivered later.
     */
    private val events = MutableSharedFlow<Event>()
    val eventFlow = events.asSharedFlow()

    /**
     * One-off requests to the screen (dialogs, messages); ClearViewEffect closes the current one.
     */
    protected val effects = MutableSharedFlow<ViewEffect>()
    val effect = effects.asSharedFlow()

    /**
     * Starts as Loading, so a collector sees that state before any request has been made.
     */
    protected val viewState = MutableStateFlow<ViewState<List<SpecialistService>>>(ViewState.Loading)
    val viewStateFlow = viewState.asStateFlow()

    fun getSpecialistServices() = launch {
        // Each call passes through Initial before the result, but a StateFlow conflates values, so
        // a slow collector may only see the final state.
        viewState.value = ViewState.Initial
        viewState.value = mapToViewStateEmpty(orderDetailsEntityListMapper) {
            // A null categoryId is sent as an empty string.
            getSpecialistServicesUseCase.getSpecialistServices(categoryId.orEmpty())
        }
        // Reads back the value assigned just above, so the hook gets the mapped result of this
        // request.
        onServicesLoaded(viewState.value)
    }

    // Hook for subclasses, called with the state reached after loading the services.
    open fun onServicesLoaded(value: ViewState<List<SpecialistService>>) {}

    sealed class Event {
        class ShowMessage(val text: String) : Event()
        class ShowImages(val images: List<ImageVO>, val position: Int) : Event()
        object Refresh : Event()
        object Retry : Event()
        /**
         * Back and Done are classes rather than objects, so every instance is a separate value
         * with identity equality.
         */
        class Back : Event()
        class Done : Event()
    }

    sealed class ViewEffect {
        object ClearViewEffect : ViewEffect()
        object ImageFileNotFoundEffect : ViewEffect()
        class Error(val message: String?) : ViewEffect()
        class OpenTimePickerEffect : ViewEffect()
        class AddImageEffect : ViewEffect()
        class Content(val images: List<ImageVO>, val selected: Int) : ViewEffect()
    }
}
