// Stand-in for ChatKit's MessagesListAdapter: the messages of a conversation, newest first (the
// list is drawn bottom-up), with a date header after each day's messages; selection, copying,
// click listeners and load-more requests.
package com.stfalcon.chatkit.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MessagesListAdapter<MESSAGE extends IMessage>
        extends RecyclerView.Adapter<ViewHolder>
        implements RecyclerScrollMoreListener.OnLoadMoreListener {

    protected final MessageHolders holders;
    protected final List<Wrapper> items = new ArrayList<>();

    private final String senderId;
    private final ImageLoader imageLoader;
    private final SparseArray<OnMessageViewClickListener> viewClickListenersArray = new SparseArray<>();

    private int selectedItemsCount;
    private SelectionListener selectionListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMessageClickListener<MESSAGE> onMessageClickListener;
    private RecyclerView.LayoutManager layoutManager;
    private MessagesListStyle messagesListStyle;
    private DateFormatter.Formatter dateHeadersFormatter;

    public MessagesListAdapter(String senderId, MessageHolders holders, ImageLoader imageLoader) {
        this.senderId = senderId;
        this.holders = holders;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holders.getHolder(parent, viewType, messagesListStyle);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Wrapper wrapper = items.get(position);
        holders.bind(holder, wrapper.item, wrapper.isSelected, imageLoader,
                clickListenerFor(wrapper), longClickListenerFor(wrapper),
                dateHeadersFormatter, viewClickListenersArray);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return holders.getViewType(items.get(position).item, senderId);
    }

    @Override
    public void onLoadMore(int page, int total) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, getMessagesCount());
        }
    }

    /**
     * The number of messages, date headers not counted.
     */
    @Override
    public int getMessagesCount() {
        int count = 0;
        for (Wrapper wrapper : items) {
            if (wrapper.item instanceof IMessage) {
                count++;
            }
        }
        return count;
    }

    /**
     * Adds a new message at the bottom of the list, with a date header when it starts a new day.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        Date date = message.getCreatedAt();
        boolean newDay = date != null && (items.isEmpty() || !isSameDay(date, dateOf(items.get(0))));
        if (newDay) {
            items.add(0, new Wrapper<>(date));
        }
        items.add(0, new Wrapper<>(message));
        notifyItemRangeInserted(0, newDay ? 2 : 1);
        if (layoutManager != null && scroll) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Adds older messages at the top of the list. The messages come newest first unless reverse is
     * set.
     */
    public void addToEnd(List<MESSAGE> messages, boolean reverse) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        // This stub reverses a copy, so the caller's list keeps its order; ChatKit's adapter
        // reverses the passed list itself.
        List<MESSAGE> list = new ArrayList<>(messages);
        if (reverse) {
            Collections.reverse(list);
        }
        if (!items.isEmpty()) {
            // The last header is generated again below when its day continues in the new page.
            int lastIndex = items.size() - 1;
            Object last = items.get(lastIndex).item;
            Date firstDate = list.get(0).getCreatedAt();
            if (last instanceof Date && firstDate != null && isSameDay((Date) last, firstDate)) {
                items.remove(lastIndex);
                notifyItemRemoved(lastIndex);
            }
        }
        int oldSize = items.size();
        generateDateHeaders(list);
        notifyItemRangeInserted(oldSize, items.size() - oldSize);
    }

    /**
     * Replaces the message with the same id. Returns false when it is not in the list.
     */
    public boolean update(MESSAGE message) {
        int position = getMessagePositionById(message.getId());
        if (position < 0) {
            return false;
        }
        Wrapper wrapper = items.get(position);
        Wrapper<MESSAGE> element = new Wrapper<>(message);
        element.isSelected = wrapper.isSelected;
        items.set(position, element);
        notifyItemChanged(position);
        return true;
    }

    public void deleteById(String id) {
        int position = getMessagePositionById(id);
        if (position < 0) {
            return;
        }
        boolean wasSelected = items.get(position).isSelected;
        items.remove(position);
        notifyItemRemoved(position);
        recountDateHeaders();
        if (wasSelected) {
            selectedItemsCount--;
            notifySelectionChanged();
        }
    }

    public void deleteSelectedMessages() {
        for (int i = items.size() - 1; i >= 0; i--) {
            Wrapper wrapper = items.get(i);
            if (wrapper.isSelected && wrapper.item instanceof IMessage) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
        recountDateHeaders();
        selectedItemsCount = 0;
        notifySelectionChanged();
    }

    /**
     * Kept under the called name: binds every row again.
     */
    public void K() {
        notifyDataSetChanged();
    }

    /**
     * Long clicks start selecting; the listener hears the selected count after every change.
     */
    public void enableSelectionMode(SelectionListener selectionListener) {
        if (selectionListener == null) {
            throw new IllegalArgumentException("SelectionListener must not be null");
        }
        this.selectionListener = selectionListener;
    }

    public ArrayList<MESSAGE> getSelectedMessages() {
        ArrayList<MESSAGE> selected = new ArrayList<>();
        for (Wrapper wrapper : items) {
            if (wrapper.isSelected && wrapper.item instanceof IMessage) {
                selected.add((MESSAGE) wrapper.item);
            }
        }
        return selected;
    }

    /**
     * The selected messages' texts, one per paragraph; oldest first when reverse is set.
     */
    public String getSelectedMessagesText(Formatter<MESSAGE> formatter, boolean reverse) {
        ArrayList<MESSAGE> selected = getSelectedMessages();
        if (reverse) {
            Collections.reverse(selected);
        }
        StringBuilder builder = new StringBuilder();
        for (MESSAGE message : selected) {
            if (builder.length() > 0) {
                builder.append("\n\n");
            }
            builder.append(formatter != null ? formatter.format(message) : message.getText());
        }
        return builder.toString();
    }

    /**
     * Puts the selected messages' texts on the clipboard and ends the selection.
     */
    public void copySelectedMessagesText(Context context, Formatter<MESSAGE> formatter, boolean reverse) {
        String text = getSelectedMessagesText(formatter, reverse);
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        }
        unselectAllItems();
    }

    public void unselectAllItems() {
        for (int i = 0; i < items.size(); i++) {
            Wrapper wrapper = items.get(i);
            if (wrapper.isSelected) {
                wrapper.isSelected = false;
                notifyItemChanged(i);
            }
        }
        selectedItemsCount = 0;
        notifySelectionChanged();
    }

    public void setOnMessageClickListener(OnMessageClickListener<MESSAGE> onMessageClickListener) {
        this.onMessageClickListener = onMessageClickListener;
    }

    /**
     * Clicks on the view with this id inside a message row report the row's message.
     */
    public void registerViewClickListener(@IdRes int viewId, OnMessageViewClickListener<MESSAGE> listener) {
        viewClickListenersArray.append(viewId, listener);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setDateHeadersFormatter(DateFormatter.Formatter dateHeadersFormatter) {
        this.dateHeadersFormatter = dateHeadersFormatter;
    }

    void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    void setStyle(MessagesListStyle style) {
        this.messagesListStyle = style;
    }

    private void generateDateHeaders(List<MESSAGE> messages) {
        for (int i = 0; i < messages.size(); i++) {
            MESSAGE message = messages.get(i);
            items.add(new Wrapper<>(message));
            Date date = message.getCreatedAt();
            if (date == null) {
                continue;
            }
            if (i + 1 < messages.size()) {
                Date next = messages.get(i + 1).getCreatedAt();
                if (next == null || !isSameDay(date, next)) {
                    items.add(new Wrapper<>(date));
                }
            } else {
                items.add(new Wrapper<>(date));
            }
        }
    }

    /**
     * Removes date headers whose day has no message left right below them.
     */
    private void recountDateHeaders() {
        for (int i = items.size() - 1; i >= 0; i--) {
            Object item = items.get(i).item;
            if (!(item instanceof Date)) {
                continue;
            }
            Date below = i > 0 ? dateOf(items.get(i - 1)) : null;
            boolean orphan = i == 0 || items.get(i - 1).item instanceof Date
                    || below == null || !isSameDay((Date) item, below);
            if (orphan) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    private int getMessagePositionById(String id) {
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i).item;
            if (item instanceof IMessage && ((IMessage) item).getId().equals(id)) {
                return i;
            }
        }
        return -1;
    }

    private static Date dateOf(Wrapper wrapper) {
        return wrapper.item instanceof IMessage ? ((IMessage) wrapper.item).getCreatedAt() : (Date) wrapper.item;
    }

    private static boolean isSameDay(Date first, Date second) {
        return first != null && second != null && DateFormatter.isSameDay(first, second);
    }

    private View.OnClickListener clickListenerFor(final Wrapper wrapper) {
        return view -> {
            if (selectionListener != null && selectedItemsCount > 0) {
                toggleSelection(wrapper);
            } else if (onMessageClickListener != null) {
                onMessageClickListener.onMessageClick((MESSAGE) wrapper.item);
            }
        };
    }

    private View.OnLongClickListener longClickListenerFor(final Wrapper wrapper) {
        return view -> {
            if (selectionListener == null) {
                return false;
            }
            toggleSelection(wrapper);
            return true;
        };
    }

    private void toggleSelection(Wrapper wrapper) {
        int position = items.indexOf(wrapper);
        if (position < 0) {
            return;
        }
        wrapper.isSelected = !wrapper.isSelected;
        selectedItemsCount += wrapper.isSelected ? 1 : -1;
        notifyItemChanged(position);
        notifySelectionChanged();
    }

    private void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItemsCount);
        }
    }

    /**
     * One row of the list: a message or a date header, and whether it is selected.
     */
    public static class Wrapper<DATA> {
        public DATA item;
        public boolean isSelected;

        Wrapper(DATA item) {
            this.item = item;
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int page, int totalItemsCount);
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    public interface OnMessageClickListener<MESSAGE extends IMessage> {
        void onMessageClick(MESSAGE message);
    }

    public interface OnMessageViewClickListener<MESSAGE extends IMessage> {
        void onMessageViewClick(View view, MESSAGE message);
    }

    /**
     * Turns a message into the text copied for it.
     */
    public interface Formatter<MESSAGE> {
        String format(MESSAGE message);
    }
}
