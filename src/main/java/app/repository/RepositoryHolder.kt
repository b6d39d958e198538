/*
 * Exposes the given ItemSource as its repository to satisfy RepositoryProvider.
 */
package app.repository

import provider.ItemSource

class RepositoryHolder(
    val repository: ItemSource,
) : RepositoryProvider
