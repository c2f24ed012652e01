// Stand-in for the Smaato SDK (com.smaato.android.sdk): AdQualityViolationReporter.
package com.smaato.sdk.core.violationreporter;

import java.util.ArrayList;
import java.util.List;

/** Collects ad-quality violations seen in ads (kept; there is no report server). */
public class AdQualityViolationReporter {
    public final List<String> violations = new ArrayList<>();

    public static void a(AdQualityViolationReporter reporter, String violation) {
        reporter.violations.add(violation);
    }
}
