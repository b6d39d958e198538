package com.calrebex.connect.w.feature.blog.ui.view.filter

suspend fun selectBlogFilter(
    viewModel: BlogFilterScreenViewModel,
    selectedBlogFilter: BlogFilter
) {
    val list = viewModel.blogFilters.value
    list.forEach {
        // Equality against the tapped filter leaves exactly one entry selected when the filters
        // are distinct; duplicates equal to it would all be marked.
        it.isSelected = it == selectedBlogFilter
    }
    // Copy before clearing, since the list is the same instance that gets cleared
    val updatedList = list.toList()
    viewModel.blogFilters.value.clear()
    // Clearing and refilling the snapshot list forces observers to see the changed selection
    // flags, which mutating elements alone would not signal.
    viewModel.blogFilters.value.addAll(updatedList)
    viewModel.selectionEmitter.emit(selectedBlogFilter)
}
