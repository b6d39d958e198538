/*
 * Concrete ExitTransitionSpec that carries the given TransitionData; Default and plus create it.
 */
package app.animation.fling

class ExitTransitionSpecData(override val data: TransitionData) : ExitTransitionSpec()
