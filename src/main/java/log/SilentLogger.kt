/*
 * Logger at Level.NONE whose print discards every message it receives.
 */
package log

import org.koin.core.logger.Level

class SilentLogger : AbstractLogger(Level.NONE) {

    override fun print(level: Level, msg: String) {

    }
}
