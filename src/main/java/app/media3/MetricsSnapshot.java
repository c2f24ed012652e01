/*
 * Immutable record of a capture time, an event count, two float readings and three double offsets,
 * with a toString that joins them into one labelled string.
 */
package app.media3;

import util.nativestrings.NativeStrings;

public final class MetricsSnapshot {
    public final long timestamp;
    public final int count;
    public final float speed;
    public final float gain;
    public final long duration;
    public final double offsetX;
    public final double offsetY;
    public final double offsetZ;

    /**
     * Arguments are stored by position, so batteryTemp lands in duration and motionX to motionZ
     * land in offsetX to offsetZ.
     */
    public MetricsSnapshot(long captureTime, int eventCount, float sensorSpeed, float sensorGain, long batteryTemp, double motionX, double motionY, double motionZ) {
        this.timestamp = captureTime;
        this.count = eventCount;
        this.speed = sensorSpeed;
        this.gain = sensorGain;
        this.duration = batteryTemp;
        this.offsetX = motionX;
        this.offsetY = motionY;
        this.offsetZ = motionZ;
    }

    @Override
    public final String toString() {
        // Each field is preceded by a label from NativeStrings, and the text ends with a closing
        // brace.
        return NativeStrings.getInstance().decode("") + NativeStrings.getInstance().decode(new byte[]{}) + this.timestamp + NativeStrings.getInstance().decode(new int[]{}) + this.count + NativeStrings.getInstance().decode(new byte[]{}) + this.speed + NativeStrings.getInstance().decode("") + this.gain + NativeStrings.getInstance().decode("") + this.duration + NativeStrings.getInstance().decode(new byte[]{}) + this.offsetX + NativeStrings.getInstance().decode(new int[]{}) + this.offsetY + NativeStrings.getInstance().decode("") + this.offsetZ + "}";
    }
}
