// Stand-in for Google Data Transport (com.google.android.datatransport:transport-runtime): JobInfoSchedulerService.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/** The JobService that uploads queued transport events; nothing is uploaded here, so each job ends at once. */
public class JobInfoSchedulerService extends JobService {
    /** The id of the scheduled upload job. */
    public static int a;

    @Override
    public boolean onStartJob(JobParameters params) {
        jobFinished(params, false);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
