package usecases

/**
 * The chat list's use case over ChatsDataSource; no caller reads any member of it.
 */
interface ChatsUseCase
