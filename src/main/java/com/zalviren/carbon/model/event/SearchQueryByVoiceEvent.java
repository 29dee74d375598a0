/*
 * Immutable event carrying a search query string that is fixed at construction.
 */
package com.zalviren.carbon.model.event;

public class SearchQueryByVoiceEvent {

    private final String query;

    public SearchQueryByVoiceEvent(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

}
