/*
 * Funnels every logging call, whatever its level or throwable, into dispatchLog, which records the
 * message as a Bugsnag breadcrumb through BreadcrumbHelper when the condition flag is true. The If
 * and Full variants take that flag, and the plain forms pass true. LogType names the levels shared
 * with BreadcrumbHelper.
 */
package com.drarerex.frame.provider.helper;

public class Logger {

    public static void debug(final String tag, final String message) {
        debugIf(tag, message, true);
    }

    public static void debugIf(final String tag, final String message, boolean condition) {
        logInternal(tag, message, LogType.DEBUG, condition);
    }

    public static void debugLocal(final String tag, final String message) {
        // Passes false, so this call records nothing.
        debugIf(tag, message, false);
    }

    public static void error(final String tag, String message) {
        errorIf(tag, message, true);
    }

    public static void errorWithThrowable(final String tag, String message,
                                          Throwable throwable) {
        // Always records, and the throwable's message is added to the breadcrumb text.
        errorFull(tag, message, true, throwable);
    }

    public static void errorIf(final String tag, String message, boolean condition) {
        errorFull(tag, message, condition, null);
    }

    public static void errorFull(final String tag, String message,
                                 boolean condition, Throwable throwable) {
        dispatchLog(tag, message, LogType.ERROR, condition, throwable);
    }

    public static void info(final String tag, final String message) {
        infoIf(tag, message, true);
    }

    public static void infoIf(final String tag, final String message, boolean condition) {
        logInternal(tag, message, LogType.INFO, condition);
    }

    /**
     * Entry point used by BreadcrumbHelper.reportEvent; it always records, including the
     * throwable's message.
     */
    public static void log(final String tag, final String message, final LogType logType, final Throwable exception) {
        dispatchLog(tag, message, logType, true, exception);
    }

    private static void logInternal(final String tag, final String message,
                                    final LogType logType, boolean condition) {
        dispatchLog(tag, message, logType, condition, null);
    }

    private static void dispatchLog(final String tag, final String message, LogType logType,
                               final boolean condition, final Throwable throwable) {

        // When the flag is true, the throwable's message, if any, is appended to the breadcrumb
        // and long text is split into pieces.
        if (condition) {
            // leaves a Bugsnag breadcrumb
            BreadcrumbHelper.leaveBreadcrumb(tag, message, throwable);
        }
    }

    public static void warning(final String tag, final String message) {
        warningIf(tag, message, true);
    }

    public static void warningWithThrowable(final String tag, final String message,
                                            final Throwable throwable) {
        warningFull(tag, message, true, throwable);
    }

    public static void warningIf(final String tag, final String message, final boolean condition) {
        warningFull(tag, message, condition, null);
    }

    public static void warningFull(final String tag, final String message, final boolean condition,
                                   final Throwable throwable) {
        dispatchLog(tag, message, LogType.WARNING, condition, throwable);
    }

    /**
     * The helpers here pass DEBUG, INFO, WARNING and ERROR; BreadcrumbHelper maps only ERROR to
     * error severity.
     */
    public enum LogType {
        DEBUG,
        INFO,
        VERBOSE,
        WARNING,
        ERROR,
        WTF
    }
}
