package com.drarerex.frame.model.event;

/**
 * Posted on the shared event bus by a nest presenter once its view is attached; the waiting
 * NestActivity.Builder answers with OpenFragmentInsideNestEvent.
 */
public class NestActivityReadyEvent {
}
