/*
 * Serves a city's districts through the district list repository, adding nothing.
 */
package app.districts

import app.order.repository.DistrictListRepository

class DistrictListUseCaseImpl(
    repository: DistrictListRepository
) : DistrictListUseCase(repository)
