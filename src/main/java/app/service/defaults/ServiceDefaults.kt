package app.service.defaults

/**
 * Registered in the service settings module; nothing in the tree reads a member of it yet.
 */
class ServiceDefaults
