package lib.shared.common.data.math.utils;

import java.util.Collection;

/** Number helpers of the air-quality views. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Maps value from [inMin, inMax] onto [outMin, outMax] linearly. */
    public static float mapRange(float inMin, float inMax, float outMin, float outMax, float value) {
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }

    /** The size of a collection, or defaultSize for another iterable. */
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
