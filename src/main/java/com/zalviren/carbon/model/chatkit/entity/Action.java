package com.zalviren.carbon.model.chatkit.entity;

import com.google.firebase.firestore.PropertyName;

import java.util.Map;

/**
 * One member's action on a chat document: its results and the times they were taken, each keyed
 * by the id of what was acted on.
 */
public class Action {

    private Map<String, Object> result;

    private Map<String, Object> takenAt;

    public Action() {}

    public Map<String, Object> getResult() {
        return result;
    }

    public void setResult(Map<String, Object> result) {
        this.result = result;
    }

    @PropertyName("taken_at")
    public Map<String, Object> getTakenAt() {
        return takenAt;
    }

    @PropertyName("taken_at")
    public void setTakenAt(Map<String, Object> takenAt) {
        this.takenAt = takenAt;
    }
}
