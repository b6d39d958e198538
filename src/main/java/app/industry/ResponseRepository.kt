package app.industry

/** The service industries (top-level categories) repository. */
typealias ResponseRepository = response.mapping.ResponseMapper
