/*
 * Serves a paged, searchable list of support questions, turning each QuestionEntity into a
 * SupportQuestionItem for display. The base view model receives a factory that builds a
 * SupportMessagesPagingSource from the Boolean returned by createParam. The screen writes
 * searchQuery, and searchText mirrors it, calling invalidate for each new value so that accept
 * filters against the latest text.
 */
package work.connect.w.common.support.list.ui

import androidx.lifecycle.viewModelScope
import app.dispatchers.DispatcherProvider
import mapping.mapWith
import app.question.QuestionEntity
import app.support3.SupportQuestionItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import support.SupportMessageCategoryMapper
import work.connect.w.common.support.list.ui.data.source.SupportMessagesPagingSource
import work.connect.w.feature.common.list.pagination.ui.BasePagingViewModel
import java.text.SimpleDateFormat

class SupportMessagesListViewModel(
    coroutineContextProvider: DispatcherProvider,
    factory: (Boolean) -> SupportMessagesPagingSource,
    private val categoryMapper: SupportMessageCategoryMapper
) : BasePagingViewModel<QuestionEntity, SupportQuestionItem, Boolean, SupportMessagesPagingSource>(
    coroutineContextProvider,
    factory
) {

    /**
     * Written by the screen and starts empty, so at first every item passes accept.
     */
    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    // Every change of the query reloads the list
    val searchText: StateFlow<String> = searchQuery.onEach { invalidate() }
        .stateIn(viewModelScope, SharingStarted.Lazily, "")

    /**
     * This is a case-sensitive substring test on the entity's whole toString rather than on one
     * field, so for the search "abc" an item passes only if "abc" appears somewhere in that
     * string.
     */
    override fun accept(item: QuestionEntity): Boolean {
        return item.toString().contains(searchText.value)
    }

    /**
     * Always false, so the factory always builds its paging source with false.
     */
    override fun createParam(): Boolean {
        return false
    }

    /**
     * Copies most fields straight across, maps the category through categoryMapper and splits the
     * chat reference into chatId and questionId.
     */
    override fun mapItem(item: QuestionEntity): SupportQuestionItem {
        return SupportQuestionItem(
            id = item.id,
            title = item.title,
            description = item.description,
            category = item.category.mapWith(categoryMapper),
            createdBy = item.createdBy,
            active = item.active,
            dateTime = try {
                // Dates are shown as day.month.year, for example 05.03.2024. If formatting throws
                // RuntimeException (a missing date among them), the date becomes an empty string.
                val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy")
                simpleDateFormat.format(item.createdAt)
            } catch (e: RuntimeException) {
                ""
            },
            chatId = item.chatId.id,
            questionId = item.chatId.questionId
        )
    }
}
