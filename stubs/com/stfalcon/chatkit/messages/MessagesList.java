// Stand-in for ChatKit's MessagesList: a RecyclerView drawn bottom-up that reads its style from
// xml and asks the adapter for older messages when scrolled near the top.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IMessage;

public class MessagesList extends RecyclerView {

    private final MessagesListStyle messagesListStyle;
    private RecyclerScrollMoreListener scrollMoreListener;

    public MessagesList(Context context) {
        this(context, null);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagesList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        messagesListStyle = MessagesListStyle.parse(context, attrs);
    }

    /**
     * A MessagesListAdapter set through the plain RecyclerView setter is set up as well.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // This stub passes any other adapter on to the plain RecyclerView setter, unlike ChatKit's
        // MessagesList, which throws an IllegalArgumentException for any adapter set through this
        // method.
        if (adapter instanceof MessagesListAdapter) {
            setAdapter((MessagesListAdapter<?>) adapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    public <MESSAGE extends IMessage> void setAdapter(MessagesListAdapter<MESSAGE> adapter) {
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                true);

        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        adapter.setStyle(messagesListStyle);

        if (scrollMoreListener != null) {
            removeOnScrollListener(scrollMoreListener);
        }
        scrollMoreListener = new RecyclerScrollMoreListener(layoutManager, adapter);
        addOnScrollListener(scrollMoreListener);
        super.setAdapter(adapter);
    }
}
