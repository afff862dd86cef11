/*
 * Holds an int level and reports whether it equals one.
 */
package app.model;

public class LevelOne {
    public int level;
    public LevelOne(int level) {
        this.level = level;
    }

    public boolean isLevelOne() {
        return 1 == level;
    }
}
