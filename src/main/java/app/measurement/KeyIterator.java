/*
 * Iterates String keys from one of two sources chosen by the constructor: kind 0 walks the list of
 * a FlagsSource, and kind 1 walks the key set of a zzar's E. Both take their iterator once, at
 * construction. Removal is refused in both kinds, with a message only for kind 1.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzar;

import java.util.Iterator;

public final class KeyIterator implements Iterator {

    public final int kind;
    public final Object source;
    public final Iterator keys;

    public KeyIterator(FlagsSource source) {
        this.kind = 0;
        this.source = source;
        keys = source.list.iterator();
    }

    public KeyIterator(zzar params) {
        this.kind = 1;
        this.source = params;
        keys = params.E.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return keys.hasNext();
            default:
                return keys.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                return (String) keys.next();
            default:
                return nextKey();
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException("Remove not supported");
        }
    }

    /**
     * Kind 1 path of next; it casts the raw key to String.
     */
    public String nextKey() {
        return (String) keys.next();
    }
}
