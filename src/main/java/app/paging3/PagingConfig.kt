package app.paging3

/** How pages are loaded (size, prefetch distance, placeholders): paging's PagingConfig. */
typealias PagingConfig = androidx.paging.PagingConfig
