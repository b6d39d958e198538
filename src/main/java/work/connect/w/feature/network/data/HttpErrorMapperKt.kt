package work.connect.w.feature.network.data

import b7.e_2
import hj.a_2

/**
 * Shared JSON instance used by HttpErrorMapper to decode error bodies.
 */
val json: a_2 = e_2.i({ c = true })
