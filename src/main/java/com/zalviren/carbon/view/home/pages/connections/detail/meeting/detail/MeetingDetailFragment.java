/*
 * Shows one stored meeting's name, date, time range and location in a chosen time zone, and lets
 * the user edit its note, export it to a calendar or cancel it. Builder copies the meeting id, the
 * time zone and an optional Dagger subcomponent into the fragment. onPreInit injects the presenter
 * from that subcomponent, and onViewCreated asks the presenter to load the meeting, which answers
 * through showMeeting. The loaded meeting is kept in a field so the toolbar's note and share
 * actions can act on it, and every action goes back through the presenter.
 */
package com.zalviren.carbon.view.home.pages.connections.detail.meeting.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentMeetingDetailBinding;
import com.zalviren.carbon.model.entity.Meeting;
import com.zalviren.carbon.provider.helper.MeetingHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import javax.inject.Inject;

public class MeetingDetailFragment
        extends BaseToolbarFragment<FragmentMeetingDetailBinding, MeetingDetailView, MeetingDetailPresenter>
        implements MeetingDetailView {


    @Inject
    protected MeetingDetailPresenter presenter;
    /**
     * Set by Builder when one is supplied; otherwise getDetailComponent builds it on first use.
     */
    private ConnectionDetailSubComponent connectionDetailComponent;
    private long meetingId;
    /**
     * Last meeting passed to showMeeting; null until the first load succeeds, which the note
     * action and note icon check for.
     */
    private Meeting meeting;
    /**
     * Zone id from the Builder; it may be null or empty, in which case getTimezone falls back to
     * the device zone.
     */
    private String timezone;

    /**
     * Returns the supplied subcomponent if there is one, otherwise creates one from the home
     * activity's controller component and caches it so later calls reuse it.
     */
    private ConnectionDetailSubComponent getDetailComponent() {
        if (connectionDetailComponent == null) {
            connectionDetailComponent = buildConnectionsComponent()
                    .connectionDetail(new ConnectionDetailModule());
        }
        return connectionDetailComponent;
    }

    private ConnectionsSubComponent buildConnectionsComponent() {
        return HomeActivity.getHomeControllerComponent()
                .connections(new ConnectionsModule());
    }

    /**
     * Resets to the plain icon before checking, so clearing a note switches back from the filled
     * icon; a null menu or item is ignored, and a null meeting or empty note keeps the plain icon.
     */
    private void updateNoteIcon(Menu menu) {
        if (menu != null) {
            MenuItem menuItem = menu.findItem(R.id.action_note);
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_note);
                if (meeting != null && TextUtilsFrame.isNotEmptyString(meeting.getNote())) {
                    menuItem.setIcon(R.drawable.ic_note_filled);
                }
            }
        }
    }

    /**
     * Called by the presenter with a detached copy of the stored meeting, on the first load and
     * again after each stored change; it keeps the copy for the menu actions and refreshes the
     * note icon.
     */
    @Override
    public void showMeeting(Meeting meeting) {
        Logger.debug(tag, "setupView() called with: meeting = [" + meeting + "]");
        this.meeting = meeting;

        binding.fifthTextView.setText(meeting.getName());

        // Times are in seconds and both ends use the same zone, so the date line and the time
        // range agree; the end comes from MeetingHelper rather than a stored field.
        String tz = getTimezone();
        long startTime = meeting.getStartTime();
        long endTime = MeetingHelper.getEndTime(meeting);

        binding.secondTextView.setText(DateHelper.formatSecondsInZone(startTime,
                "EEEE, MMM d", tz));
        // Each end uses a 12-hour pattern with minutes and an AM/PM marker, joined by the
        // meeting_time_range string.
        binding.fourthTextView.setText(ResourceHelper.getFormattedString(R.string.meeting_time_range,
                DateHelper.formatSecondsInZone(startTime, "h:mm aaa", tz),
                DateHelper.formatSecondsInZone(endTime, "h:mm aaa", tz)));

        binding.thirdTextView.setText(meeting.getLocation());

        updateNoteIcon(toolbar.getMenu());
    }

    /**
     * Fills presenter; createPresenter only returns that field, so it is null until this injection
     * has run.
     */
    @Override
    protected void onPreInit() {
        super.onPreInit();
        getDetailComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.multiStateLayout;
    }

    @NonNull
    @Override
    public FragmentMeetingDetailBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToRoot) {
        return FragmentMeetingDetailBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected MeetingDetailView getPresenterView() {
        return this;
    }

    @Override
    protected MeetingDetailPresenter createPresenter() {
        return presenter;
    }

    /**
     * Called by Builder.build2; a null value makes getDetailComponent build its own component.
     */
    protected void setConnectionDetailComponent(ConnectionDetailSubComponent connectionDetailComponent) {
        this.connectionDetailComponent = connectionDetailComponent;
    }

    protected void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    protected void setMeetingId(long meetingId) {
        this.meetingId = meetingId;
    }

    /**
     * After the base success handling, leaves the screen as if back had been pressed.
     */
    @Override
    public void showRequestSuccess() {
        super.showRequestSuccess();
        getBaseActivity2().getOnBackPressedDispatcher().onBackPressed();
    }

    /**
     * Uses the Builder's zone when it has text, otherwise the device's current zone id; the
     * presenter reads this for the calendar export.
     */
    @Override
    public String getTimezone() {
        return TextUtilsFrame.isNotEmptyString(timezone) ? timezone : DateHelper.getTimeZoneId();
    }

    /**
     * Returns true for share and note; any other item goes to the base class, and its result is
     * returned.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            Logger.debug(tag, "onMenuItemClick: action_share has been clicked");
            // Passes the raw field, which may be null or empty; the presenter takes the resolved
            // zone from getTimezone for the export.
            presenter.shareMeeting(meeting, timezone);
        } else if (itemId == R.id.action_note) {
            Logger.debug(tag, "onMenuItemClick: action_note has been clicked");
            if (meeting != null) {
                // One-element array so the anonymous listeners can update shared text: it starts
                // as the saved note and follows every edit, so Share sends what is currently
                // typed.
                String[] noteArray = {meeting.getNote()};
                dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                        .setTitleRes(R.string.meeting_note_title)
                        .setPositiveButtonRes(R.string.save)
                        .setShowInput(true)
                        .setInputText(noteArray[0])
                        .setInputHint(ResourceHelper.getString(R.string.meeting_note_hint))
                        .setSingleLine(false)
                        .setInputListener(new ActionItem.OnEditTextInputPostListener() {
                            @Override
                            public void onTextChanged(String input) {
                                noteArray[0] = input;
                            }

                            @Override
                            public void onTextSubmitted(String input) {
                                Logger.debug(tag, "OnEditTextInputPost() called with: input = [" + input + "]");
                                // Whitespace-only input is saved as an empty note, e.g. "   "
                                // saves "", and the reload that follows the stored change turns
                                // the icon back to plain.
                                if (!TextUtilsFrame.hasVisibleText(input)) {
                                    input = "";
                                }
                                noteArray[0] = input;
                                presenter.updateNote(meetingId, noteArray[0]);
                            }
                        })
                        .setNegativeButtonRes(R.string.share)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Logger.debug(tag, "onClick() called with: dialog = [" + dialogInterface + "], which = [" + i + "]");
                                ShareHelper.shareText(getBaseActivity2(), noteArray[0]);
                            }
                        })
                        .setNeutralButtonRes(R.string.cancel)
                        .setNeutralListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Logger.debug(tag, "onClick() called with: dialog = [" + dialogInterface + "], which = [" + i + "]");
                            }
                        }));
            }
        } else {
            return super.onMenuItemClick(item);
        }
        return true;
    }

    /**
     * Attached to the first text view in onViewCreated; cancellation only happens after the user
     * confirms.
     */
    private final View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            Logger.debug(tag, "onCancelMeetingClick() called");
            dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                    .setTitleRes(R.string.cancel_meeting_title)
                    .setMessageRes(R.string.cancel_meeting_message)
                    .setPositiveButtonRes(R.string.cancel_meeting_confirm)
                    .setPositiveListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Logger.debug(tag, "onClick() positive called with: dialog = [" + dialogInterface + "], which = [" + i + "]");

                            presenter.cancelMeeting(meetingId);
                        }
                    })
                    .setNeutralListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Logger.debug(tag, "onClick() neutral called with: dialog = [" + dialogInterface + "], which = [" + i + "]");
                        }
                    }));
        }
    };

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loads with the id from the Builder; the result arrives in showMeeting, or the screen
        // closes if no meeting with that id is stored.
        presenter.loadMeetingDetail(meetingId);

        binding.firstTextView.setOnClickListener(cancelClickListener);
    }

    /**
     * Also sets the navigation button's accessibility description each time the icon is requested.
     */
    @Override
    protected int getNavigationIconRes() {
        toolbar.setNavigationContentDescription(R.string.navigate_up);
        return R.drawable.ic_back;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_meeting_detail;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    /**
     * build2 lets the base builder create the fragment and then copies these fields in through the
     * protected setters; any field never set passes as null or 0.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, MeetingDetailFragment> {

        private ConnectionDetailSubComponent connectionDetailComponent;
        private long meetingId;
        private String timezone;

        @Override
        protected Class<MeetingDetailFragment> getFragmentClass() {
            return MeetingDetailFragment.class;
        }

        @Override
        public MeetingDetailFragment build2() {
            MeetingDetailFragment fragment = super.build2();
            fragment.setConnectionDetailComponent(connectionDetailComponent);
            fragment.setMeetingId(meetingId);
            fragment.setTimezone(timezone);
            return fragment;
        }

        public Builder connectionDetailComponent(ConnectionDetailSubComponent component) {
            this.connectionDetailComponent = component;
            return this;
        }

        public Builder meetingId(long meetingId) {
            this.meetingId = meetingId;
            return this;
        }

        public Builder timezone(String timezone) {
            this.timezone = timezone;
            return this;
        }
    }
}
