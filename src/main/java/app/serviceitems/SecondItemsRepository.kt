package app.serviceitems

/** The services of one industry. */
typealias SecondItemsRepository = app.itemslist.SecondItemsRepository
