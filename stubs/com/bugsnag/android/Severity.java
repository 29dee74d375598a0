// Stand-in for Bugsnag's Severity: how serious a reported event is.
package com.bugsnag.android;

public enum Severity {
    ERROR,
    WARNING,
    INFO
}
