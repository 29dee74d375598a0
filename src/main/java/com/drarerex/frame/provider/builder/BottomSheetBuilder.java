/*
 * Collects tappable text actions one at a time and shows them as rows in a Material
 * BottomSheetDialog, with an optional title and message above them. The setItem* methods fill
 * currentItem. addActionItem checks it, appends it to actionItems and starts a fresh one, so each
 * item's setters must be called before its addActionItem. show inflates a new sheet on each call,
 * fills the header, adds one row per stored item with dividers between them, and wires each row to
 * run its listener and then dismiss the sheet.
 */
package com.drarerex.frame.provider.builder;

import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarerex.frame.R;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;

import java.util.ArrayList;

/**
 * Build a list of items for bottom sheet.
 * At the moment it doesn't support icon
 */
public class BottomSheetBuilder {
    protected final String tag = getClass().getSimpleName();

    /**
     * The item now being filled. It is replaced only after a successful add, so a rejected item
     * keeps its values and can be completed and added again.
     */
    private ActionItem currentItem;
    /**
     * Rows are shown in the order items were added; nothing stops two items with the same text.
     */
    private final ArrayList<ActionItem> actionItems;

    private String title;
    private String message;
    /**
     * Zero, the default, leaves the layout's own title color untouched.
     */
    @ColorRes
    private int titleColor;
    /**
     * Same rule as titleColor: zero keeps the layout's message color.
     */
    @ColorRes
    private int messageColor;

    public BottomSheetBuilder() {
        currentItem = new ActionItem();
        this.actionItems = new ArrayList<>();
    }

    // << Builder methods >>

