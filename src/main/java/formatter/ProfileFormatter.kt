package formatter

/**
 * Registered in the common profile data module (the profile settings' date formatter); nothing in
 * the tree reads a member of it yet.
 */
class ProfileFormatter
