package repository

/** The chat items' repository a ChatItemSource reads. */
interface ChatItemRepository
