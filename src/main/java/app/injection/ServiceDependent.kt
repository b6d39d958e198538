package app.injection

/** Anything that is handed the shared ServiceRepository (ServiceRepositoryHolder). */
interface ServiceDependent
