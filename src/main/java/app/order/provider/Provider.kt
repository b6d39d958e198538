/*
 * Marker interface with no members, implemented here by RepositoryProvider.
 */
package app.order.provider

interface Provider
