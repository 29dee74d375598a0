// Stand-in for ChatKit's MessageHolders: decides the view type of every list item (date header,
// registered content type, image or text; incoming or outcoming) and creates and binds its holder.
package com.stfalcon.chatkit.messages;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.IUser;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.DateFormatter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MessageHolders {

    static final int VIEW_TYPE_DATE_HEADER = 130;
    static final int VIEW_TYPE_TEXT_MESSAGE = 131;
    static final int VIEW_TYPE_IMAGE_MESSAGE = 132;

    private final HolderConfig dateHeaderConfig;
    private final HolderConfig incomingTextConfig;
    private final HolderConfig outcomingTextConfig;
    private final HolderConfig incomingImageConfig;
    private final HolderConfig outcomingImageConfig;
    private final List<ContentTypeConfig> customContentTypes = new ArrayList<>();

    public MessageHolders() {
        dateHeaderConfig = new HolderConfig(DefaultDateHeaderViewHolder.class, R.layout.item_date_header);
        incomingTextConfig = new HolderConfig(IncomingTextMessageViewHolder.class,
                R.layout.item_incoming_text_message);
        outcomingTextConfig = new HolderConfig(OutcomingTextMessageViewHolder.class,
                R.layout.item_outcoming_text_message);
        incomingImageConfig = new HolderConfig(IncomingImageMessageViewHolder.class,
                R.layout.item_incoming_image_message);
        outcomingImageConfig = new HolderConfig(OutcomingImageMessageViewHolder.class,
                R.layout.item_outcoming_image_message);
    }

    /**
     * Registers holders and layouts for messages the checker accepts under the given type. The
     * type must not be 0; types are tried in the order they were registered.
     */
    public <TYPE extends MessageContentType> MessageHolders registerContentType(
            byte type,
            @NonNull Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, @LayoutRes int incomingLayout,
            @NonNull Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, @LayoutRes int outcomingLayout,
            @NonNull ContentChecker contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than '0'!");
        }
        // Each registered type keeps its own checker here, whereas ChatKit keeps a single checker,
        // the last one registered, and asks it about every type.
        customContentTypes.add(new ContentTypeConfig(type, contentChecker,
                new HolderConfig(incomingHolder, incomingLayout),
                new HolderConfig(outcomingHolder, outcomingLayout)));
        return this;
    }

    int getViewType(Object item, String senderId) {
        if (item instanceof Date) {
            return VIEW_TYPE_DATE_HEADER;
        }
        IMessage message = (IMessage) item;
        IUser user = message.getUser();
        boolean isOutcoming = user != null && user.getId() != null && user.getId().equals(senderId);
        int viewType = getContentViewType(message);
        return isOutcoming ? -viewType : viewType;
    }

    // Registered types are tried first here, for any message. ChatKit instead returns the image
    // type first when an image url is set, and tries registered types only for messages that
    // implement MessageContentType.
    private int getContentViewType(IMessage message) {
        for (ContentTypeConfig config : customContentTypes) {
            if (config.checker.hasContentFor(message, config.type)) {
                return config.type;
            }
        }
        if (message instanceof MessageContentType.ImageMessage
                && ((MessageContentType.ImageMessage) message).getImageUrl() != null) {
            return VIEW_TYPE_IMAGE_MESSAGE;
        }
        return VIEW_TYPE_TEXT_MESSAGE;
    }

    ViewHolder getHolder(ViewGroup parent, int viewType, MessagesListStyle style) {
        HolderConfig config;
        switch (viewType) {
            case VIEW_TYPE_DATE_HEADER:
                config = dateHeaderConfig;
                break;
            case VIEW_TYPE_TEXT_MESSAGE:
                config = incomingTextConfig;
                break;
            case -VIEW_TYPE_TEXT_MESSAGE:
                config = outcomingTextConfig;
                break;
            case VIEW_TYPE_IMAGE_MESSAGE:
                config = incomingImageConfig;
                break;
            case -VIEW_TYPE_IMAGE_MESSAGE:
                config = outcomingImageConfig;
                break;
            default:
                config = null;
                for (ContentTypeConfig contentType : customContentTypes) {
                    if (Math.abs(contentType.type) == Math.abs(viewType)) {
                        config = viewType > 0 ? contentType.incomingConfig : contentType.outcomingConfig;
                        break;
                    }
                }
                if (config == null) {
                    throw new IllegalStateException("Unknown view type " + viewType);
                }
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(config.layout, parent, false);
        ViewHolder holder = createHolder(config.holder, view);
        if (holder instanceof DefaultMessageViewHolder && style != null) {
            ((DefaultMessageViewHolder) holder).applyStyle(style);
        }
        return holder;
    }

    private static ViewHolder createHolder(Class<? extends ViewHolder> holderClass, View view) {
        try {
            try {
                Constructor<? extends ViewHolder> constructor =
                        holderClass.getDeclaredConstructor(View.class, Object.class);
                constructor.setAccessible(true);
                // The payload is always null here, unlike ChatKit, which passes the payload
                // registered together with the holder and layout.
                return constructor.newInstance(view, null);
            } catch (NoSuchMethodException e) {
                Constructor<? extends ViewHolder> constructor = holderClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create message holder " + holderClass.getName(), e);
        }
    }

    void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader,
              View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener,
              DateFormatter.Formatter dateHeadersFormatter,
              SparseArray<MessagesListAdapter.OnMessageViewClickListener> clickListenersArray) {
        if (item instanceof IMessage) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.selected = isSelected;
            messageHolder.imageLoader = imageLoader;
            holder.itemView.setOnClickListener(onClickListener);
            holder.itemView.setOnLongClickListener(onLongClickListener);
            for (int i = 0; i < clickListenersArray.size(); i++) {
                final int key = clickListenersArray.keyAt(i);
                final MessagesListAdapter.OnMessageViewClickListener listener = clickListenersArray.valueAt(i);
                final View view = holder.itemView.findViewById(key);
                if (view != null) {
                    view.setOnClickListener(v -> listener.onMessageViewClick(v, (IMessage) item));
                }
            }
        } else if (holder instanceof DefaultDateHeaderViewHolder) {
            ((DefaultDateHeaderViewHolder) holder).dateHeadersFormatter = dateHeadersFormatter;
        }
        holder.onBind(item);
    }

    /**
     * Tells whether a message has the content of a registered type.
     */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /**
     * Holders of the default layouts apply the list style after creation.
     */
    public interface DefaultMessageViewHolder {
        void applyStyle(MessagesListStyle style);
    }

    private static class HolderConfig {
        final Class<? extends ViewHolder> holder;
        final int layout;

        HolderConfig(Class<? extends ViewHolder> holder, int layout) {
            this.holder = holder;
            this.layout = layout;
        }
    }

    private static class ContentTypeConfig {
        final byte type;
        final ContentChecker checker;
        final HolderConfig incomingConfig;
        final HolderConfig outcomingConfig;

        ContentTypeConfig(byte type, ContentChecker checker, HolderConfig incomingConfig,
                          HolderConfig outcomingConfig) {
            this.type = type;
            this.checker = checker;
            this.incomingConfig = incomingConfig;
            this.outcomingConfig = outcomingConfig;
        }
    }

    /**
     * Base of every message holder: knows whether its message is selected and the image loader.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

        boolean selected;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public boolean isSelected() {
            return selected;
        }
    }

    /**
     * Incoming message: sent time and the author's avatar.
     */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> implements DefaultMessageViewHolder {

        protected TextView time;
        protected ImageView userAvatar;

        public BaseIncomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = itemView.findViewById(R.id.messageTime);
            userAvatar = itemView.findViewById(R.id.image_user_avatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
            if (userAvatar != null) {
                IUser user = message.getUser();
                String avatar = user == null ? null : user.getAvatar();
                boolean show = imageLoader != null && avatar != null && !avatar.isEmpty();
                userAvatar.setVisibility(show ? View.VISIBLE : View.GONE);
                if (show) {
                    imageLoader.loadImage(userAvatar, avatar, null);
                }
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getIncomingTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTimeTextSize());
            }
            if (userAvatar != null) {
                userAvatar.getLayoutParams().width = style.getIncomingAvatarWidth();
                userAvatar.getLayoutParams().height = style.getIncomingAvatarHeight();
            }
        }
    }

    /**
     * Outcoming message: sent time.
     */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE> implements DefaultMessageViewHolder {

        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            time = itemView.findViewById(R.id.messageTime);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getOutcomingTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTimeTextSize());
            }
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (bubble != null) {
                bubble.setPadding(style.getIncomingDefaultBubblePaddingLeft(),
                        style.getIncomingDefaultBubblePaddingTop(),
                        style.getIncomingDefaultBubblePaddingRight(),
                        style.getIncomingDefaultBubblePaddingBottom());
                bubble.setBackground(style.getIncomingBubbleDrawable());
            }
            // ChatKit also applies the text style, link color and auto-link mask from the list
            // style to the message text; this stub sets only color and size, in the outcoming
            // holder as well.
            if (text != null) {
                text.setTextColor(style.getIncomingTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
            }
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            bubble = itemView.findViewById(R.id.bubble);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) {
                bubble.setSelected(isSelected());
            }
            if (text != null) {
                text.setText(message.getText());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (bubble != null) {
                bubble.setPadding(style.getOutcomingDefaultBubblePaddingLeft(),
                        style.getOutcomingDefaultBubblePaddingTop(),
                        style.getOutcomingDefaultBubblePaddingRight(),
                        style.getOutcomingDefaultBubblePaddingBottom());
                bubble.setBackground(style.getOutcomingBubbleDrawable());
            }
            if (text != null) {
                text.setTextColor(style.getOutcomingTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTextSize());
            }
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.ImageMessage>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = itemView.findViewById(R.id.image_message);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), message);
            }
            if (imageOverlay != null) {
                imageOverlay.setSelected(isSelected());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getIncomingImageTimeTextColor());
            }
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.ImageMessage>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = itemView.findViewById(R.id.image_message);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), message);
            }
            if (imageOverlay != null) {
                imageOverlay.setSelected(isSelected());
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getOutcomingImageTimeTextColor());
            }
        }
    }

    /**
     * The date header shown above each day's messages.
     */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> implements DefaultMessageViewHolder {

        protected TextView text;
        protected String dateFormat = DateFormatter.Template.STRING_DAY_MONTH_YEAR.get();
        protected DateFormatter.Formatter dateHeadersFormatter;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(Date date) {
            if (text == null) {
                return;
            }
            String formatted = dateHeadersFormatter != null ? dateHeadersFormatter.format(date) : null;
            text.setText(formatted != null ? formatted : DateFormatter.format(date, dateFormat));
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            // A null format from the style is stored as it is here, whereas ChatKit falls back to
            // the day-month-year template in that case.
            dateFormat = style.getDateHeaderFormat();
            if (text != null) {
                text.setTextColor(style.getDateHeaderTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getDateHeaderTextSize());
                int padding = style.getDateHeaderPadding();
                text.setPadding(padding, padding, padding, padding);
            }
        }
    }
}
