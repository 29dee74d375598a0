/*
 * Lists four scheduler kinds: main thread, new thread, IO and computation.
 */
package com.drarerex.frame.provider.enums;

public enum SchedulerType {
    MAIN_THREAD,
    NEW_THREAD,
    IO,
    COMPUTATION
}
