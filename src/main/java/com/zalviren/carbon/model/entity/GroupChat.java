/*
 * Firestore document that maps a chat id to a map of relations, with string keys and long values.
 * @PropertyName on the fields and accessors binds them to the chat_id and relations keys.
 */
package com.zalviren.carbon.model.entity;

import com.google.firebase.firestore.PropertyName;

import java.util.HashMap;
import java.util.Map;

public class GroupChat {
    @PropertyName("chat_id")
    private String chatId;
    @PropertyName("relations")
    private Map<String, Long> relations;

    public GroupChat() {
    }

    public GroupChat(String chatId) {
        this.chatId = chatId;
    }


    public GroupChat(String chatId, Map<String, Long> relations) {
        this.chatId = chatId;
        this.relations = relations;
    }

    @PropertyName("chat_id")
    public String getChatId() {
        return chatId;
    }

    /**
     * The chat_id annotation binds this setter to the chatId field.
     */
    @PropertyName("chat_id")
    public void setUpdatedAt(String chatId) {
        this.chatId = chatId;
    }

    @PropertyName("relations")
    public Map<String, Long> getRelations() {
        // Lazily creates an empty map, so callers never get null and can add entries directly to
        // the stored map.
        if (relations == null) {
            relations = new HashMap<>();
        }
        return relations;
    }

    @PropertyName("relations")
    public void setRelations(Map<String, Long> relations) {
        this.relations = relations;
    }
}
