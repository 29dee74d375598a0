/*
 * A mutable description of one dialog button: text or string-resource label, colour resource,
 * all-caps flag, text style and click listener. AlertDialogFragment reads these values to build
 * each button row.
 */
package com.drarerex.frame.provider.widget.dialog;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import com.drarerex.frame.R;

public class ActionItem {

  /**
   * Only onTextSubmitted must be implemented; onTextChanged defaults to doing nothing.
   */
  public interface OnEditTextInputPostListener {

    void onTextSubmitted(String inText);

    default void onTextChanged(String text) {}
  }

  private View.OnClickListener listener;
  private String text;
  private boolean allCaps;
  /**
   * A value of 0 means the row keeps the layout's own text colour.
   */
  @ColorRes private int textColorRes = R.color.a;
  /**
   * A value of 0 means no label; non-empty text takes precedence over this resource.
   */
  @StringRes private int labelRes;
  /**
   * A value of -1 means no typeface style is applied. No setter exists, so it stays -1.
   */
  private int textStyle = -1;

  public ActionItem() {}

  public View.OnClickListener getListener() {
    return listener;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }

  public void setText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

  public void setAllCaps(boolean allCaps) {
    this.allCaps = allCaps;
  }

  public void setTextColorRes(int textColorRes) {
    this.textColorRes = textColorRes;
  }

  public int getTextColorRes() {
    return textColorRes;
  }

  public void setLabelRes(int labelRes) {
    this.labelRes = labelRes;
  }

  public int getLabelRes() {
    return labelRes;
  }

  public int getTextStyle() {
    return textStyle;
  }

  public boolean isAllCaps() {
    return allCaps;
  }
}
