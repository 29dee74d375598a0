package com.drarerex.frame.provider.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows at most a few lines, ending in an ellipsis, and expands to the full text
 * when tapped; a second tap collapses it again. A text that fits in the collapsed lines does not
 * react to taps. Setting a new text collapses the view.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_MAX_LINES = 3;

    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyExpanded(false);
        setOnClickListener(v -> {
            if (expanded || isEllipsized()) {
                applyExpanded(!expanded);
            }
        });
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // The constructor of TextView sets the text before the fields of this class exist.
        if (expanded) {
            applyExpanded(false);
        }
    }

    private void applyExpanded(boolean expanded) {
        this.expanded = expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_MAX_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }

    /**
     * True when the layout cut the text in one of its lines.
     */
    private boolean isEllipsized() {
        if (getLayout() == null) {
            return false;
        }
        for (int line = 0, count = getLayout().getLineCount(); line < count; line++) {
            if (getLayout().getEllipsisCount(line) > 0) {
                return true;
            }
        }
        return false;
    }
}
