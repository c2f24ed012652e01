/*
 * Runnable that holds an owner, source and target arrays, and an index window from, to and offset.
 * When from < to, run reads target[offset + from] and then throws NullPointerException; otherwise
 * it does nothing.
 */
package app.render;

public final class FloatRangeTask implements Runnable {

    public final RenderOwner owner;
    public final float[] source;
    public final float[] target;
    public final int from;
    public final int to;
    public final int offset;

    public FloatRangeTask(RenderOwner owner, int from, int to, int offset, float[] source, float[] target) {
        this.owner = owner;
        this.from = from;
        this.to = to;
        this.offset = offset;
        this.source = source;
        this.target = target;
    }

    @Override
    public final void run() {
        if (from < to) {
            float value = target[offset + from];
            throw new NullPointerException();
        }
    }
}
