/*
 * Sorts modifier infos by where their coordinates sit inside one container, comparing x first and
 * looking at y only when the x values are equal. Each info's coordinates are mapped into the
 * container's local space from the zero offset, and an info without coordinates counts as lying at
 * the zero offset.
 */
package app.layout;

import java.util.Comparator;

import geometry.PackedOffset;
import layoutnode.LayoutCoordinates;
import util.ResourceUtils;

/**
 * Orders modifier infos by their position inside the container, first by x and then by y.
 */
public final class LayoutPositionComparator implements Comparator {
    /**
     * Container whose local space every compared position is expressed in; the constructor sets it
     * once and each compare call reads it.
     */
    public final LayoutCoordinates containerLayoutCoordinates;

    @Override
    public final int compare(Object o1, Object o2) {
        LayoutCoordinates container = containerLayoutCoordinates;
        // The comparator is raw, so either cast throws ClassCastException when an argument is not
        // a ModifierInfo.
        ModifierInfo info1 = (ModifierInfo) o1;
        ModifierInfo info2 = (ModifierInfo) o2;
        LayoutCoordinates coordinate1 = info1.getCoordinates();
        LayoutCoordinates coordinate2 = info2.getCoordinates();

        long position1;
        if (coordinate1 != null) {
            position1 = container.localPositionOf(coordinate1, PackedOffset.ZERO);
        } else {
            position1 = PackedOffset.ZERO;
        }
        long position2;
        if (coordinate2 != null) {
            position2 = container.localPositionOf(coordinate2, PackedOffset.ZERO);
        } else {
            position2 = PackedOffset.ZERO;
        }

        // Exact float equality on x decides whether y is used: (10,5) against (10,3) goes on to
        // compare 5 with 3, while (4,9) against (10,0) is settled by 4 against 10 alone.
        return PackedOffset.getX(position1) == PackedOffset.getX(position2)
                ? ResourceUtils.compareValues(Float.valueOf(PackedOffset.getY(position1)), Float.valueOf(PackedOffset.getY(position2)))
                : ResourceUtils.compareValues(Float.valueOf(PackedOffset.getX(position1)), Float.valueOf(PackedOffset.getX(position2)));
    }

    public LayoutPositionComparator(LayoutCoordinates containerLayoutCoordinates) {
        this.containerLayoutCoordinates = containerLayoutCoordinates;
    }
}
