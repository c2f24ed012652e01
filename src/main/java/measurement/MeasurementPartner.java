package measurement;

/** The integration partner named in measurement sessions: its name and version. */
public final class MeasurementPartner {
    public final String name;
    public final String version;

    public MeasurementPartner(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
