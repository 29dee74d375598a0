/*
 * A chat message input that shows a used/maximum character counter. It reads its limit from the
 * view's style attributes, caps the text with a LengthFilter, and updates the counter on each text
 * change. A limit of -1 disables both the filter and the counter.
 */
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.stfalcon.chatkit.R;

public class CountedMessageInput extends MessageInput {

    private TextView counterView;
    private int maxLength;

    public CountedMessageInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountedMessageInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_counted_message_input;
    }

    private void init(Context context, AttributeSet attrs) {
        // counterView is looked up before the attrs check. When attrs is null, maxLength stays 0
        // and onTextChanged never updates the counter.
        this.counterView = findViewById(R.id.p);
        if (attrs == null) {
            return;
        }

        MessageInputStyle messageInputStyle = MessageInputStyle.parse(context, attrs);
        this.maxLength = messageInputStyle.E();

        // -1 means no length limit
        if (maxLength == -1) {
            return;
        }
        messageInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength)
        });
        updateCounter(0);
    }

    /**
     * For example, 5 characters with a limit of 100 shows "5/100". At 0 characters the counter is
     * hidden.
     */
    private void updateCounter(int length) {
        counterView.setVisibility(length == 0 ? GONE : VISIBLE);
        String text = String.valueOf(length) + "/" + maxLength;
        counterView.setText(text);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // This skips both the 0 and the -1 limit, so no counter appears without a positive limit.
        if (counterView != null && maxLength > 0) {
            updateCounter(s.length());
        }
    }
}
