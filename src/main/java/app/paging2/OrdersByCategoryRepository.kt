package app.paging2

/** The repository of a category's orders that OrdersByCategoryProvider holds. */
interface OrdersByCategoryRepository
