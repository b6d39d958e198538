package app.chat.data2

/** Source of the chat list's items (ChatItemFetcherImpl). */
interface ChatItemSource
