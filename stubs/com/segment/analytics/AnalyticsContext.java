// Stand-in for Segment's AnalyticsContext: the context Segment attaches to calls; here only the
// current traits.
package com.segment.analytics;

public class AnalyticsContext {

    private final Traits traits;

    AnalyticsContext(Traits traits) {
        this.traits = traits;
    }

    public Traits traits() {
        return traits;
    }
}
