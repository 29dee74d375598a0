// Stand-in for ChatKit's DialogsList: a vertical RecyclerView of dialogs that reads its style from
// xml and asks the adapter for more rows near the end.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.messages.RecyclerScrollMoreListener;

public class DialogsList extends RecyclerView {

    private final DialogListStyle dialogStyle;
    private RecyclerScrollMoreListener scrollMoreListener;

    public DialogsList(Context context) {
        this(context, null);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dialogStyle = DialogListStyle.parse(context, attrs);
    }

    /**
     * A DialogsListAdapter set through the plain RecyclerView setter is set up as well.
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Other adapters reach the plain RecyclerView here, whereas ChatKit's DialogsList rejects
        // any adapter set this way with an IllegalArgumentException.
        if (adapter instanceof DialogsListAdapter) {
            setAdapter((DialogsListAdapter<?>) adapter);
        } else {
            super.setAdapter(adapter);
        }
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);

        setItemAnimator(itemAnimator);
        setLayoutManager(layoutManager);
        adapter.setStyle(dialogStyle);

        if (scrollMoreListener != null) {
            removeOnScrollListener(scrollMoreListener);
        }
        scrollMoreListener = new RecyclerScrollMoreListener(layoutManager, adapter);
        addOnScrollListener(scrollMoreListener);
        super.setAdapter(adapter);
    }
}
