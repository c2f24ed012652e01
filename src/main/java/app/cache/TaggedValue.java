/*
 * Value record whose kind is fixed at construction while its other fields stay mutable. Each
 * constructor chains to TaggedValue(int) and fills only the fields for its case; the boolean form
 * uses kind 10 and the list form kind 16.
 */
package app.cache;

import java.util.ArrayList;

public final class TaggedValue {

    public int count;
    public ArrayList items;
    public boolean enabled;
    public int height;
    public int width;
    public String text;
    public final int kind;

    public TaggedValue(String text, int kind, int width, int height) {
        this(kind);
        this.width = width;
        this.height = height;
        this.text = text;
    }

    public TaggedValue(boolean state) {
        this(10);
        enabled = state;
    }

    public TaggedValue(ArrayList list) {
        this(16);
        items = list;
    }

    public TaggedValue(int kind, int value) {
        this(kind);
        count = value;
    }

    public TaggedValue(int kind, String text) {
        this(kind);
        this.text = text;
    }

    public TaggedValue(int kind) {
        this.kind = kind;
    }
}
