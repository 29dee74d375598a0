package com.drarerex.frame.provider.utils;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.drarerex.frame.provider.helper.Logger;

import java.text.Collator;
import java.util.Locale;

public class TextUtilsFrame {

    private TextUtilsFrame() {
    }

    public static void setTextAndLayout(TextView textView, String text) {
        textView.setText(text);
        textView.requestLayout();
    }

    /**
     * Sets the text and, once laid out, inserts line breaks after the last hyphen or space
     * when the text spans more than one line and is wider than the TextView
     *
     * @param charSequence the text to set on the textView
     * @param textView     the textView to measure and set text on
     */
    public static void setWrappedText(CharSequence charSequence, final TextView textView) {
        textView.setText(charSequence);
        if (isNotEmpty(charSequence)) {
            // getLineCount and getMeasuredWidth only hold real values after layout, so the check
            // runs in a posted runnable instead of right after setText.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // check if we need to adjust
                        if (textView.getLineCount() > 1) {
                            // The paint copies size, color and typeface from the view so that
                            // measureText matches what the view draws.
                            final Paint paint = createPaint();
                            int charsLength = charSequence.length();
                            float textLength = paint.measureText(charSequence, 0, charSequence.length());
                            float textWidth = textView.getMeasuredWidth();
                            // Wrapping happens only when the one-line width is wider than the
                            // view; otherwise the view's own wrapping stays.
                            if (textLength > textWidth) {
                                StringBuilder wrapped = wrapToWidth(charSequence, paint, charsLength, textWidth);
                                textView.setText(wrapped);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.errorWithThrowable(TextUtilsFrame.class.getSimpleName(),
                                "setTextWithUniform run: ", ex);
                    }
                }

                @NonNull
                private Paint createPaint() {
                    Paint paint = new Paint();
                    paint.setTextSize(textView.getTextSize());
                    paint.setColor(textView.getCurrentTextColor());
                    paint.setStyle(Paint.Style.FILL);
                    // If the typeface cannot be set, the failure is logged and the paint keeps its
                    // default typeface.
                    try {
                        paint.setTypeface(textView.getTypeface());
                    } catch (Exception ex) {
                        Logger.errorWithThrowable(TextUtilsFrame.class.getSimpleName(),
                                "setTextWithUniform: setTypeface: ", ex);
                    }

                    return paint;
                }
            });
        }
    }

    public static void setTextOrHide(CharSequence string, TextView textView) {
        // if CharSequence has non-whitespace text, set text, make text view
        // visible, otherwise, set text to empty string and hide text view
        if (hasVisibleText(string)) {
            setWrappedText(string, textView);
            textView.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden so a gone view holds no stale value.
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }

    /**
     * Splits str into chunks of n chars joined by breakStr, e.g. ("abcdefg", 3, "-") gives
     * "abc-def-g". n must be positive or pos never advances.
     */
    private static String breakEvery(String str, int n, String breakStr) {
        StringBuilder result = new StringBuilder();
        int strLen = str.length();
        int pos = 0;

        while (pos < strLen) {
            int endPos = Math.min(pos + n, strLen);
            result.append(str.substring(pos, endPos));
            pos = endPos;

            // Add the break string only if there is more text to add
            if (pos < strLen) {
                result.append(breakStr);
            }
        }

        return result.toString();
    }

    /**
     * @param seq    the text to wrap
     * @param paint  to evaluate the actual width of the text
     * @param length the length of the text
     * @param width  the target width
     * @return the text with line breaks inserted after the last hyphen or space so that each line
     * is no wider than the width
     */
    @NonNull
    private static StringBuilder wrapToWidth(CharSequence seq, Paint paint, int length, float width) {
        StringBuilder newText = new StringBuilder();

        int lastMark = 0;

        // Grows a row from lastMark one char at a time. When the row no longer fits, it is cut
        // after its last hyphen or space, or taken whole if it has neither, and a newline follows.
        // The next row starts at the cut. For the row "ab cd" the cut falls after index 2, so "ab
        // " is emitted and "cd" starts the next row.
        for (int off = 0; off <= length; off++) {
            CharSequence chars = seq.subSequence(lastMark, off);
            // The appended "- " reserves room for a trailing hyphen and space, so rows stay
            // narrower than width by that amount.
            String constructed = chars.toString() + '-' + ' ';
            float measured = paint.measureText(constructed);
            if (measured > width) {
                // grab a subsequence that doesn't result in a row that is too wide
                int newLineIndex = indexAfterLastAny(chars, '-', ' ');
                newText.append(chars.subSequence(0, newLineIndex));
                newText.append("\n");
                // move ahead
                lastMark += newLineIndex;
                if (off == length) {
                    newText.append(seq.subSequence(lastMark, off));
                }
            } else {
                // Earlier rows are added when they are cut; the remaining row is added only at the
                // end.
                if (off == length) {
                    newText.append(chars);
                }
            }
        }

        return newText;
    }

    public static String removeWhitespace(CharSequence src) {
        if (isNotEmpty(src)) {
            return src.toString().replaceAll("\\s+", "").trim();
        }

        return "";
    }

    public static String capitalize(String text) {
        if (!hasVisibleText(text)) {
            return text;
        }

        // Only the first char is uppercased, in the default locale, so a leading space leaves the
        // text as it is.
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    /**
     * compares two strings, returns 0 if they are the same, less than zero
     * if s1 < s2 or greater than 0 if s1 > s2. It compares strings in the provided locale
     *
     * @param locale the locale to compare in
     * @param s1     the string to compare
     * @param s2     the other string to compare
     * @return the comparison result
     */
    public static int compareIgnoreCase(Locale locale, String s1, String s2) {
        // Null and empty are equal here and sort before any non-empty string.
        if (!isNotEmptyString(s1) && !isNotEmptyString(s2)) {
            return 0;
        } else if (!isNotEmptyString(s1)) {
            return -1;
        } else if (!isNotEmptyString(s2)) {
            return 1;
        }

        // Lowercasing in the given locale first makes the comparison case-insensitive under that
        // locale's case rules.
        s1 = s1.toLowerCase(locale);
        s2 = s2.toLowerCase(locale);
        Collator collator = Collator.getInstance(locale);
        collator.setDecomposition(Collator.CANONICAL_DECOMPOSITION);
        // The collator compares one char at a time, so its ordering applies per character. When
        // all shared chars match, the shorter string sorts first, e.g. "ab" before "abc".
        for (int i = 0, len1 = s1.length(), len2 = s2.length(); i < Math.min(len1, len2); i++) {
            int compareResult = collator.compare(s1.substring(i, i + 1), s2.substring(i, i + 1));
            if (compareResult != 0) {
                return compareResult;
            }
        }
        return Integer.compare(s1.length(), s2.length());
    }

    /**
     * compares two version strings of the form x1.x2.x3...xN, where each xN is a number;
     * other characters are dropped and anything after the first space is ignored.
     *
     * @param s1 is the first string
     * @param s2 is the second string
     * @return <code>&lt;</code> 0 if version of s1 is less than s2,
     * <code>==</code> 0 if version of s1 is equal to s2,
     * <code>&gt;</code> 0 if version of s1 is greater than s2.
     */
    public static int compareVersions(String s1, String s2) {
        // An empty s1 gives -1 even when s2 is also empty.
        if (!isNotEmptyString(s1)) {
            return -1;
        } else if (!isNotEmptyString(s2)) {
            return 1;
        }

        // Everything from the first space on is dropped, e.g. "1.2.3 beta" becomes "1.2.3".
        int i1 = s1.indexOf(" ");
        if (i1 > -1) {
            s1 = s1.substring(0, i1);
        }

        int i2 = s2.indexOf(" ");
        if (i2 > -1) {
            s2 = s2.substring(0, i2);
        }

        // Only digits and dots are kept, so "v1.10" becomes "1.10". Each part must then hold
        // digits: an empty part, as in "1..2", makes Long.parseLong throw NumberFormatException.
        String[] v1 = removeNonVersionChars(s1).split("\\.");
        String[] v2 = removeNonVersionChars(s2).split("\\.");

        int maxLength = Math.max(v1.length, v2.length);
        for (int i = 0; i < maxLength; i++) {
            // Missing parts count as 0 and parts compare as numbers, so "1.2" equals "1.2.0" and
            // "1.10" is greater than "1.9".
            long num1 = i < v1.length ? Long.parseLong(v1[i]) : 0;
            long num2 = i < v2.length ? Long.parseLong(v2[i]) : 0;

            int compate = Long.compare(num1, num2);
            if (compate != 0) {
                return compate;
            }
        }
        return 0;
    }

    public static <T> String joinItems(String delimiter, Iterable<T> items) {
        return TextUtils.join(delimiter, items);
    }

    public static String joinStrings(String delimiter, String... items) {
        // A null or empty array gives an empty string.
        if (ListUtils.isNotEmptyArray(items)) {
            return TextUtils.join(delimiter, items);
        }

        return "";
    }

    public static boolean equalsIgnoreCase(String s1, String s2) {
        return equalsIgnoreCaseLocale(Locale.US, s1, s2);
    }

    /**
     * Null and empty strings count as equal, because compareIgnoreCase returns 0 for two empties.
     */
    public static boolean equalsIgnoreCaseLocale(Locale locale, String s1, String s2) {
        return compareIgnoreCase(locale, s1, s2) == 0;
    }

    public static Spanned fromHtmlWithBreaks(String html) {
        return fromHtml(html, true);
    }

    /**
     * Transform a string with basic HTML tags into a FORMATTED string for use in a UI component, such as a TextView
     *
     * @param html           - the string with the HTML tags to transform
     * @param convertNewline - whether to convert \n to <br> tags
     * @return the transformed html string (formatted string)
     */
    @NonNull
    public static Spanned fromHtml(String html, boolean convertNewline) {
        if (isNotEmptyString(html)) {
            // HTML collapses raw newlines into spaces, so they become <br> tags to keep the line
            // breaks.
            String formatted = convertNewline ? html.replace("\n", "<br>") : html;
            // FROM_HTML_MODE_LEGACY is 0, so the result is the same as FROM_HTML_MODE_COMPACT
            // alone.
            final int flags =
                    Html.FROM_HTML_MODE_LEGACY |
                            Html.FROM_HTML_MODE_COMPACT;
            return Html.fromHtml(formatted, flags);
        } else {
            // Never returns null: empty or null input gives an empty Spanned.
            return new SpannableString("");
        }
    }

    /**
     * Computes the index after the last of any of the characters in question in
     * the sequence. If none are found, then the length is returned for an
     * inclusive substring
     *
     * @param sequence     the sequence to search
     * @param toExcludeSet the characters to search for
     * @return the index after the last found character in question for use as a
     * substring method parameter
     */
    private static int indexAfterLastAny(CharSequence sequence, char... toExcludeSet) {
        // Gives the length when no listed char is present, e.g. "a-b c" with '-' and ' ' gives 4,
        // and "abc" gives 3.
        int lastIndex = sequence.length();
        for (int i = sequence.length(); --i >= 0; ) {
            char ch = sequence.charAt(i);
            for (char exclude : toExcludeSet) {
                if (ch == exclude) {
                    return i + 1;
                }
            }
        }

        return lastIndex;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isNotEmptyString(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * A null or empty array gives false, not true.
     */
    private static boolean allMatch(boolean visibleOnly, String... strs) {
        if (ListUtils.isEmptyArray(strs)) {
            return false;
        }

        for (String text : strs) {
            if (visibleOnly) {
                if (!hasVisibleText(text)) {
                    return false;
                }
            } else {
                if (!isNotEmptyString(text)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean hasVisibleText(CharSequence text) {
        // Java's \s matches only ASCII whitespace by default, so a string of only non-breaking
        // spaces still counts as visible.
        return isNotEmpty(text) && removeWhitespace(text).length() > 0;
    }

    public static boolean allHaveVisibleText(String... strs) {
        return allMatch(true, strs);
    }

    public static Spannable colorSpan(String str, @ColorInt int color, @Nullable @StyleRes Integer style) {
        Spannable spiffyText = new SpannableString(str);
        // EXCLUSIVE_EXCLUSIVE keeps the spans from growing over text inserted later at either end.
        spiffyText.setSpan(new ForegroundColorSpan(color), 0, spiffyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (style != null) {
            spiffyText.setSpan(new StyleSpan(style), 0, spiffyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spiffyText;
    }

    /**
     * maxLength must be at least 1, because breakEvery cannot advance with 0.
     */
    public static String breakLongWords(String str, int maxLength, String breakStr) {
        if (isEmpty(str)) {
            return str;
        }

        // split drops trailing empty strings, so trailing spaces are lost, while runs of inner
        // spaces survive as empty words. For example, ("abcdefgh xy", 3, "-") gives "abc-def-gh
        // xy".
        String[] words = str.split(" ");
        StringBuilder sb = new StringBuilder(words.length * (maxLength + breakStr.length()));

        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (i > 0) {
                sb.append(" ");
            }
            if (word.length() > maxLength) {
                sb.append(breakEvery(word, maxLength, breakStr));
            } else {
                sb.append(word);
            }
        }

        return sb.toString();
    }

    /**
     * Utility to format an integer number with commas
     *
     * @param number the number, as an integer literal, e.g 12222
     * @return the formatted number, with commas, e.g. 12,222
     */
    public static String formatWithCommas(long number) {
        // Locale.US fixes the separator to a comma whatever the device locale is, e.g. -1234567
        // gives "-1,234,567".
        return String.format(Locale.US, "%,d", number);
    }

    public static SpannableStringBuilder highlightMatches(String term, String textToHighlight) {
        return highlightMatchesIn(term, textToHighlight, Locale.US);
    }

    public static SpannableStringBuilder highlightMatchesIn(String term, String textToHighlight, Locale locale) {
        SpannableStringBuilder highlighted = new SpannableStringBuilder();
        if (!isNotEmptyString(term)) {
            return highlighted;
        }
        // The builder holds term in its original case; only the lowercased copies are searched.
        highlighted.append(term);
        if (!isNotEmptyString(textToHighlight)) {
            return highlighted;
        }
        term = term.toLowerCase(locale);
        textToHighlight = textToHighlight.toLowerCase(locale);
        int lastIndex = term.length() - 1;
        int index = term.indexOf(textToHighlight);
        while (index >= 0 && index <= lastIndex) {
            if (index == lastIndex) {
                highlighted.append(" ");
            }

            highlighted.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    index,
                    index + textToHighlight.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            if (index >= lastIndex) {
                break;
            }

            index = term.indexOf(textToHighlight, index + textToHighlight.length());
        }

        return highlighted;
    }

    public static String removeNonVersionChars(String s) {
        if (isNotEmptyString(s)) {
            return s.replaceAll("[^\\d.]", "");
        }

        return "";
    }

    public static boolean containsIgnoreCase(String fullTxt, String containsTxtFull) {
        return containsText(fullTxt, containsTxtFull, true);
    }

    public static boolean containsText(String mainText, String textToContain, boolean ignoreCase) {
        // Null on either side gives false. An empty textToContain with a non-null mainText gives
        // true.
        if (mainText == null || textToContain == null) {
            return false;
        }

        return ignoreCase
                ? mainText.toLowerCase(Locale.US).contains(textToContain.toLowerCase(Locale.US))
                : mainText.contains(textToContain);
    }

    /**
     * Works like setTextOrHide but sets the text directly, without the posted wrapping pass.
     */
    public static void setPlainTextOrHide(CharSequence plainText, TextView textView) {
        if (TextUtilsFrame.hasVisibleText(plainText)) {
            textView.setText(plainText);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
            textView.setText("");
        }
    }
}
