package profile

/** Titled item -> item label mapper. */
typealias ProfileEntityMapper = app.mapper7.ProfileEntityMapper
