// Stand-in for ChatKit's MessageInputStyle: the MessageInput xml attributes (buttons, input text,
// hint, background, typing delay and the input length limit).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.Style;

class MessageInputStyle extends Style {

    private static final int DEFAULT_MAX_LINES = 5;
    private static final int DEFAULT_DELAY_TYPING_STATUS = 1500;

    private boolean showAttachmentButton;
    private int attachmentButtonIcon;
    private int inputButtonIcon;
    private int inputButtonBackground;
    private int inputButtonWidth;
    private int inputButtonHeight;
    private int inputButtonMargin;

    private int inputMaxLines;
    private int inputMaxLength;
    private String inputHint;
    private String inputText;
    private int inputTextSize;
    private int inputTextColor;
    private int inputHintColor;
    private int inputBackground;
    private int delayTypingStatus;

    private MessageInputStyle(Context context) {
        super(context);
    }

    /**
     * Reads only part of ChatKit's MessageInput attributes. The input button's default background
     * colours, the input paddings and similar settings get no field here, so a layout that sets
     * them sees no effect.
     */
    static MessageInputStyle parse(Context context, AttributeSet attrs) {
        MessageInputStyle style = new MessageInputStyle(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageInput);

        style.showAttachmentButton = a.getBoolean(R.styleable.MessageInput_showAttachmentButton, false);
        style.attachmentButtonIcon = a.getResourceId(R.styleable.MessageInput_attachmentButtonIcon,
                android.R.drawable.ic_input_add);
        style.inputButtonIcon = a.getResourceId(R.styleable.MessageInput_inputButtonIcon,
                android.R.drawable.ic_menu_send);
        style.inputButtonBackground = a.getResourceId(R.styleable.MessageInput_inputButtonBackground, -1);
        style.inputButtonWidth = a.getDimensionPixelSize(R.styleable.MessageInput_inputButtonWidth,
                style.dp(40));
        style.inputButtonHeight = a.getDimensionPixelSize(R.styleable.MessageInput_inputButtonHeight,
                style.dp(40));
        style.inputButtonMargin = a.getDimensionPixelSize(R.styleable.MessageInput_inputButtonMargin,
                style.dp(16));

        style.inputMaxLines = a.getInt(R.styleable.MessageInput_inputMaxLines, DEFAULT_MAX_LINES);
        style.inputMaxLength = a.getInt(R.styleable.MessageInput_inputMaxLength, -1);
        style.inputHint = a.getString(R.styleable.MessageInput_inputHint);
        style.inputText = a.getString(R.styleable.MessageInput_inputText);
        style.inputTextSize = a.getDimensionPixelSize(R.styleable.MessageInput_inputTextSize, style.sp(15));
        style.inputTextColor = a.getColor(R.styleable.MessageInput_inputTextColor, 0xff000000);
        style.inputHintColor = a.getColor(R.styleable.MessageInput_inputHintColor, 0xff8a8a8a);
        style.inputBackground = a.getResourceId(R.styleable.MessageInput_inputBackground, -1);
        style.delayTypingStatus = a.getInt(R.styleable.MessageInput_delayTypingStatus,
                DEFAULT_DELAY_TYPING_STATUS);

        a.recycle();
        return style;
    }

    /**
     * Kept under the called name: the maximum input length, -1 for no limit.
     */
    int E() {
        return inputMaxLength;
    }

    boolean showAttachmentButton() {
        return showAttachmentButton;
    }

    int getAttachmentButtonIcon() {
        return attachmentButtonIcon;
    }

    int getInputButtonIcon() {
        return inputButtonIcon;
    }

    /**
     * Gives the raw resource id, or -1 when the layout set none. ChatKit's getter returns a
     * Drawable instead, and builds a coloured default when no background was set.
     */
    int getInputButtonBackground() {
        return inputButtonBackground;
    }

    int getInputButtonWidth() {
        return inputButtonWidth;
    }

    int getInputButtonHeight() {
        return inputButtonHeight;
    }

    int getInputButtonMargin() {
        return inputButtonMargin;
    }

    int getInputMaxLines() {
        return inputMaxLines;
    }

    String getInputHint() {
        return inputHint;
    }

    String getInputText() {
        return inputText;
    }

    int getInputTextSize() {
        return inputTextSize;
    }

    int getInputTextColor() {
        return inputTextColor;
    }

    int getInputHintColor() {
        return inputHintColor;
    }

    int getInputBackground() {
        return inputBackground;
    }

    int getDelayTypingStatus() {
        return delayTypingStatus;
    }
}
