/*
 * Extends the shared DialogManager to link dialogs to review prompting and to add a free-text
 * input dialog. Showing the report dialog also records, through the injected review manager, that
 * the feedback prompt was shown. The edit-text dialog passes typed input to the caller's listener
 * and only logs neutral-button clicks.
 */
package com.zalviren.carbon.provider.manager.dialog;

import android.content.DialogInterface;

import com.zalviren.carbon.R;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameActivityManager;
import com.drarerex.frame.provider.widget.dialog.ActionItem;

/**
 * DialogManager responsible for creating dialogs across the app
 * from the calling activity.
 */
public class CarbonDialogManager extends DialogManager {

  /**
   * Injected through the constructor; it is used only to mark the feedback prompt after a report
   * dialog.
   */
  private final CarbonReviewManager reviewManager;

  public CarbonDialogManager(FrameActivityManager activityManager,
    CarbonReviewManager reviewManager) {
    super(activityManager);

    this.reviewManager = reviewManager;
  }

  /**
   * The neutral button's only effect is this debug log line.
   */
  private void logDialogClick(DialogInterface dialog, int which) {
    Logger.debug(tag, String.format("onClick() called with: dialog = [%s], which = [%s]", dialog, which));
  }

  /**
   * The prompt is marked only after the superclass call returns. Because the method is
   * synchronized on this manager, concurrent callers show and mark one at a time.
   */
  @Override
  public synchronized void showReportDialogWithMessage(String message) {
    super.showReportDialogWithMessage(message);

    reviewManager.markFeedbackPromptShown();
  }

  public synchronized void showEditTextDialog(String title, ActionItem.OnEditTextInputPostListener onEditTextInputPostListener) {
    // The title is the d1 format string filled with the given title. Input is multi-line, and the
    // typed text goes to onEditTextInputPostListener.
    createAlertDialogFromBuilder(new AlertDialogBuilder()
        .setTitle(ResourceHelper.getFormattedString(R.string.d1, title))
        .setPositiveButtonRes(R.string.C4)
        .setShowInput(true)
        .setSingleLine(false)
        .setInputListener(onEditTextInputPostListener)
        .setInputHint(ResourceHelper.getString(R.string.c3))
        .setNeutralListener((dialog, which) -> logDialogClick(dialog, which)));
  }

}
