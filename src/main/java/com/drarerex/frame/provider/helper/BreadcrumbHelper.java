/*
 * Routes tagged messages to Logger, and through it to breadcrumbs, and sends any throwable that
 * comes with them to Bugsnag as a handled error. Every public logging method ends in reportEvent,
 * which picks a severity from the log type and from whether the caller asks for a report.
 * leaveBreadcrumb builds the breadcrumb text and cuts long text into pieces.
 */
package com.drarerex.frame.provider.helper;

import com.bugsnag.android.Bugsnag;
import com.bugsnag.android.Event;
import com.bugsnag.android.Severity;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.helper.Logger.LogType;
import com.drarerex.frame.provider.utils.TextUtilsFrame;

public class BreadcrumbHelper {
    private BreadcrumbHelper() {
    }

    public static void debug(final String tag, final String message) {
        log(tag, message, LogType.DEBUG);
    }

    public static void logError(final String tag, final String message, final Throwable e) {
        // Reporting is requested only when a throwable is present; without one nothing is sent to
        // Bugsnag anyway.
        logErrorOptional(tag, message, e, e != null);
    }

    public static void logErrorOptional(final String tag, final String message, final Throwable e, final boolean shouldReport) {
        reportEvent(tag, message, LogType.ERROR, e, shouldReport);
    }

    public static void info(final String tag, final String message) {
        log(tag, message, LogType.INFO);
    }

    /**
     * Runs as the Bugsnag callback; its return value, the application's shouldReport, decides
     * whether the event is sent or dropped.
     */
    private static boolean applySeverity(Severity severity, Event event) {
        event.setSeverity(severity);
        return FrameApp.getInstance().shouldReport();
    }

    public static void leaveBreadcrumb(final String tag, final String message,
                                       final Throwable exception) {
        if (TextUtilsFrame.isNotEmpty(message)) {
            final String breadcrumb = tag + " " + message;
            // Becomes the breadcrumb followed by the exception's message; when there is no
            // exception or its message is empty, the plain breadcrumb is used below.
            String exceptionMessage = null;
            if (exception != null) {
                exceptionMessage = exception.getMessage();
                if (TextUtilsFrame.isNotEmpty(exceptionMessage)) {
                    exceptionMessage = breadcrumb + " " + exceptionMessage;
                }
            }
            final String finalMessage;
            if (TextUtilsFrame.isNotEmpty(exceptionMessage)) {
                finalMessage = exceptionMessage;
            } else {
                finalMessage = breadcrumb;
            }
            // long messages are split into breadcrumbs of at most 140 characters
            if (finalMessage.length() > 140) {
                // Example: 300 characters gives times 2, so three breadcrumbs cover 0 to 140, 140
                // to 280 and 280 to 300.
                int max_length = 140;
                int length = finalMessage.toCharArray().length;
                int times = length / max_length;
                for (int i = 0; i <= times; i++) {
                    Bugsnag.leaveBreadcrumb(finalMessage.substring(i * max_length, Math.min((i + 1) * max_length, length)));
                }
            } else {
                Bugsnag.leaveBreadcrumb(finalMessage);
            }
        }
    }

    private static void log(final String tag, final String message, final LogType logType) {
        logWithThrowable(tag, message, logType, null);
    }

    private static void logWithThrowable(final String tag, final String message,
                                         final LogType type,
                                         final Throwable e) {
        reportEvent(tag, message, type, e, false);
    }

    private static void reportEvent(String tag, String message, LogType type, final Throwable exception, final boolean shouldReport) {
        Logger.log(tag, message, type, exception);
        // ERROR maps to Severity.ERROR, and every other type, including DEBUG and INFO, maps to
        // WARNING.
        Severity severity = LogType.ERROR == type ? Severity.ERROR : Severity.WARNING;
        if (exception != null) {
            // An exception the caller chose not to report is still sent, but its severity drops to
            // INFO.
            if (!shouldReport) {
                severity = Severity.INFO;
            }
            final Severity finalSeverity = severity;
            Bugsnag.notify(exception, event -> applySeverity(finalSeverity, event));
        }
    }

    public static void logWarning(final String tag, final String message, final Throwable e) {
        // Unlike logError, a warning asks for a report even when the throwable is null, though
        // nothing is sent without one.
        logWarningOptional(tag, message, e, true);
    }

    public static void logWarningOptional(final String tag, final String message, final Throwable e,
                                          final boolean shouldReport) {
        reportEvent(tag, message, LogType.WARNING, e, shouldReport);
    }
}
