// Stand-in for ChatKit's DialogListStyle: the DialogsList xml attributes the dialog rows apply.
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.Style;

public class DialogListStyle extends Style {

    private int dialogItemBackground;
    private int dialogUnreadItemBackground;

    private int dialogTitleTextColor;
    private int dialogTitleTextSize;
    private int dialogUnreadTitleTextColor;

    private int dialogMessageTextColor;
    private int dialogMessageTextSize;
    private int dialogUnreadMessageTextColor;

    private int dialogDateTextColor;
    private int dialogDateTextSize;
    private int dialogUnreadDateTextColor;

    private boolean dialogUnreadBubbleEnabled;
    private int dialogUnreadBubbleTextColor;
    private int dialogUnreadBubbleBackgroundColor;

    private int dialogAvatarWidth;
    private int dialogAvatarHeight;

    private boolean dialogMessageAvatarEnabled;
    private int dialogMessageAvatarWidth;
    private int dialogMessageAvatarHeight;

    private boolean dialogDividerEnabled;
    private int dialogDividerColor;
    private int dialogDividerLeftPadding;
    private int dialogDividerRightPadding;

    private DialogListStyle(Context context) {
        super(context);
    }

    /**
     * Reads only part of ChatKit's DialogsList attributes. Text styles, the unread bubble's text
     * size and similar settings get no field here. Every fallback is a literal colour or a fixed
     * dp or sp size, where ChatKit takes its defaults from its own colour and dimension resources.
     */
    static DialogListStyle parse(Context context, AttributeSet attrs) {
        DialogListStyle style = new DialogListStyle(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DialogsList);

        style.dialogItemBackground = typedArray.getColor(R.styleable.DialogsList_dialogItemBackground,
                Color.TRANSPARENT);
        style.dialogUnreadItemBackground = typedArray.getColor(
                R.styleable.DialogsList_dialogUnreadItemBackground, Color.TRANSPARENT);

        style.dialogTitleTextColor = typedArray.getColor(R.styleable.DialogsList_dialogTitleTextColor,
                0xff000000);
        style.dialogTitleTextSize = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogTitleTextSize, style.sp(16));
        style.dialogUnreadTitleTextColor = typedArray.getColor(
                R.styleable.DialogsList_dialogUnreadTitleTextColor, style.dialogTitleTextColor);

        style.dialogMessageTextColor = typedArray.getColor(
                R.styleable.DialogsList_dialogMessageTextColor, 0xff8a8a8a);
        style.dialogMessageTextSize = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogMessageTextSize, style.sp(14));
        style.dialogUnreadMessageTextColor = typedArray.getColor(
                R.styleable.DialogsList_dialogUnreadMessageTextColor, style.dialogMessageTextColor);

        style.dialogDateTextColor = typedArray.getColor(R.styleable.DialogsList_dialogDateTextColor,
                0xff8a8a8a);
        style.dialogDateTextSize = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogDateTextSize, style.sp(12));
        style.dialogUnreadDateTextColor = typedArray.getColor(
                R.styleable.DialogsList_dialogUnreadDateTextColor, style.dialogDateTextColor);

        style.dialogUnreadBubbleEnabled = typedArray.getBoolean(
                R.styleable.DialogsList_dialogUnreadBubbleEnabled, true);
        style.dialogUnreadBubbleTextColor = typedArray.getColor(
                R.styleable.DialogsList_dialogUnreadBubbleTextColor, Color.WHITE);
        style.dialogUnreadBubbleBackgroundColor = typedArray.getColor(
                R.styleable.DialogsList_dialogUnreadBubbleBackgroundColor, 0xff2196f3);

        style.dialogAvatarWidth = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogAvatarWidth, style.dp(56));
        style.dialogAvatarHeight = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogAvatarHeight, style.dp(56));

        style.dialogMessageAvatarEnabled = typedArray.getBoolean(
                R.styleable.DialogsList_dialogMessageAvatarEnabled, true);
        style.dialogMessageAvatarWidth = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogMessageAvatarWidth, style.dp(24));
        style.dialogMessageAvatarHeight = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogMessageAvatarHeight, style.dp(24));

        style.dialogDividerEnabled = typedArray.getBoolean(R.styleable.DialogsList_dialogDividerEnabled,
                true);
        style.dialogDividerColor = typedArray.getColor(R.styleable.DialogsList_dialogDividerColor,
                0xffe0e0e0);
        style.dialogDividerLeftPadding = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogDividerLeftPadding, style.dp(88));
        style.dialogDividerRightPadding = typedArray.getDimensionPixelSize(
                R.styleable.DialogsList_dialogDividerRightPadding, 0);

        typedArray.recycle();
        return style;
    }

    public int getDialogAvatarWidth() {
        return dialogAvatarWidth;
    }

    public int getDialogAvatarHeight() {
        return dialogAvatarHeight;
    }

    int getDialogItemBackground() {
        return dialogItemBackground;
    }

    int getDialogUnreadItemBackground() {
        return dialogUnreadItemBackground;
    }

    int getDialogTitleTextColor() {
        return dialogTitleTextColor;
    }

    int getDialogTitleTextSize() {
        return dialogTitleTextSize;
    }

    int getDialogUnreadTitleTextColor() {
        return dialogUnreadTitleTextColor;
    }

    int getDialogMessageTextColor() {
        return dialogMessageTextColor;
    }

    int getDialogMessageTextSize() {
        return dialogMessageTextSize;
    }

    int getDialogUnreadMessageTextColor() {
        return dialogUnreadMessageTextColor;
    }

    int getDialogDateTextColor() {
        return dialogDateTextColor;
    }

    int getDialogDateTextSize() {
        return dialogDateTextSize;
    }

    int getDialogUnreadDateTextColor() {
        return dialogUnreadDateTextColor;
    }

    boolean isDialogUnreadBubbleEnabled() {
        return dialogUnreadBubbleEnabled;
    }

    int getDialogUnreadBubbleTextColor() {
        return dialogUnreadBubbleTextColor;
    }

    int getDialogUnreadBubbleBackgroundColor() {
        return dialogUnreadBubbleBackgroundColor;
    }

    boolean isDialogMessageAvatarEnabled() {
        return dialogMessageAvatarEnabled;
    }

    int getDialogMessageAvatarWidth() {
        return dialogMessageAvatarWidth;
    }

    int getDialogMessageAvatarHeight() {
        return dialogMessageAvatarHeight;
    }

    boolean isDialogDividerEnabled() {
        return dialogDividerEnabled;
    }

    int getDialogDividerColor() {
        return dialogDividerColor;
    }

    int getDialogDividerLeftPadding() {
        return dialogDividerLeftPadding;
    }

    int getDialogDividerRightPadding() {
        return dialogDividerRightPadding;
    }
}
