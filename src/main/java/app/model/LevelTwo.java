/*
 * Holds an int level and reports whether it equals two.
 */
package app.model;

public class LevelTwo {
    public int level;
    public LevelTwo(int level) {
        this.level = level;
    }
    public boolean isLevelTwo() {
        return level == 2;
    }
}
