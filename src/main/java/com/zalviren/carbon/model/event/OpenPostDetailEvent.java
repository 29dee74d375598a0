package com.zalviren.carbon.model.event;

import com.zalviren.carbon.model.entity.Post;

/**
 * Opens a post's detail; isFocusCommentInput asks the detail to focus its comment input.
 */
public class OpenPostDetailEvent {
    private final Post post;
    private final boolean isFocusCommentInput;

    public OpenPostDetailEvent(Post post, boolean isFocusCommentInput) {
        this.post = post;
        this.isFocusCommentInput = isFocusCommentInput;
    }

    public Post getPost() {
        return post;
    }

    public boolean isFocusCommentInput() {
        return isFocusCommentInput;
    }
}