    /**
     * Setter to set the title of bottom sheet with string
     *
     * @param title title
     * @return this
     */
    public BottomSheetBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Setter to set the text's color of the title with the color resource id
     *
     * @param titleColor titleColor
     * @return this
     */
    public BottomSheetBuilder setTitleColor(@ColorRes int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * Add the current action being built to the dialog
     *
     * @return this builder
     */
    public BottomSheetBuilder addActionItem() {
        // An item needs a non-zero label resource or non-empty text, plus a listener; for example
        // setItemTitle("Delete") without setItemListener is only logged and not added.
        if (currentItem == null || (currentItem.getLabelRes() == 0 && !TextUtilsFrame.isNotEmptyString(currentItem.getText())) || currentItem.getListener() == null) {
            Logger.error(tag, "addActionItem: actionItem is not fully filled");
            return this;
        }
        actionItems.add(currentItem);
        currentItem = new ActionItem();

        return this;
    }

    /**
     * Set the item's listener
     *
     * @param listener listener
     * @return this
     */
    public BottomSheetBuilder setItemListener(View.OnClickListener listener) {
        // No null check is needed here because the constructor and every successful add leave
        // currentItem set.
        currentItem.setListener(listener);
        return this;
    }

    /**
     * Set the item's text's color resource
     *
     * @param textColorRes textColorRes
     * @return this
     */
    public BottomSheetBuilder setItemColor(@ColorRes int textColorRes) {
        currentItem.setTextColorRes(textColorRes);
        return this;
    }

    /**
     * Set the item's title in string
     *
     * @param text text
     * @return this
     */
    public BottomSheetBuilder setItemTitle(String text) {
        // At show time non-empty text wins over a label resource set with setItemTitleRes.
        currentItem.setText(text);
        return this;
    }

    /**
     * Set the item's title with the String resource id
     *
     * @param labelRes labelRes
     * @return this
     */
    public BottomSheetBuilder setItemTitleRes(@StringRes int labelRes) {
        currentItem.setLabelRes(labelRes);
        return this;
    }

    /**
     * Create dialog with the added items
     *
     * @param activity activity
     * @return dialog and its content view
     */
    public Pair<BottomSheetDialog, View> show(AppCompatActivity activity) {
        // A new view and dialog are built on each call while the items stay in the builder, so
        // calling show twice gives two sheets with the same rows.
        final View content = activity.getLayoutInflater().inflate(R.layout.k, null);

        LinearLayout actionListLayout = content.findViewById(R.id.k);
        TextView titleTextView = content.findViewById(R.id.x);
        TextView messageTextView = content.findViewById(R.id.s);

        // An empty or null title hides the view with GONE, so it takes no space.
        if (TextUtilsFrame.isNotEmptyString(title)) {
            titleTextView.setText(title);
            if (titleColor != 0) {
                titleTextView.setTextColor(ResourceHelper.getColor(titleColor));
            }
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setVisibility(View.GONE);
        }

        if (TextUtilsFrame.isNotEmptyString(message)) {
            messageTextView.setText(message);
            if (messageColor != 0) {
                messageTextView.setTextColor(ResourceHelper.getColor(messageColor));
            }
            messageTextView.setVisibility(View.VISIBLE);
        } else {
            messageTextView.setVisibility(View.GONE);
        }

        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(content);

        if (ListUtils.isNotEmpty(actionItems)) {

            // Read once in pixels and applied to every row; that is why setTextSize below uses
            // COMPLEX_UNIT_PX.
            int textSize = ResourceHelper.getDimensionPixelSize2(R.dimen.i);
            int textPadding = ResourceHelper.getDimensionPixelSize2(R.dimen.h);

            int count = actionItems.size();
            for (int i = 0; i < count; i++) {

                View item = activity.getLayoutInflater().inflate(R.layout.j, null);
                TextView textView = item.findViewById(R.id.r);

                textView.setPadding(textPadding, textPadding, textPadding, textPadding);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                ActionItem actionItem = actionItems.get(i);

                // This local hides the title field; the header check further down reads this.title
                // on purpose.
                String title = actionItem.getText();
                if (TextUtilsFrame.isNotEmptyString(title)) {
                    textView.setText(title);
                } else {
                    // Reached only when text is empty, and addActionItem then guaranteed a
                    // non-zero label resource.
                    textView.setText(actionItem.getLabelRes());
                }

                int textColorRes = actionItem.getTextColorRes();
                if (textColorRes != 0) {
                    textView.setTextColor(ResourceHelper.getColor(textColorRes));
                }

                final View.OnClickListener listener = actionItem.getListener();
                textView.setOnClickListener(v -> onActionClick(listener, dialog, v));

                // The top divider is added only when a title or message is shown. For three items
                // under a title the order is divider, row, divider, row, divider, row; with no
                // header there are two dividers.
                if (i == 0) {
                    // add divider to separate the view
                    if (TextUtilsFrame.isNotEmptyString(this.title) || TextUtilsFrame.isNotEmptyString(this.message)) {
                        addDivider(actionListLayout);
                    }
                }

                actionListLayout.addView(item);

                if (i != count - 1) {
                    // except final item, add the divider
                    addDivider(actionListLayout);
                }
            }
        }

        // The dialog is still built and returned when the activity is not alive, but it is not
        // shown.
        if (BaseActivity.isActivityAlive(activity)) {
            dialog.show();
        }

        return Pair.create(dialog, content);
    }

    /**
     * The listener runs first and the sheet is dismissed after it, so a tap always closes the
     * sheet.
     */
    private static void onActionClick(View.OnClickListener listener, BottomSheetDialog dialog, View view) {
        if (listener != null) {
            listener.onClick(view);
        }
        dialog.dismiss();
    }

    /**
     * Width -1 is MATCH_PARENT; height and the equal start and end insets come from dimension
     * resources.
     */
    private void addDivider(ViewGroup actionListLayout) {
        View divider = new View(actionListLayout.getContext());
        divider.setBackgroundColor(ResourceHelper.getColor(R.color.f));
        LinearLayout.LayoutParams dividerParam =
                new LinearLayout.LayoutParams(-1, ResourceHelper.getDimensionPixelSize2(R.dimen.a));
        int hMargin = ResourceHelper.getDimensionPixelSize2(R.dimen.b);
        dividerParam.setMarginStart(hMargin);
        dividerParam.setMarginEnd(hMargin);

        actionListLayout.addView(divider, dividerParam);
    }
}
