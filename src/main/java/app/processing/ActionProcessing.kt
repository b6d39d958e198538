package app.processing

/** The type-of-service groups list use case. */
typealias ActionProcessing = interactor.Interactor
