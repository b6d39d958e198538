/*
 * Closed set of route destinations, here two singleton objects.
 */
package app.navigation.route

sealed class Destination
{
    object Default : Destination()
    object Placeholder : Destination()
}
