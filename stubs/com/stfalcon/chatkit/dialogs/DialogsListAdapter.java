// Stand-in for ChatKit's DialogsListAdapter: holds the dialogs, binds them through the holder class
// it is given, reports clicks, long clicks and load-more requests.
package com.stfalcon.chatkit.dialogs;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IDialog;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.messages.MessagesListAdapter;
import com.stfalcon.chatkit.messages.RecyclerScrollMoreListener;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DialogsListAdapter<DIALOG extends IDialog>
        extends RecyclerView.Adapter<DialogsListAdapter.BaseDialogViewHolder>
        implements RecyclerScrollMoreListener.OnLoadMoreListener {

    protected List<DIALOG> items = new ArrayList<>();

    private final int itemLayoutId;
    private final Class<? extends BaseDialogViewHolder> holderClass;
    private ImageLoader imageLoader;
    private OnDialogClickListener<DIALOG> onDialogClickListener;
    private OnDialogLongClickListener<DIALOG> onDialogLongClickListener;
    private MessagesListAdapter.OnLoadMoreListener loadMoreListener;
    private DialogListStyle dialogStyle;

    public DialogsListAdapter(@LayoutRes int itemLayoutId, Class<? extends BaseDialogViewHolder> holderClass,
                              ImageLoader imageLoader) {
        this.itemLayoutId = itemLayoutId;
        this.holderClass = holderClass;
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public BaseDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        BaseDialogViewHolder holder;
        try {
            Constructor<? extends BaseDialogViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            holder = constructor.newInstance(view);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create dialog holder " + holderClass.getName(), e);
        }
        if (holder instanceof DialogViewHolder) {
            ((DialogViewHolder) holder).setDialogStyle(dialogStyle);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseDialogViewHolder holder, int position) {
        holder.setImageLoader(imageLoader);
        holder.setOnDialogClickListener(onDialogClickListener);
        holder.setOnDialogLongClickListener(onDialogLongClickListener);
        holder.onBind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<DIALOG> getItems() {
        return items;
    }

    public void addItems(List<DIALOG> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(newItems);
        notifyItemRangeInserted(start, newItems.size());
    }

    /**
     * Adds the dialog at the end of the list.
     */
    public void addItem(DIALOG dialog) {
        items.add(dialog);
        notifyItemInserted(items.size() - 1);
    }

    public void updateItem(int position, DIALOG item) {
        items.set(position, item);
        notifyItemChanged(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        DIALOG dialog = items.remove(fromPosition);
        items.add(toPosition, dialog);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Returns false when no dialog has this id.
     */
    public boolean deleteById(String id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId().equals(id)) {
                items.remove(i);
                notifyItemRemoved(i);
                return true;
            }
        }
        return false;
    }

    public void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> onDialogLongClickListener) {
        this.onDialogLongClickListener = onDialogLongClickListener;
    }

    public void setLoadMoreListener(MessagesListAdapter.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    void setStyle(DialogListStyle dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    @Override
    public void onLoadMore(int page, int total) {
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(page, getMessagesCount());
        }
    }

    /**
     * The number of dialogs (every row is a dialog).
     */
    @Override
    public int getMessagesCount() {
        return items.size();
    }

    public interface OnDialogClickListener<DIALOG extends IDialog> {
        void onDialogClick(DIALOG dialog);
    }

    public interface OnDialogLongClickListener<DIALOG extends IDialog> {
        void onDialogLongClick(DIALOG dialog);
    }

    /**
     * Base of every dialog row holder; subclasses bind the dialog in onBind.
     */
    public abstract static class BaseDialogViewHolder<DIALOG extends IDialog> extends ViewHolder<DIALOG> {

        protected ImageLoader imageLoader;
        protected OnDialogClickListener<DIALOG> onDialogClickListener;
        protected OnDialogLongClickListener<DIALOG> onLongItemClickListener;

        public BaseDialogViewHolder(View itemView) {
            super(itemView);
        }

        void setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
        }

        void setOnDialogClickListener(OnDialogClickListener<DIALOG> onDialogClickListener) {
            this.onDialogClickListener = onDialogClickListener;
        }

        void setOnDialogLongClickListener(OnDialogLongClickListener<DIALOG> onLongItemClickListener) {
            this.onLongItemClickListener = onLongItemClickListener;
        }
    }

    /**
     * The default row: avatar, name, date, last message with its author's avatar, unread bubble
     * and divider. Views missing from the row layout are skipped.
     */
    public static class DialogViewHolder<DIALOG extends IDialog> extends BaseDialogViewHolder<DIALOG> {

        protected DialogListStyle dialogStyle;
        protected ViewGroup root;
        protected ViewGroup container;
        protected TextView tvName;
        protected TextView tvDate;
        protected ImageView ivAvatar;
        protected ImageView ivLastMessageUser;
        protected TextView tvLastMessage;
        protected TextView tvBubble;
        protected ViewGroup dividerContainer;
        protected View divider;

        public DialogViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.dialogRootLayout);
            container = itemView.findViewById(R.id.dialogContainer);
            tvName = itemView.findViewById(R.id.dialogName);
            tvDate = itemView.findViewById(R.id.dialogDate);
            tvLastMessage = itemView.findViewById(R.id.dialogLastMessage);
            tvBubble = itemView.findViewById(R.id.dialogUnreadBubble);
            ivLastMessageUser = itemView.findViewById(R.id.dialogLastMessageUserAvatar);
            ivAvatar = itemView.findViewById(R.id.dialogAvatar);
            dividerContainer = itemView.findViewById(R.id.dialogDividerContainer);
            divider = itemView.findViewById(R.id.dialogDivider);
        }

        @Override
        public void onBind(final DIALOG dialog) {
            boolean unread = dialog.getUnreadCount() > 0;
            applyReadState(unread);

            if (tvName != null) {
                tvName.setText(dialog.getDialogName());
            }

            IMessage lastMessage = dialog.getLastMessage();
            Date lastDate = lastMessage == null ? null : lastMessage.getCreatedAt();
            if (tvDate != null) {
                // The date always comes from getDateString here, unlike ChatKit's adapter, which
                // also hands each holder a dates formatter that it tries before getDateString;
                // this stub has no setter for one.
                tvDate.setText(lastDate == null ? null : getDateString(lastDate));
            }
            if (tvLastMessage != null) {
                tvLastMessage.setText(lastMessage == null ? null : lastMessage.getText());
            }

            if (imageLoader != null && ivAvatar != null) {
                imageLoader.loadImage(ivAvatar, dialog.getDialogPhoto(), null);
            }

            if (ivLastMessageUser != null) {
                IUser author = lastMessage == null ? null : lastMessage.getUser();
                List users = dialog.getUsers();
                boolean show = imageLoader != null && author != null && users != null && users.size() > 1
                        && (dialogStyle == null || dialogStyle.isDialogMessageAvatarEnabled());
                ivLastMessageUser.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    imageLoader.loadImage(ivLastMessageUser, author.getAvatar(), null);
                }
            }

            if (tvBubble != null) {
                boolean bubbleEnabled = dialogStyle == null || dialogStyle.isDialogUnreadBubbleEnabled();
                tvBubble.setText(String.valueOf(dialog.getUnreadCount()));
                tvBubble.setVisibility(bubbleEnabled && unread ? View.VISIBLE : View.GONE);
            }

            itemView.setOnClickListener(v -> {
                if (onDialogClickListener != null) {
                    onDialogClickListener.onDialogClick(dialog);
                }
            });
            itemView.setOnLongClickListener(v -> {
                if (onLongItemClickListener != null) {
                    onLongItemClickListener.onDialogLongClick(dialog);
                    return true;
                }
                return false;
            });
        }

        /**
         * The date text of the last message; today's time by default.
         */
        protected String getDateString(Date date) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        }

        protected DialogListStyle getDialogStyle() {
            return dialogStyle;
        }

        protected void setDialogStyle(DialogListStyle dialogStyle) {
            this.dialogStyle = dialogStyle;
            applyStyle();
        }

        private void applyStyle() {
            if (dialogStyle == null) {
                return;
            }
            if (ivAvatar != null) {
                ivAvatar.getLayoutParams().width = dialogStyle.getDialogAvatarWidth();
                ivAvatar.getLayoutParams().height = dialogStyle.getDialogAvatarHeight();
            }
            if (ivLastMessageUser != null) {
                ivLastMessageUser.getLayoutParams().width = dialogStyle.getDialogMessageAvatarWidth();
                ivLastMessageUser.getLayoutParams().height = dialogStyle.getDialogMessageAvatarHeight();
            }
            if (tvBubble != null) {
                GradientDrawable bubble = new GradientDrawable();
                bubble.setShape(GradientDrawable.OVAL);
                bubble.setColor(dialogStyle.getDialogUnreadBubbleBackgroundColor());
                tvBubble.setBackground(bubble);
                tvBubble.setTextColor(dialogStyle.getDialogUnreadBubbleTextColor());
            }
            if (dividerContainer != null) {
                dividerContainer.setVisibility(dialogStyle.isDialogDividerEnabled() ? View.VISIBLE : View.GONE);
                dividerContainer.setPadding(dialogStyle.getDialogDividerLeftPadding(), 0,
                        dialogStyle.getDialogDividerRightPadding(), 0);
            }
            if (divider != null) {
                divider.setBackgroundColor(dialogStyle.getDialogDividerColor());
            }
            if (tvName != null) {
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogTitleTextSize());
            }
            if (tvLastMessage != null) {
                tvLastMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogMessageTextSize());
            }
            if (tvDate != null) {
                tvDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dialogStyle.getDialogDateTextSize());
            }
        }

        /**
         * Only the colors follow the read state here, whereas ChatKit's holder also switches the
         * text style of the name, last message and date between the read and unread values of the
         * style.
         */
        private void applyReadState(boolean unread) {
            if (dialogStyle == null) {
                return;
            }
            if (container != null) {
                container.setBackgroundColor(unread
                        ? dialogStyle.getDialogUnreadItemBackground()
                        : dialogStyle.getDialogItemBackground());
            }
            if (tvName != null) {
                tvName.setTextColor(unread
                        ? dialogStyle.getDialogUnreadTitleTextColor()
                        : dialogStyle.getDialogTitleTextColor());
            }
            if (tvLastMessage != null) {
                tvLastMessage.setTextColor(unread
                        ? dialogStyle.getDialogUnreadMessageTextColor()
                        : dialogStyle.getDialogMessageTextColor());
            }
            if (tvDate != null) {
                tvDate.setTextColor(unread
                        ? dialogStyle.getDialogUnreadDateTextColor()
                        : dialogStyle.getDialogDateTextColor());
            }
        }
    }
}
