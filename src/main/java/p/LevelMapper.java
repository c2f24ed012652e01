package p;

/**
 * Maps a log level index (1 stderr, 2 quiet, 3 panic, 4 fatal, 5 error, 6 warning, 7 info,
 * 8 verbose, 9 debug, 10 trace) to its position counted from 0, the order that the native bridge
 * checks: 2 to 4 are errors, 5 a warning.
 */
public final class LevelMapper {
    private LevelMapper() {
    }

    public static int map(int levelIndex) {
        if (levelIndex < 1 || levelIndex > 10) {
            return 9;
        }
        return levelIndex - 1;
    }
}
