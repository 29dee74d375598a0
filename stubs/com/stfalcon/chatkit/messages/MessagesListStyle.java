// Stand-in for ChatKit's MessagesListStyle: the MessagesList xml attributes the message holders
// apply (bubbles, paddings, text and time colours and sizes, date headers).
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import com.stfalcon.chatkit.R;
import com.stfalcon.chatkit.commons.Style;
import com.stfalcon.chatkit.utils.DateFormatter;

public class MessagesListStyle extends Style {

    private int incomingAvatarWidth;
    private int incomingAvatarHeight;

    private int incomingBubbleDrawable;
    private int incomingDefaultBubbleColor;
    private int incomingDefaultBubblePressedColor;
    private int incomingDefaultBubbleSelectedColor;
    private int incomingDefaultBubblePaddingLeft;
    private int incomingDefaultBubblePaddingRight;
    private int incomingDefaultBubblePaddingTop;
    private int incomingDefaultBubblePaddingBottom;
    private int incomingTextColor;
    private int incomingTextSize;
    private int incomingTimeTextColor;
    private int incomingTimeTextSize;
    private int incomingImageTimeTextColor;

    private int outcomingBubbleDrawable;
    private int outcomingDefaultBubbleColor;
    private int outcomingDefaultBubblePressedColor;
    private int outcomingDefaultBubbleSelectedColor;
    private int outcomingDefaultBubblePaddingLeft;
    private int outcomingDefaultBubblePaddingRight;
    private int outcomingDefaultBubblePaddingTop;
    private int outcomingDefaultBubblePaddingBottom;
    private int outcomingTextColor;
    private int outcomingTextSize;
    private int outcomingTimeTextColor;
    private int outcomingTimeTextSize;
    private int outcomingImageTimeTextColor;

    private int dateHeaderTextColor;
    private int dateHeaderTextSize;
    private int dateHeaderPadding;
    private String dateHeaderFormat;

    private MessagesListStyle(Context context) {
        super(context);
    }

