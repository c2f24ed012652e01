package app.lifecycle;

/** What a StartStopOwner hosts: started follows its lifecycle between ON_START and ON_STOP. */
public class Host {
    public boolean started;
}
