/*
 * Routes UI prompts and error reporting through the activity that FrameActivityManager currently
 * reports as newest. Progress dialogs, alert and spinner dialogs, bottom sheets, snackbars and
 * fragment dialogs are built against that activity, unless the caller passes one. Date and time
 * pickers are wrapped in RxJava Singles that open the dialog on the main thread when subscribed,
 * then emit the chosen value or an error on cancel. Error reporting takes the most recent error
 * recorded by the worker observers, logs it as a breadcrumb, forwards the message to the app
 * telemetry listener and flushes it. Instance methods are synchronized on the manager, so only one
 * thread at a time works through it.
 */
package com.drarerex.frame.provider.manager;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.util.Pair;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.builder.BottomSheetBuilder;
import com.drarerex.frame.provider.builder.SnackbarBuilder;
import com.drarerex.frame.provider.builder.SpinnerAlertDialogBuilder;
import com.drarerex.frame.provider.helper.BreadcrumbHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.WorkerDisposableSingleObserver;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.provider.widget.dialog.FrameProgressDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class DialogManager {

    /**
     * Uses the runtime class's simple name, so a subclass logs under its own name.
     */
    protected final String tag = this.getClass().getSimpleName();
    /**
     * Supplies the activity for every method that takes no context; its getCurrentActivity throws
     * NoSuchElementException if no activity has been pushed yet.
     */
    private final FrameActivityManager activityManager;

    public DialogManager(FrameActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    /**
     * Passes no throwable, so the message is debug-logged and goes to telemetry unchanged if it
     * passes the non-empty check.
     */
    public static void logError(String message) {
        logUnexpectedError2(message, null);
    }



    /**
     * Logs the message, with a stack trace when a throwable is given, and appends the throwable's
     * own message after a space. For example, "Sync failed" with a throwable message "timeout"
     * becomes "Sync failed timeout".
     */
    public static void logUnexpectedError2(String message, Throwable throwable) {

        if (throwable != null) {
            Logger.errorWithThrowable(DialogManager.class.getSimpleName(), "logUnexpectedError() called with: message = [" + message + "]", throwable);
            String errorMsg = throwable.getMessage();

            if (TextUtilsFrame.isNotEmptyString(errorMsg)) {
                message += (" " + errorMsg);
            }
        } else {
            Logger.debug(DialogManager.class.getSimpleName(), "logUnexpectedError() called with: message = [" + message + "]");
        }

        // The check runs after the throwable text is appended, so an empty caller message with a
        // non-empty throwable message still reaches telemetry as " timeout".
        if (TextUtilsFrame.isNotEmptyString(message)) {
            FrameApp.getInstance().getTelemetryListener().onMessage(message);
        }

    }

    /**
     * Builds a new progress dialog on each call; the caller is responsible for showing and
     * dismissing it.
     */
    public synchronized FrameProgressDialog getProgressDialog() {
        return createProgressDialog(activityManager.getCurrentActivity());
    }

    public synchronized FrameProgressDialog createProgressDialog(AppCompatActivity context) {
        return new FrameProgressDialog(context);
    }

    /**
     * Returns whichever of the two observer classes' last recorded errors is newer, and clears
     * what it reads so a later call does not report the same error again.
     */
    @Nullable
    public synchronized Throwable getLatestThrowable() {
        try {
            Throwable t = WorkerDisposableCompletableObserver.getLastError();
            long cTime = WorkerDisposableCompletableObserver.getLastErrorTime();
            Throwable f = WorkerDisposableSingleObserver.getLastError();
            long fTime = WorkerDisposableSingleObserver.getLastErrorTime();

            if (t != null && f != null) {
                // On equal timestamps the Single observer's error wins. For example, cTime 500 and
                // fTime 500 pick f, while cTime 700 and fTime 500 keep t.
                if (cTime <= fTime) {
                    t = f;
                }
                // Both stores are cleared even though only one error is returned, so the older
                // error is dropped.
                WorkerDisposableCompletableObserver.recordLastError(null);
                WorkerDisposableSingleObserver.setLastError(null);

            } else if (t != null) {
                WorkerDisposableCompletableObserver.recordLastError(null);
            } else if (f != null) {
                t = f;
                WorkerDisposableSingleObserver.setLastError(null);
            } else {
                t = null;
            }
            return t;
        } catch (Exception ex) {
            BreadcrumbHelper.logWarning(tag, "getLatestThrowable: ", ex);
        }
        return null;
    }

    /**
     * Pairs the dialog with the view the builder produced for it, so callers can reach its child
     * views.
     */
    public synchronized Pair<BottomSheetDialog, View> createBottomSheetDialog(BottomSheetBuilder builder) {
        return builder.show(activityManager.getCurrentActivity());
    }

    public synchronized Single<Long> showDatePicker() {
        return showDatePickerFor(Calendar.getInstance());
    }

    /**
     * The Single is cold: nothing is shown until subscription, and each subscription opens a new
     * picker on the main thread because of subscribeOn. The picker starts at the year, month and
     * day of source.
     */
    public synchronized Single<Long> showDatePickerFor(final Calendar source) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {

                int year = source.get(Calendar.YEAR);
                int month = source.get(Calendar.MONTH);
                int day = source.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(activityManager.getCurrentActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // Calendar months are zero-based both in source and in the listener, so
                        // they pass through without an offset. Only hour and minute are reset to 0
                        // before the local-time millis are emitted.
                        Calendar timeOfDay = Calendar.getInstance();
                        timeOfDay.set(year, month, dayOfMonth, 0, 0);

                    emitter.onSuccess(timeOfDay.getTimeInMillis());

                    }
                }, year, month, day);
                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger.debug(tag, "onCancel() called with: dialog = [" + dialog + "]");
                        // Cancelling surfaces as onError, so a subscriber has to handle the error
                        // to treat a cancel as a no-op.
                        emitter.onError(new RuntimeException("datePicker dialog is cancelled"));
                    }
                });
                datePickerDialog.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public synchronized AlertDialog createAlertDialog(@StringRes int title, @StringRes int message, DialogInterface.OnClickListener positiveBtnListener, DialogInterface.OnClickListener negativeBtnListener) {
        return new AlertDialogBuilder()
                .setTitleRes(title)
                .setMessageRes(message)
                .setPositiveListener(positiveBtnListener)
                .setNeutralListener(negativeBtnListener).show3(activityManager.getCurrentActivity());
    }

    public synchronized AlertDialog createAlertDialogFromBuilder(AlertDialogBuilder builder) {
        return builder.show3(activityManager.getCurrentActivity());
    }

    public synchronized void showAlertDialogFragment(AlertDialogFragment.Builder builder) {
        // Uses the current activity's support fragment manager, so the dialog follows that
        // activity's fragment lifecycle.
        builder.show(activityManager.getCurrentActivity().getSupportFragmentManager());

    }

    public synchronized void showReportDialog2() {
        showReportDialogWithMessage("");
    }

    /**
     * Shows no dialog itself. It takes, and thereby clears, the latest worker error and records a
     * warning breadcrumb with that error, or with a RuntimeException wrapping the message if there
     * is none. It then reports the message and flushes telemetry.
     */
    public synchronized void showReportDialogWithMessage(String message) {
        Throwable tr = getLatestThrowable();
        BreadcrumbHelper.logWarning(tag, "showReportDialog() called with: message = [" + message + "]", tr == null ? new RuntimeException(message) : tr);
        // Runs after getLatestThrowable has consumed the stored error, and passes no throwable, so
        // telemetry gets only the plain message.
        logError(message);
        FrameApp.getInstance().getTelemetryListener().onFlush();
    }

    public synchronized void showSnackbar(@StringRes int stringId) {
        showSnackbarOn(new SnackbarBuilder().setText(ResourceHelper.getString(stringId)), activityManager.getCurrentActivity());
    }

    public synchronized void showSnackbarFromBuilder(SnackbarBuilder builder) {
        showSnackbarOn(builder, activityManager.getCurrentActivity());
    }

    /**
     * Every snackbar helper ends here; builder.show4 does the display on the given activity.
     */
    public synchronized void showSnackbarOn(SnackbarBuilder builder, AppCompatActivity context) {

        builder.show4(context);
    }

    public synchronized void showSnackbarMessage(String message) {
        showSnackbarOn(new SnackbarBuilder().setText(message), activityManager.getCurrentActivity());
    }

    public synchronized AlertDialog createSpinnerAlertDialog(SpinnerAlertDialogBuilder builder) {
        return builder.show(activityManager.getCurrentActivity());
    }

    public synchronized Single<Long> showTimePicker() {
        return showTimePickerFor(Calendar.getInstance());
    }

    /**
     * Opens a 12-hour picker (the false argument) seeded 15 minutes after source, so a source of
     * 10:50 opens at 11:05. The emitted value is the picked time as millis since the start of the
     * day, not a full timestamp.
     */
    public synchronized Single<Long> showTimePickerFor(final Calendar source) {
        return Single.create(new SingleOnSubscribe<Long>() {
            @Override
            public void subscribe(SingleEmitter<Long> emitter) throws Exception {
                // Only hour and minute are read after adding the offset, so a source of 23:50
                // opens at 00:05 and the date change is ignored.
                Calendar sourceCalendar = DateHelper.toCalendar(DateHelper.toDate2(source));
                sourceCalendar.add(Calendar.MINUTE, 15);

                int hour = sourceCalendar.get(Calendar.HOUR_OF_DAY);
                int minute = sourceCalendar.get(Calendar.MINUTE);

                TimePickerDialog mTimePicker = new
                        TimePickerDialog(activityManager.getCurrentActivity(), new
                        TimePickerDialog.OnTimeSetListener() {
                            @Override
                            public void onTimeSet(TimePicker timePicker, int selectedHour, int
                                    selectedMinute) {
                                // For example, 14:30 gives 14 × 3,600,000 + 30 × 60,000 =
                                // 52,200,000; the value carries no date.
                                emitter.onSuccess(TimeUnit.HOURS.toMillis(selectedHour) + TimeUnit.MINUTES.toMillis(selectedMinute));

                            }
                        }, hour, minute, false);
                mTimePicker.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        Logger.debug(tag, "onCancel() called with: dialog = [" + dialog + "]");
                        emitter.onError(new RuntimeException("timePicker dialog is cancelled"));
                    }
                });
                mTimePicker.show();
            }
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

}
