/*
 * Selects deferred or immediate fragment commits, optionally allowing state loss.
 */
package com.drarerex.frame.provider.enums;

public enum CommitState {
    COMMIT,
    COMMIT_ALLOWING_STATE_LOSS,
    COMMIT_NOW,
    COMMIT_NOW_ALLOWING_STATE_LOSS
}
