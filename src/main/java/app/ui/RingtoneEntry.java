package app.ui;

/** One contact in the ringtone contact picker: its contacts row id and display name. */
public final class RingtoneEntry {
    public final String contactId;
    public final String name;

    public RingtoneEntry(String contactId, String name) {
        this.contactId = contactId;
        this.name = name;
    }
}
