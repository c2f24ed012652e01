package model;

import encoding.EventConfig;

/** Sends the usage events of translation on the event configuration's executor. */
public final class ProtoTaskListener {
    public final EventConfig eventConfig;

    public ProtoTaskListener(EventConfig eventConfig) {
        this.eventConfig = eventConfig;
    }
}
