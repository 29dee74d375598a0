/*
 * Decides whether the in-app review prompt may be offered, and records which trigger qualified it.
 * Callers raise the counters through the mark methods, each capped with Math.min and followed by
 * saveReviewManager(this). isReviewAvailable reads those counters as gates, then queries the
 * default Realm for attended sessions, posts and five-star ratings. getSharedInstance restores a
 * saved instance through FrameReviewManager or creates and saves a new one, and onReviewCleared
 * resets every field. showReviewPromptDialog marks the review as done and, when the user declines,
 * opens a second dialog that collects feedback.
 */
package com.zalviren.carbon.provider.manager.review;

import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.SessionExchange;
import com.zalviren.carbon.provider.manager.realm.RealmInteractorImpl;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.DialogManager;
import com.drarerex.frame.provider.manager.FrameReviewManager;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;

import io.realm.Realm;

import java.util.List;

/*
* Keeps engagement counters that decide when the app review prompt may be shown and which
* trigger qualified it. The counters are persisted through FrameReviewManager.
*
* All gates (agenda, activity, feedback) must pass; then the first matching trigger is chosen
* in order: attended sessions, posts, five star ratings, activity count.
*/
public class CarbonReviewManager extends FrameReviewManager {

// Gate thresholds
private static final int AGENDA_PROMPT_COUNT = 1;
/**
 * markFeedbackPromptShown caps feedbackCount at this value, so one call is enough to close the
 * feedback gate.
 */
private static final int FEEDBACK_PROMPT_COUNT = 1;
/**
 * activityCount must reach 10 before any trigger is checked at all.
 */
private static final int ACTIVITY_GATE_COUNT = 10;
/**
 * This is both the cap for markActivityRecorded and the count at which the "login" fallback
 * trigger fires.
 */
private static final int MAX_ACTIVITY_COUNTER = 40;

// Trigger thresholds
private static final int POST_COUNT_THRESHOLD = 2;
/**
 * At least five SessionExchange rows with isAttending true are needed, so four attended sessions
 * do not qualify.
 */
private static final int COMPLETED_SESSIONS_THRESHOLD = 5;

/**
 * Set only inside the synchronized getSharedInstance, so it is created or restored once per
 * process.
 */
private static CarbonReviewManager instance;

private int agendaCount;
private int feedbackCount;
private int activityCount;
private int postCount;
private int ratingCount;

/**
 * -1 means no prompt id has been assigned, and onReviewCleared puts it back to -1.
 */
private long promptId = -1L;
private long lastShownTime;
private boolean promptActive;
private boolean promptHighlighted;

private String promptMessage;
private String promptTarget;

// accept 0 or 1 counts
private synchronized boolean isAgendaPromptDue() {
    // Returns true until markAgendaPromptShown has run once. Because the count is capped at 1, it
    // stays false after that until onReviewCleared.
    return agendaCount < AGENDA_PROMPT_COUNT;
}

private synchronized boolean isFeedbackPromptDue() {
    return feedbackCount < FEEDBACK_PROMPT_COUNT;
}

// accept 0 to 40 counts
private synchronized boolean isActivityThresholdMet() {
    // For example, nine markActivityRecorded calls give false and the tenth gives true.
    return activityCount >= ACTIVITY_GATE_COUNT;
}

private synchronized boolean isMaxActivityReached() {
    return activityCount >= MAX_ACTIVITY_COUNTER;
}

private boolean hasAttendedSessions() {
    // Try-with-resources closes the Realm on exit, so only the size of the copied list leaves this
    // block.
    try (Realm realm = Realm.getDefaultInstance()) {
        List<SessionExchange> sessions = RealmInteractorImpl.copyListFromRealm(realm, realm.where(SessionExchange.class)
                .equalTo("isAttending", Boolean.TRUE).findAll());

        return sessions.size() >= COMPLETED_SESSIONS_THRESHOLD;
    }
}

private boolean hasEnoughPosts() {
    // A value of 2 from markPostRecorded (capped at 2) short-circuits here without a Realm query.
    if (postCount >= POST_COUNT_THRESHOLD) return true;

    try (Realm realm = Realm.getDefaultInstance()) {
        // getCurrentProfile returns a raw profile when no user is stored, so the attendee lookup
        // still runs.
        Profile profile = SessionManager.getCurrentProfile();
        List<Attendee> attendees = RealmInteractorImpl.copyListFromRealm(realm, realm.where(Attendee.class)
                .equalTo("profile.id", Long.valueOf(profile.getId())).findAll());

        if (ListUtils.isNotEmpty(attendees)) {
            // The ids are boxed into a Long array because the in() query takes an array of values.
            Long[] ids = new Long[attendees.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = attendees.get(i).getId();
            }
            // Counts posts by all of the user's attendee rows, overwrites postCount and persists
            // it. For example, 3 posts set postCount to 3 and this returns true.
            postCount = RealmInteractorImpl.copyListFromRealm(realm, realm.where(Post.class)
                    .in("attendeeId", ids).findAll()).size();
            saveReviewManager(this);
            return postCount >= POST_COUNT_THRESHOLD;
        }
        // With no attendee rows for the profile, postCount is left unchanged.
        return false;
    }
}

private boolean hasRatedFiveStars() {
    // A ratingCount of 1 or more, from an earlier query or from markRatingPromptShown, skips both
    // queries.
    if (ratingCount >= 1) return true;

    try (Realm realm = Realm.getDefaultInstance()) {
        // Sessions rated exactly 5.0 are checked first. If any exist, their count becomes
        // ratingCount and item ratings are never queried.
        List<SessionExchange> sessions = RealmInteractorImpl.copyListFromRealm(realm, realm.where(SessionExchange.class)
                .equalTo("rating", Float.valueOf(5.0F)).findAll());

        if (ListUtils.isNotEmpty(sessions)) {
            ratingCount = sessions.size();
            return true;
        }

        // Items rated 5.0 are only consulted when no session has that rating.
        List<ItemExchange> items = RealmInteractorImpl.copyListFromRealm(realm, realm.where(ItemExchange.class)
                .equalTo("rating", Float.valueOf(5.0F)).findAll());

        if (ListUtils.isNotEmpty(items)) {
            ratingCount = items.size();
            return true;
        }

        return false;
    }
}

/**
 * Stores the name of the trigger that qualified, and persists it so getPromptTarget reads it after
 * a restart.
 */
private synchronized void setPromptTarget(final String promptTarget) {
    this.promptTarget = promptTarget;
    saveReviewManager(this);
}


/**
 * Lazily initialised under the class lock. A persisted instance takes priority over a fresh one.
 */
public static synchronized CarbonReviewManager getSharedInstance() {
    if (instance == null) {
        CarbonReviewManager realmResult = FrameReviewManager.getReviewManagerInstance(CarbonReviewManager.class);
        if (realmResult != null) {
            instance = realmResult;
        } else {
            instance = new CarbonReviewManager();
            // The new instance is saved at once so the next process start restores it instead of
            // building another.
            instance.saveReviewManager(instance);
        }
    }
    return instance;
}

public void setPromptId(final long promptId) {
    this.promptId = promptId;
    saveReviewManager(this);
}

public void setLastShownTime(final long lastShownTime) {
    this.lastShownTime = lastShownTime;
    saveReviewManager(this);
}

/**
 * deactivatePrompt clears only promptActive, so the highlight flag and message set here remain
 * until onReviewCleared.
 */
public void activatePrompt(final boolean promptHighlighted, final String promptMessage) {
    this.promptActive = true;
    this.promptHighlighted = promptHighlighted;
    this.promptMessage = promptMessage;
    saveReviewManager(this);
}

public void deactivatePrompt() {
    this.promptActive = false;
    saveReviewManager(this);
}

/**
 * Shows a non-cancelable two-button prompt. The positive button calls onActionSetter.onDone(). The
 * negative button opens a feedback dialog whose optional text, or an empty string, is passed to
 * onFeedbackSetter.onValue.
 */
public void showReviewPromptDialog(DialogManager dialogManager, OnAsyncSetter<Void> onActionSetter, OnAsyncSetter<String> onFeedbackSetter) {
    Logger.debug("CarbonReviewManager", "showAppReviewPrompt() called with: dialogManager = [" + dialogManager + "], onPositiveSetter = [" + onActionSetter + "], onNegativeSetter = [" + onFeedbackSetter + "]");

    if (dialogManager != null) {
        // Set before the dialog appears, so isReviewAvailable returns false from now on, whichever
        // button is pressed.
        setReviewed(true);

        dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                .setTitleRes(0)
                .setMessageRes(R.string.review_prompt_message)
                .setCancelable(false)
                .setPositiveButtonRes(R.string.review_prompt_positive)
                .setPositiveColor(R.color.dialog_positive)
                .setPositiveListener((dialog, which) -> {
                    Logger.debug("CarbonReviewManager", "onPositiveClickListener() called with: dialog = [" + dialog + "], which = [" + which + "]");
                    onActionSetter.onDone();
                })
                .setNegativeButtonRes(R.string.review_prompt_negative)
                .setNegativeColor(R.color.dialog_negative)
                .setNegativeListener((dialog, which) -> {
                            Logger.debug("CarbonReviewManager", "onNegativeClickListener() called with: dialog = [" + dialog + "], which = [" + which + "]");
                            dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                                    .setTitleRes(R.string.feedback_title)
                                    .setMessageRes(R.string.feedback_message)
                                    .setCancelable(false)
                                    .setShowInput(true)
                                    .setInputRequired(false)
                                    .setPositiveButtonRes(R.string.feedback_send)
                                    .setPositiveColor(R.color.dialog_positive)
                                    .setInputListener(input -> {
                                        Logger.debug("CarbonReviewManager", "OnEditTextInputPost() called with: input = [" + input + "]");
                                        // Input that TextUtilsFrame.isNotEmpty rejects is passed
                                        // on as an empty string.
                                        onFeedbackSetter.onValue(!TextUtilsFrame.isNotEmpty(input) ? "" : input);
                                    })
                                    .setNegativeButtonRes(R.string.feedback_cancel)
                                    .setNegativeColor(R.color.dialog_negative)
                                    .setNegativeListener((negativeDialog, negativeWhich) -> {
                                        Logger.debug("CarbonReviewManager", "onNegativeClickListener() called with: dialog = [" + negativeDialog + "], which = [" + negativeWhich + "]");
                                        // Cancelling reports the same empty string as sending
                                        // blank feedback, so the caller cannot tell the two apart.
                                        onFeedbackSetter.onValue("");
                                    }));
                        }
                ));

    } else {
        // Without a DialogManager nothing is shown and setReviewed is not called, so the prompt
        // can still become available.
        Logger.debug("CarbonReviewManager", "showAppReviewPrompt: dialogManager is null");
    }
}

