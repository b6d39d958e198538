package app.serviceitems

/** The services of several industries, grouped under each industry. */
typealias ItemsRepository = app.itemslist.ItemsRepository
