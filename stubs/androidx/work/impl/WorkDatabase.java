// Stand-in for androidx.work:work-runtime (WorkDatabase), which Maven Central does not serve as a jar.
package androidx.work.impl;

/** The database that holds WorkManager's work specs; the project only passes it along. */
public abstract class WorkDatabase {
}
