package profile

/**
 * Registered in the common profile data module; nothing in the tree reads a member of it yet.
 */
class ProfileRemoteSource
