package com.applovin.impl.mediation.debugger.ui.d;

import java.util.ArrayList;
import java.util.List;

/** The debugger's list of cells by section; a click on a cell goes to the listener. */
public class d_2 {
    /** Told which cell was clicked. */
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 position, c_2 cell);
    }

    public final List<List<c_2>> sections = new ArrayList<>();
    public a_2 listener;

    /** Hands a click on the cell at the position to the listener. */
    public final void click(com.applovin.impl.mediation.debugger.ui.d.a_2 position) {
        if (listener != null) {
            listener.onClick(position, sections.get(position.a).get(position.b));
        }
    }
}
