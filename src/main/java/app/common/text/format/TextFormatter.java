package app.common.text.format;

/** Fills an empty value for display. */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** The value, or fallback when it is null or empty. */
    public static String format(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }
}
