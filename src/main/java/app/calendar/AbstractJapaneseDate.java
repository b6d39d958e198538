/*
 * Subtracts by adding the negated amount; Long.MIN_VALUE cannot be negated, so it adds
 * Long.MAX_VALUE and then one more.
 */
package app.calendar;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class AbstractJapaneseDate extends AbstractJapaneseTemporal implements Temporal {
    @Override
    public Temporal minus(long j, TemporalUnit temporalUnit) {
        return j == Long.MIN_VALUE ? plus(Long.MAX_VALUE, temporalUnit).plus(1L, temporalUnit) : plus(-j, temporalUnit);
    }
}
