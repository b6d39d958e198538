/*
 * Base for loggers that filter messages against a mutable minimum Koin Level before passing them
 * to a subclass's print; every helper goes through log or isEnabled.
 */
package log

import functions.NoArgFunction
import org.koin.core.logger.Level

abstract class AbstractLogger(var level: Level) {

    abstract fun print(level: Level, msg: String)

    fun debug(msg: String) = log(Level.DEBUG, msg)

    fun log(level: Level, msg: String) {
        if (this.level <= level) {
            print(level, msg)
        }
    }

    fun info(msg: String) = log(Level.INFO, msg)

    fun isEnabled(lvl: Level): Boolean {
        return level <= lvl
    }

    fun logLazy(lvl: Level, msg: NoArgFunction<String>) {
        // The message is built only when the level is enabled.
        if (isEnabled(lvl)) log(lvl, msg.invoke())
    }
}
