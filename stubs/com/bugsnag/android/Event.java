// Stand-in for Bugsnag's Event: one reported error, as the callbacks see it. Handled reports
// start at WARNING severity.
package com.bugsnag.android;

public class Event {

    private final Throwable originalError;

    private Severity severity = Severity.WARNING;

    Event(Throwable originalError) {
        this.originalError = originalError;
    }

    public Throwable getOriginalError() {
        return originalError;
    }

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }
}
