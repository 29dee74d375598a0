/*
 * Immutable request body wrapping one data string passed at construction.
 */
package com.zalviren.carbon.model.request;

public class ExportConnectionRequest {

    private final String data;

    public ExportConnectionRequest(String data) {
        this.data = data;
    }
}
