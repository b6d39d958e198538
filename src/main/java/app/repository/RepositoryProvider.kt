package app.repository

/**
 * What the home data module binds RepositoryHolder as.
 */
interface RepositoryProvider
