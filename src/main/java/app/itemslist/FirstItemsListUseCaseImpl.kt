package app.itemslist

/**
 * A concrete implementation of the FirstItemsListUseCase.
 *
 * This class provides fetching "first" items list functionality and inherits its behaviour
 * from the base class DefaultItemsListUseCase.
 *
 * @param repository The repository responsible for fetching items for the "first" list.
 */
class FirstItemsListUseCaseImpl(
    repository: ItemsRepository
) : FirstItemsListUseCase(
    fetcher = repository
)
