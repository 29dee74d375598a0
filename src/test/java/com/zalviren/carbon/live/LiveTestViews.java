/*
 * Walks a view tree depth-first to collect the views of a given type, laying the root out first
 * through AppTestSupport so sizes and visibility are settled. shownTexts keeps the visible texts
 * that are not input fields. shownText returns the first visible view whose text matches exactly,
 * or fails the test with the list of everything shown.
 */
package com.zalviren.carbon.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalviren.carbon.AppTestSupport;

import java.util.ArrayList;
import java.util.List;

/** Reading a laid-out screen the way a user sees it. */
public final class LiveTestViews {

    private LiveTestViews() {
    }

    /**
     * The view is added before its children, so a parent comes before its descendants. The
     * caller's list is filled and returned, so the caller picks its kind and starting contents.
     */
    public static <T extends View> List<T> all(View view, Class<T> type, List<T> into) {
        if (type.isInstance(view)) {
            into.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all(group.getChildAt(i), type, into);
            }
        }
        return into;
    }

    static View laidOut(View root) {
        AppTestSupport.layOut(root);
        return root;
    }

    /** The texts shown on screen (not the contents of input fields). */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView text : all(laidOut(root), TextView.class, new ArrayList<>())) {
            // isShown is true only when the view and every ancestor are visible and attached, so
            // text inside a hidden container is skipped.
            if (text.isShown() && !(text instanceof EditText)) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** The shown view with this text, e.g. a button to tap. */
    static TextView shownText(View root, String text) {
        for (TextView view : all(laidOut(root), TextView.class, new ArrayList<>())) {
            // contentEquals compares characters only, so styled text still matches the plain
            // string.
            if (view.isShown() && text.contentEquals(view.getText())) {
                return view;
            }
        }
        throw new AssertionError("nothing on screen reads " + text + ": " + shownTexts(root));
    }
}
