/*
 * Wraps one short array in a final field, storing the given reference without copying it.
 */
package ads.banner.controller;

public final class ShortArrayHolder {
    public final short[] samples;

    public ShortArrayHolder(short[] samples) {
        this.samples = samples;
    }
}
