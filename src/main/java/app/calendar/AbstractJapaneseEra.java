/*
 * Presents an era as a temporal object whose only supported ChronoField is ERA, read from the
 * eraValue of this object taken as a JapaneseEra. get, getLong and adjustInto answer ERA straight
 * from that value, other ChronoFields are rejected, and fields that are not ChronoFields are
 * handed to the field itself. query answers ERAS for precision and null for chronology, zone,
 * offset and local date or time, and passes any other query on to the query itself.
 */
package app.calendar;

import org.threeten.bp.chrono.JapaneseEra;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import android.support.v4.media.a_2;

import datetime.chrono.Era;

import datetime.temporal.Temporal;
import datetime.temporal.TemporalField;
import datetime.temporal.TemporalQueries;
import datetime.temporal.TemporalQuery;

public abstract class AbstractJapaneseEra extends AbstractJapaneseTemporal implements Era {
    public Temporal adjustInto(Temporal temporal) {
        return temporal.with(ChronoField.ERA, ((JapaneseEra) this).eraValue);
    }

    public int get(TemporalField temporalField) {
        // ERA skips the range check; any other field goes through range first, so an unsupported
        // ChronoField throws before getLong is called.
        return temporalField == ChronoField.ERA ? ((JapaneseEra) this).eraValue : range(temporalField).checkValidIntValue(getLong(temporalField), temporalField);
    }

    public long getLong(TemporalField temporalField) {
        if (temporalField == ChronoField.ERA) {
            return (long) ((JapaneseEra) this).eraValue;
        }
        if (!(temporalField instanceof ChronoField)) {
            return temporalField.getFrom(this);
        }
        throw new UnsupportedTemporalTypeException(a_2.m("Unsupported field: ", temporalField));
    }

    @Override
    public boolean isSupported(TemporalField temporalField) {
        if (!(temporalField instanceof ChronoField)) {
            // A null field returns false here rather than throwing.
            return temporalField != null && temporalField.isSupportedBy(this);
        }
        return temporalField == ChronoField.ERA;
    }

    public <R> R query(TemporalQuery<R> temporalQuery) {
        if (temporalQuery == TemporalQueries.PRECISION) {
            return (R) ChronoUnit.ERAS;
        }
        if (temporalQuery == TemporalQueries.CHRONO || temporalQuery == TemporalQueries.ZONE || temporalQuery == TemporalQueries.ZONE_ID || temporalQuery == TemporalQueries.OFFSET || temporalQuery == TemporalQueries.LOCAL_DATE || temporalQuery == TemporalQueries.LOCAL_TIME) {
            return null;
        }
        return temporalQuery.queryFrom(this);
    }
}
