/*
 * Loads a single blog by the id given at construction and exposes the result as an Outcome. The
 * state moves from Idle to Loading, then to whatever mapToViewState produces. The load runs once
 * from init and is not repeated.
 */
package com.calrebex.connect.w.feature.blog.ui.view.viewModel

import app.dispatchers.DispatcherProvider
import app.result.Outcome
import blog.mapper.BlogEntityMapper
import blog.api.BlogApi
import viewmodel.BaseViewModel
import blog.Blog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import work.connect.w.core.base.data.util.mapToViewState

class BlogScreenViewModel(
    coroutineContextProvider: DispatcherProvider,
    private val blogByIdUseCase: BlogApi,
    private val blogEntityMapper: BlogEntityMapper,
    private val blogId: String
) : BaseViewModel(coroutineContextProvider) {

    private val _state = MutableStateFlow<Outcome<Blog>>(Outcome.Idle)

    val state: StateFlow<Outcome<Blog>> = _state.asStateFlow()

    init {
        launch(ioContext) {
            _state.value = Outcome.Loading
            // The mapped outcome replaces Loading. How a failed call is represented is decided
            // inside mapToViewState.
            _state.value = mapToViewState(blogEntityMapper) {
                blogByIdUseCase.getBlogById(blogId)
            }
        }
    }
}
