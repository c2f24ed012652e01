package n4;

import app.cache.PrefetchScheduler;

/**
 * One entry of a PrefetchScheduler, parsed from its fields in this order: key (a package name or
 * one of the scheduler's special keys), target, launch interval, cooldown in days and an
 * enabled flag. A missing or unreadable number leaves 0; a missing flag leaves the entry enabled.
 */
public final class ScheduleEntry {
    public final PrefetchScheduler owner;
    public final Object key;
    public final String target;
    public int interval;
    public long cooldownDays;
    public boolean enabled = true;

    public ScheduleEntry(PrefetchScheduler owner, String[] fields) {
        this.owner = owner;
        this.key = fields.length > 0 ? fields[0].trim() : owner.emptyValue;
        this.target = fields.length > 1 ? fields[1].trim() : owner.emptyValue;
        if (fields.length > 2) {
            try {
                interval = Integer.parseInt(fields[2].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        if (fields.length > 3) {
            try {
                cooldownDays = Long.parseLong(fields[3].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        if (fields.length > 4) {
            String flag = fields[4].trim();
            enabled = flag.equals("1") || flag.equalsIgnoreCase("true");
        }
    }
}
