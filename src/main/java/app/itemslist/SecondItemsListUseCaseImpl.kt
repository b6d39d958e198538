package app.itemslist

/**
 * A concrete implementation of the SecondItemsListUseCase.
 *
 * This class provides fetching "second" items list functionality and inherits its behaviour
 * from the base class DefaultItemsListUseCase.
 *
 * @param repository The repository responsible for fetching items for the "second" list.
 */
class SecondItemsListUseCaseImpl(
    repository: SecondItemsRepository
) : SecondItemsListUseCase(
    fetcher = repository
)
