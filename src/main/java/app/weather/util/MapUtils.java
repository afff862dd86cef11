package app.weather.util;

public class MapUtils {

    /**
     * Map the given value from its current range into a new range.
     *
     * This is similar to Processing's map function.
     *
     * @param valueCoord1  The start of the current value's coordinate range
     * @param valueCoord2  The end of the current value's coordinate range
     * @param mappedCoord1 The start of the new coordinate range
     * @param mappedCoord2 The end of the new coordinate range
     * @param value        The current value to find within the mapped range
     * @return The mapped value within mappedCoord1 and mappedCoord2
     */
    public static float mapValue(float valueCoord1, float valueCoord2,
                                 float mappedCoord1, float mappedCoord2, float value) {
        // Always clamps, so the result stays between mappedCoord1 and mappedCoord2.
        return mapValueClamped(valueCoord1, valueCoord2,
                mappedCoord1, mappedCoord2, value, true);
    }

    /**
     * Map the given value from its current range into a new range.
     *
     * This is similar to Processing's map function.
     *
     * @param valueCoord1  The start of the current value's coordinate range
     * @param valueCoord2  The end of the current value's coordinate range
     * @param mappedCoord1 The start of the new coordinate range
     * @param mappedCoord2 The end of the new coordinate range
     * @param value        The current value to find within the mapped range
     * @param clamp        Clamps the returning value within the range
     * @return The mapped value
     */
    public static float mapValueClamped(float valueCoord1, float valueCoord2,
                                        float mappedCoord1, float mappedCoord2, float value,
                                        boolean clamp) {
        // Min and max are taken so that ranges given in descending order clamp correctly too.
        if (clamp) {
            float min = Math.min(valueCoord1, valueCoord2);
            if (value < min)
                value = min;
            float max = Math.max(valueCoord1, valueCoord2);
            if (value > max)
                value = max;
        }

        // Example: (0, 10) to (100, 200) with value 5 gives proportion 0.5 and result 150. With
        // value 15, clamping gives 200; without clamping it gives 250.
        float valueSize = valueCoord2 - valueCoord1;
        float mappedSize = mappedCoord2 - mappedCoord1;
        // A zero-width input range uses proportion 1, so the result is mappedCoord2 rather than a
        // division by zero.
        float proportion = valueSize == 0 ? 1 : (value - valueCoord1) / valueSize;

        return mappedCoord1 + mappedSize * proportion;
    }

}