public boolean isPromptActive() {
    return promptActive;
}

/**
 * Resets every counter and prompt field. promptId goes back to -1, and the strings become ""
 * rather than null.
 */
@Override
protected void onReviewCleared() {
    this.agendaCount = 0;
    this.feedbackCount = 0;
    this.activityCount = 0;
    this.postCount = 0;
    this.ratingCount = 0;
    this.promptId = -1L;
    this.lastShownTime = 0L;
    this.promptActive = false;
    this.promptHighlighted = false;
    this.promptMessage = "";
    this.promptTarget = "";

}

/**
 * Holds the instance lock while running the Realm queries. The && chain stops at the first closed
 * gate. For example, with agendaCount 0, feedbackCount 0, activityCount 12, two attended sessions
 * and postCount 2, the session check fails and the target becomes "post".
 */
@Override
public synchronized boolean isReviewAvailable() {
    if (isReviewed()) return false;

    if (isAgendaPromptDue() && isActivityThresholdMet() && isFeedbackPromptDue()) {
        if (hasAttendedSessions()) {
            setPromptTarget("agenda");
            return true;
        }
        if (hasEnoughPosts()) {
            setPromptTarget("post");
            return true;
        }
        if (hasRatedFiveStars()) {
            setPromptTarget("rating");
            return true;
        }
        // This fallback fires only once activityCount reaches 40, after the three data-based
        // checks have all failed.
        if (isMaxActivityReached()) {
            setPromptTarget("login");
            return true;
        }
    }
    return false;
}

