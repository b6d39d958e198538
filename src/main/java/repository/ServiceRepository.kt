package repository

/** The specialist services' repository handed on by ServiceRepositoryHolder. */
interface ServiceRepository
