package buffers;

/** The conditions a model download must meet: Wi-Fi only unless allowed otherwise. */
public final class TaskBuffer {
    public boolean requireWifi;

    public TaskBuffer() {
        this.requireWifi = false;
    }

    public TaskBuffer requireWifi() {
        this.requireWifi = true;
        return this;
    }
}