public long getPromptId() {
    return promptId;
}

public String getPromptMessage() {
    return promptMessage;
}

public boolean isPromptHighlighted() {
    return promptHighlighted;
}

public long getLastShownTime() {
    return lastShownTime;
}

public synchronized String getPromptTarget() {
    return promptTarget;
}

/**
 * Capped at 1, so repeated calls leave agendaCount at 1 and keep the agenda gate closed.
 */
public synchronized void markAgendaPromptShown() {
    agendaCount = Math.min(agendaCount + 1, AGENDA_PROMPT_COUNT);
    saveReviewManager(this);
}

/**
 * Capped with a literal 1: a count of 0 becomes 1, and a larger count set by hasRatedFiveStars
 * drops to 1.
 */
public synchronized void markRatingPromptShown() {
    ratingCount = Math.min(ratingCount + 1, 1);
    saveReviewManager(this);
}

public synchronized void markFeedbackPromptShown() {
    feedbackCount = Math.min(feedbackCount + 1, FEEDBACK_PROMPT_COUNT);
    saveReviewManager(this);
}

/**
 * Stops at 40, so a call at 40 leaves the count at 40.
 */
public synchronized void markActivityRecorded() {
    activityCount = Math.min(activityCount + 1, MAX_ACTIVITY_COUNTER);
    saveReviewManager(this);
}

/**
 * Stops at 2, the post threshold, so two recorded posts are enough for hasEnoughPosts to return
 * true without a query.
 */
public synchronized void markPostRecorded() {
    postCount = Math.min(postCount + 1, POST_COUNT_THRESHOLD);
    saveReviewManager(this);
}

}
