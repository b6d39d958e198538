/*
 * Binds the city list use case to CitiesRepository, which acts as its list fetcher.
 */
package app.cities

import app.order.repository.CitiesRepository

class CitiesListUseCaseImpl(
    repository: CitiesRepository
) : CitiesListUseCase(repository)
