/*
 * Holds one ServiceRepository and exposes it as a ServiceDependent.
 */
package app.injection

import repository.ServiceRepository

class ServiceRepositoryHolder(val serviceRepository: ServiceRepository):ServiceDependent