    /**
     * Reads only part of ChatKit's MessagesList attributes. Link colours, text styles, image
     * overlays and similar settings get no field here. Every fallback is a literal colour or a
     * fixed dp or sp size, not a value taken from ChatKit's resources.
     */
    static MessagesListStyle parse(Context context, AttributeSet attrs) {
        MessagesListStyle style = new MessagesListStyle(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessagesList);

        style.incomingAvatarWidth = a.getDimensionPixelSize(R.styleable.MessagesList_incomingAvatarWidth,
                style.dp(40));
        style.incomingAvatarHeight = a.getDimensionPixelSize(R.styleable.MessagesList_incomingAvatarHeight,
                style.dp(40));

        style.incomingBubbleDrawable = a.getResourceId(R.styleable.MessagesList_incomingBubbleDrawable, -1);
        style.incomingDefaultBubbleColor = a.getColor(R.styleable.MessagesList_incomingDefaultBubbleColor,
                0xffeceff1);
        style.incomingDefaultBubblePressedColor = a.getColor(
                R.styleable.MessagesList_incomingDefaultBubblePressedColor, 0xffcfd8dc);
        style.incomingDefaultBubbleSelectedColor = a.getColor(
                R.styleable.MessagesList_incomingDefaultBubbleSelectedColor, 0xffb0bec5);
        style.incomingDefaultBubblePaddingLeft = a.getDimensionPixelSize(
                R.styleable.MessagesList_incomingBubblePaddingLeft, style.dp(16));
        style.incomingDefaultBubblePaddingRight = a.getDimensionPixelSize(
                R.styleable.MessagesList_incomingBubblePaddingRight, style.dp(16));
        style.incomingDefaultBubblePaddingTop = a.getDimensionPixelSize(
                R.styleable.MessagesList_incomingBubblePaddingTop, style.dp(8));
        style.incomingDefaultBubblePaddingBottom = a.getDimensionPixelSize(
                R.styleable.MessagesList_incomingBubblePaddingBottom, style.dp(8));
        style.incomingTextColor = a.getColor(R.styleable.MessagesList_incomingTextColor, 0xff000000);
        style.incomingTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_incomingTextSize,
                style.sp(16));
        style.incomingTimeTextColor = a.getColor(R.styleable.MessagesList_incomingTimeTextColor, 0xff8a8a8a);
        style.incomingTimeTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_incomingTimeTextSize,
                style.sp(12));
        style.incomingImageTimeTextColor = a.getColor(R.styleable.MessagesList_incomingImageTimeTextColor,
                0xffffffff);

        style.outcomingBubbleDrawable = a.getResourceId(R.styleable.MessagesList_outcomingBubbleDrawable, -1);
        style.outcomingDefaultBubbleColor = a.getColor(R.styleable.MessagesList_outcomingDefaultBubbleColor,
                0xff2196f3);
        style.outcomingDefaultBubblePressedColor = a.getColor(
                R.styleable.MessagesList_outcomingDefaultBubblePressedColor, 0xff1e88e5);
        style.outcomingDefaultBubbleSelectedColor = a.getColor(
                R.styleable.MessagesList_outcomingDefaultBubbleSelectedColor, 0xff1565c0);
        style.outcomingDefaultBubblePaddingLeft = a.getDimensionPixelSize(
                R.styleable.MessagesList_outcomingBubblePaddingLeft, style.dp(16));
        style.outcomingDefaultBubblePaddingRight = a.getDimensionPixelSize(
                R.styleable.MessagesList_outcomingBubblePaddingRight, style.dp(16));
        style.outcomingDefaultBubblePaddingTop = a.getDimensionPixelSize(
                R.styleable.MessagesList_outcomingBubblePaddingTop, style.dp(8));
        style.outcomingDefaultBubblePaddingBottom = a.getDimensionPixelSize(
                R.styleable.MessagesList_outcomingBubblePaddingBottom, style.dp(8));
        style.outcomingTextColor = a.getColor(R.styleable.MessagesList_outcomingTextColor, 0xffffffff);
        style.outcomingTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingTextSize,
                style.sp(16));
        style.outcomingTimeTextColor = a.getColor(R.styleable.MessagesList_outcomingTimeTextColor,
                0xff8a8a8a);
        style.outcomingTimeTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_outcomingTimeTextSize,
                style.sp(12));
        style.outcomingImageTimeTextColor = a.getColor(R.styleable.MessagesList_outcomingImageTimeTextColor,
                0xffffffff);

        style.dateHeaderTextColor = a.getColor(R.styleable.MessagesList_dateHeaderTextColor, 0xff8a8a8a);
        style.dateHeaderTextSize = a.getDimensionPixelSize(R.styleable.MessagesList_dateHeaderTextSize,
                style.sp(14));
        style.dateHeaderPadding = a.getDimensionPixelSize(R.styleable.MessagesList_dateHeaderPadding,
                style.dp(16));
        style.dateHeaderFormat = a.getString(R.styleable.MessagesList_dateHeaderFormat);

        a.recycle();
        return style;
    }

    private Drawable bubble(int drawableRes, int normalColor, int pressedColor, int selectedColor) {
        if (drawableRes != -1) {
            return resources.getDrawable(drawableRes, context.getTheme());
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, shape(selectedColor));
        states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedColor));
        states.addState(new int[]{}, shape(normalColor));
        return states;
    }

    /**
     * Every default bubble is drawn as a plain GradientDrawable with all four corners rounded by
     * 16dp. ChatKit instead tints its own incoming and outcoming bubble shape drawables, so
     * default bubbles here can differ in outline from the library's.
     */
    private Drawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(dp(16));
        shape.setColor(color);
        return shape;
    }

    public Drawable getIncomingBubbleDrawable() {
        return bubble(incomingBubbleDrawable, incomingDefaultBubbleColor, incomingDefaultBubblePressedColor,
                incomingDefaultBubbleSelectedColor);
    }

    /**
     * Kept under the called name: the default incoming bubble drawn in the given colour, with the
     * style's pressed and selected colours.
     */
    public Drawable q(int color) {
        return bubble(-1, color, incomingDefaultBubblePressedColor, incomingDefaultBubbleSelectedColor);
    }

    public Drawable getOutcomingBubbleDrawable() {
        return bubble(outcomingBubbleDrawable, outcomingDefaultBubbleColor, outcomingDefaultBubblePressedColor,
                outcomingDefaultBubbleSelectedColor);
    }

    /**
     * Kept under the called name: the default outcoming bubble drawn in the given colour, with the
     * style's pressed and selected colours.
     */
    public Drawable K(int color) {
        return bubble(-1, color, outcomingDefaultBubblePressedColor, outcomingDefaultBubbleSelectedColor);
    }

    public int getIncomingDefaultBubblePaddingLeft() {
        return incomingDefaultBubblePaddingLeft;
    }

    public int getIncomingDefaultBubblePaddingRight() {
        return incomingDefaultBubblePaddingRight;
    }

    public int getIncomingDefaultBubblePaddingTop() {
        return incomingDefaultBubblePaddingTop;
    }

    public int getIncomingDefaultBubblePaddingBottom() {
        return incomingDefaultBubblePaddingBottom;
    }

    public int getIncomingTimeTextColor() {
        return incomingTimeTextColor;
    }

    public int getIncomingImageTimeTextColor() {
        return incomingImageTimeTextColor;
    }

    int getIncomingAvatarWidth() {
        return incomingAvatarWidth;
    }

    int getIncomingAvatarHeight() {
        return incomingAvatarHeight;
    }

    int getIncomingTextColor() {
        return incomingTextColor;
    }

    int getIncomingTextSize() {
        return incomingTextSize;
    }

    int getIncomingTimeTextSize() {
        return incomingTimeTextSize;
    }

    int getOutcomingDefaultBubblePaddingLeft() {
        return outcomingDefaultBubblePaddingLeft;
    }

    int getOutcomingDefaultBubblePaddingRight() {
        return outcomingDefaultBubblePaddingRight;
    }

    int getOutcomingDefaultBubblePaddingTop() {
        return outcomingDefaultBubblePaddingTop;
    }

    int getOutcomingDefaultBubblePaddingBottom() {
        return outcomingDefaultBubblePaddingBottom;
    }

    int getOutcomingTextColor() {
        return outcomingTextColor;
    }

    int getOutcomingTextSize() {
        return outcomingTextSize;
    }

    int getOutcomingTimeTextColor() {
        return outcomingTimeTextColor;
    }

    int getOutcomingTimeTextSize() {
        return outcomingTimeTextSize;
    }

    int getOutcomingImageTimeTextColor() {
        return outcomingImageTimeTextColor;
    }

    int getDateHeaderTextColor() {
        return dateHeaderTextColor;
    }

    int getDateHeaderTextSize() {
        return dateHeaderTextSize;
    }

    int getDateHeaderPadding() {
        return dateHeaderPadding;
    }

    /**
     * Falls back to the day-month-year template here when the attribute was unset. ChatKit's
     * getter returns the string as read, which is null when unset, and leaves the fallback to its
     * date header holder.
     */
    String getDateHeaderFormat() {
        return dateHeaderFormat != null ? dateHeaderFormat : DateFormatter.Template.STRING_DAY_MONTH_YEAR.get();
    }
}
