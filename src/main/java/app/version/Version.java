/*
 * Holds version constants; NAME joins MAJOR, MINOR, a zero patch and a snapshot tag into
 * 1.26.0-SNAPSHOT.
 */
package app.version;

public abstract class Version {

    public static final Integer MAJOR = 1;
    public static final Integer MINOR = 26;
    public static final String NAME = new StringBuilder()
            .append(MAJOR)
            .append(".")
            .append(MINOR)
            .append(".")
            .append(0)
            .append("-SNAPSHOT")
            .toString();
}
