/*
 * Holds one zodiac sign: its key, its display name, and its start and end days as month.day
 * strings such as "3.21". The constructor sets all four.
 */
package app.zodiac;

/**
 * 星座。
 */
public class ZodiacSign {

    public String key;
    public String name;
    // "3.21"
    public String startDate;
    /**
     * The end day is inclusive. For example, "4.19" ends the "1" sign and the "2" sign starts at
     * "4.20".
     */
    public String endDate;

    public ZodiacSign(String key, String name, String start, String end) {
        this.key = key;
        this.name = name;
        startDate = start;
        endDate = end;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getKey() {
        return key;
    }
}
