/*
 * Immutable request body holding one note string, set only by the constructor.
 */
package com.zalviren.carbon.model.request;

public class BaseNoteRequest {

    private final String note;

    public BaseNoteRequest(String note) {
        this.note = note;
    }
}
