/*
 * A single shared object implementing CitiesListParams that declares no members of its own.
 */
package app.provider

object SingletonProvider : CitiesListParams
