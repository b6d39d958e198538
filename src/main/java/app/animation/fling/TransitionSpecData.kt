/*
 * Concrete TransitionSpec that carries the given TransitionData; Default and plus create it.
 */
package app.animation.fling

class TransitionSpecData(override val data: TransitionData) : TransitionSpec()
