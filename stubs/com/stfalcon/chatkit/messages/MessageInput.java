// Stand-in for ChatKit's MessageInput: a text field with a send button and an optional attachment
// button; reports submits, attachment clicks and start/stop of typing.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.stfalcon.chatkit.R;

public class MessageInput extends RelativeLayout implements View.OnClickListener, TextWatcher {

    protected EditText messageInput;
    protected ImageButton messageSendButton;
    protected ImageButton attachmentButton;
    protected Space sendButtonSpace;
    protected Space attachmentButtonSpace;

    private CharSequence input;
    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;
    private TypingListener typingListener;
    private boolean isTyping;
    private int delayTypingStatusMillis;

    private final Runnable typingTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (isTyping) {
                isTyping = false;
                if (typingListener != null) {
                    typingListener.onStopTyping();
                }
            }
        }
    };

    public MessageInput(Context context) {
        this(context, null);
    }

    public MessageInput(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The layout inflated into this view; it must hold the input, the two buttons and their spaces.
     */
    @LayoutRes
    protected int getLayout() {
        return R.layout.view_message_input;
    }

    public EditText getInputEditText() {
        return messageInput;
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    public void setTypingListener(TypingListener typingListener) {
        this.typingListener = typingListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.messageSendButton) {
            if (onSubmit()) {
                messageInput.setText("");
            }
            removeCallbacks(typingTimerRunnable);
            post(typingTimerRunnable);
        } else if (id == R.id.attachmentButton) {
            if (attachmentsListener != null) {
                attachmentsListener.onAddAttachments();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Enables the send button while there is text and reports typing: start on the first change,
     * stop after the typing delay passes without a change.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        input = s;
        if (messageSendButton != null) {
            messageSendButton.setEnabled(input.length() > 0);
        }
        if (s.length() > 0) {
            if (!isTyping) {
                isTyping = true;
                if (typingListener != null) {
                    typingListener.onStartTyping();
                }
            }
            removeCallbacks(typingTimerRunnable);
            postDelayed(typingTimerRunnable, delayTypingStatusMillis);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    private boolean onSubmit() {
        return inputListener != null && input != null && inputListener.onSubmit(input);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, getLayout(), this);

        messageInput = findViewById(R.id.messageInput);
        messageSendButton = findViewById(R.id.messageSendButton);
        attachmentButton = findViewById(R.id.attachmentButton);
        sendButtonSpace = findViewById(R.id.sendButtonSpace);
        attachmentButtonSpace = findViewById(R.id.attachmentButtonSpace);

        MessageInputStyle style = MessageInputStyle.parse(context, attrs);
        delayTypingStatusMillis = style.getDelayTypingStatus();

        messageSendButton.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        messageInput.addTextChangedListener(this);

        // The maximum input length read into the style is not applied to the field in this stub,
        // so typed text has no length limit; ChatKit's MessageInput puts a length filter on the
        // field from that value.
        messageInput.setMaxLines(style.getInputMaxLines());
        messageInput.setHint(style.getInputHint());
        messageInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getInputTextSize());
        messageInput.setTextColor(style.getInputTextColor());
        messageInput.setHintTextColor(style.getInputHintColor());
        if (style.getInputBackground() != -1) {
            messageInput.setBackgroundResource(style.getInputBackground());
        }

        attachmentButton.setVisibility(style.showAttachmentButton() ? VISIBLE : GONE);
        attachmentButtonSpace.setVisibility(style.showAttachmentButton() ? VISIBLE : GONE);
        attachmentButton.setImageResource(style.getAttachmentButtonIcon());

        messageSendButton.setImageResource(style.getInputButtonIcon());
        if (style.getInputButtonBackground() != -1) {
            messageSendButton.setBackgroundResource(style.getInputButtonBackground());
        }
        ViewGroup.LayoutParams buttonParams = messageSendButton.getLayoutParams();
        buttonParams.width = style.getInputButtonWidth();
        buttonParams.height = style.getInputButtonHeight();
        messageSendButton.setLayoutParams(buttonParams);
        sendButtonSpace.getLayoutParams().width = style.getInputButtonMargin();

        messageSendButton.setEnabled(false);
        if (style.getInputText() != null) {
            messageInput.setText(style.getInputText());
        }
    }

    public interface InputListener {
        /**
         * Returns true when the input was accepted; the field is then cleared.
         */
        boolean onSubmit(CharSequence input);
    }

    public interface AttachmentsListener {
        void onAddAttachments();
    }

    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }
}
