package com.applovin.impl.privacy.a;

import java.util.ArrayList;
import java.util.List;

/** The consent flow: its steps run one after another; the flow ends after the last step. */
public final class c_2 {
    /** One step of the flow. */
    public static final class a_2 {
        public final String name;

        public a_2(String name) {
            this.name = name;
        }
    }

    /** Told when a step of the flow is done. */
    public interface b_2 {
        void onFlowCompleted(a_2 step);
    }

    public final List<a_2> completed = new ArrayList<>();

    /** A step is done: it is recorded. */
    public static void d(c_2 flow, a_2 step) {
        synchronized (flow.completed) {
            flow.completed.add(step);
        }
    }

    /** A step is done: it is recorded, then listener hears of it. */
    public static void e(c_2 flow, b_2 listener, a_2 step) {
        d(flow, step);
        listener.onFlowCompleted(step);
    }
}
