/*
 * Shows one connection's profile screen with a toolbar of actions. onViewCreated asks the
 * presenter to load the connection by connectionId and wires the four action buttons. The loaded
 * connection arrives in showConnection, which binds the profile, removes every child fragment
 * added earlier by the tags in fragmentTags, adds the meeting and account lists, then passes the
 * connection to presenter.showEvents. Event lists are added when showTogetherEvents or
 * showTogetherEventsWithMeeting are called. Dagger subcomponents are built lazily, the detail one
 * from the connections one, and injection in onPreInit fills presenter and telemetryListener. Menu
 * clicks edit or share a note, toggle the bookmark or start an export, and resumes record a
 * profile view.
 */
package com.zalviren.carbon.view.home.pages.connections.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailModule;
import com.zalviren.carbon.dagger.controller.home.connectiondetail.ConnectionDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.databinding.FragmentConnectionDetailBinding;
import com.zalviren.carbon.model.entity.Connection;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.Exchange;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.model.entity.User;
import com.zalviren.carbon.provider.helper.ConnectionHelper;
import com.zalviren.carbon.provider.manager.session.SessionManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.accountlist.ProfileAccountListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.eventlist.TogetherEventListFragment;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.MeetingListFragment;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.ActivityResultHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.utils.DateHelper;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConnectionDetailToolbarFragment extends BaseToolbarFragment<FragmentConnectionDetailBinding, ConnectionDetailView, ConnectionDetailPresenter> implements ConnectionDetailView {

    /**
     * Tags of the child fragments this screen adds; showConnection removes all of them before
     * adding new ones, so a second load replaces the lists instead of stacking duplicates.
     */
    private final List<String> fragmentTags = new ArrayList<>();
    /**
     * Registered as a field initializer because Activity Result launchers must be registered
     * before the fragment is started; it is only handed to the export helper in onMenuItemClick.
     */
    private final ActivityResultLauncher<Intent> downloadLauncher = ActivityResultHelper.registerLauncher(this, null);
    @Inject
    protected ConnectionDetailPresenter presenter;
    @Inject
    protected CarbonTelemetryListener telemetryListener;
    /**
     * Set by the Builder, or created on first use in getConnectionsComponent.
     */
    private ConnectionsSubComponent connectionsComponent;
    /**
     * Created in getDetailComponent; the child-fragment builders read this field directly, so they
     * rely on onPreInit having already created it.
     */
    private ConnectionDetailSubComponent detailComponent;

    /**
     * Passed to every presenter call from the click listeners and loadConnection; trackProfileView
     * looks it up with findConnectionByUserId.
     */
    private long connectionId;

    private String source;
    /**
     * Last non-null connection given to showConnection; while it is null, onMenuItemClick does
     * nothing and returns false, and the event methods read its profile.
     */
    private Connection connection;
    private final View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.debug(tag, "onMessageClick() called");
            presenter.messageConnection2(connectionId);
        }
    };
    private final View.OnClickListener meetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.debug(tag, "onMeetClick() called");
            presenter.requestMeeting2(connectionId);
        }
    };
    private final View.OnClickListener meetingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Logger.debug(tag, "onMeetClick() called");
            presenter.sendVideoChatRequest2(connectionId);
        }
    };
    private final View.OnClickListener blockClickListener = new View.OnClickListener() {
        // Runs only from the confirmation popup's listener, so the connection is removed only
        // after the popup reports confirmation, not on the first click.
        private void onBlockConfirmed(final DialogInterface dialog, final int which) {
            Logger.debug(tag, "ConnectionHelper.showBlockConfirmationPopup(): onBlockClickedListener called with: dialog = [$dialog], which = [$which]");
            presenter.removeConnection(connectionId);
        }

        @Override
        public void onClick(View v) {
            Logger.debug(tag, "onBlockClick() called");
            ConnectionHelper.showBlockConfirmationPopup(dialogManager, (dialog, which) -> onBlockConfirmed(dialog, which));
        }
    };

    /**
     * The account list is added only when the profile has accounts; its tag is recorded so the
     * next showConnection can remove it. It shares container R.id.P4 with the event lists.
     */
    private void addAccountListFragment(Connection connection) {
        Profile profile = connection.getProfile();
        if (ListUtils.isNotEmpty(profile.getAccounts())) {
            final ProfileAccountListFragment accountFragment = new ProfileAccountListFragment.Builder()
                    .connectionDetailComponent(detailComponent)
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .profileId(profile.getId())
                    .build2();
            fragmentTags.add(BaseActivity.fragmentTag(accountFragment));
            addChildFragment(R.id.P4, accountFragment);
        }
    }

    /**
     * Loads the picture circle-cropped with a placeholder, sets the name, and hides each optional
     * text view whose value is empty via setPlainTextOrHide. The bio panel is shown only for a
     * non-empty bio. It ends by syncing the bookmark and note menu icons with the connection.
     */
    private void bindProfile(final Connection connection) {
        final Profile profile = connection.getProfile();
        GlideProvider.loadUrlDefault(getBaseActivity2(),
                profile.getPictureUrl(),
                binding.pictureImage,
                RequestOptions.placeholderOf(R.drawable.o0),
                RequestOptions.circleCropTransform());
        binding.textTitle.setText(profile.getFullName());
        TextUtilsFrame.setPlainTextOrHide(profile.getTitle(), binding.textTitleDate);
        TextUtilsFrame.setPlainTextOrHide(profile.getCompany(), binding.picText);
        TextUtilsFrame.setPlainTextOrHide(profile.getPlaceAddress(), binding.rightText);

        final String bio = profile.getBio();
        if (TextUtilsFrame.isNotEmptyString(bio)) {
            binding.textDescription.setText(bio);
            binding.middlePanel.setVisibility(View.VISIBLE);
        } else {
            binding.middlePanel.setVisibility(View.GONE);
        }

        this.updateBookmarkIcon(connection);
        this.updateNoteIcon(connection);
    }

    /**
     * The meeting list is built only when hasMeeting is true; container R.id.Y1 is shown then and
     * hidden otherwise, so a reload without a meeting hides the old area. The builder receives the
     * current user's id, the connection user's id and the device time zone id.
     */
    private void addMeetingListFragment(final Connection connection) {
        if (connection.hasMeeting()) {
            final User selfUser = SessionManager.getCurrentUser();
            final User connectionUser = connection.getUser();

            final MeetingListFragment meetingFragment = new MeetingListFragment.Builder()
                    .setSavedViewState(R.id.w1)
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .setConnectionDetailComponent(detailComponent)
                    .setStartTime(selfUser.getId())
                    .setEndTime(connectionUser.getId())
                    .setTimezone(DateHelper.getTimeZoneId())
                    .build2();

            fragmentTags.add(BaseActivity.fragmentTag(meetingFragment));
            addChildFragment(R.id.Y1, meetingFragment);
            binding.getRoot().findViewById(R.id.Y1).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().findViewById(R.id.Y1).setVisibility(View.GONE);
        }
    }

    /**
     * Lazily derived from the connections component, so both are created on the first call and
     * reused afterwards.
     */
    private ConnectionDetailSubComponent getDetailComponent() {
        if (detailComponent == null) {
            detailComponent = getConnectionsComponent().connectionDetail(new ConnectionDetailModule());
        }

        return detailComponent;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();

        // Must run before createPresenter, which returns the injected presenter field and would
        // otherwise return null.
        getDetailComponent().inject(this);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    @NonNull
    @Override
    public FragmentConnectionDetailBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, boolean attachToParent) {
        return FragmentConnectionDetailBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    protected int getNavigationIconRes() {
        // Sets the navigation content description as a side effect before returning the icon.
        toolbar.setNavigationContentDescription(R.string.c);
        return R.drawable.v;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    protected int getMenuRes() {
        return R.menu.e;
    }

    /**
     * Prefers a component handed in by the Builder; only when none was given does it build one
     * from HomeActivity's home controller component.
     */
    private ConnectionsSubComponent getConnectionsComponent() {
        if (connectionsComponent == null) {
            connectionsComponent = HomeActivity.getHomeControllerComponent().connections(new ConnectionsModule());
        }
        return connectionsComponent;
    }

    @Override
    public void onResumeOnReturn2() {
        super.onResumeOnReturn2();
        // Records a profile view again when the user comes back to this screen.
        trackProfileView();
    }

    private void trackProfileView() {
        // try-with-resources closes the default Realm instance; no event is sent when no stored
        // connection matches connectionId.
        try (final Realm realm = Realm.getDefaultInstance()) {
            final Connection connection = ConnectionHelper.findConnectionByUserId(realm, connectionId);
            if (connection != null) {
                telemetryListener.trackProfileView(connection.getProfile());
            }
        }
    }

    private void updateBookmarkIcon(final Connection connection) {
        // The toolbar menu or item may be missing, for example before inflation, so both null
        // checks make the call do nothing instead of throwing. A bookmarked connection gets E0,
        // any other D0.
        final Menu menu = toolbar.getMenu();
        if (menu != null) {
            final MenuItem item = menu.findItem(R.id.s);
            if (item != null) {
                item.setIcon(connection.isBookmarked() ? R.drawable.E0 : R.drawable.D0);
            }
        }
    }

    private void updateNoteIcon(final Connection connection) {
        // Same guard as updateBookmarkIcon; k0 when the connection has a note, j0 otherwise.
        final Menu menu = toolbar.getMenu();
        if (menu != null) {
            final MenuItem item = menu.findItem(R.id.l);
            if (item != null) {
                item.setIcon(connection.hasNote() ? R.drawable.k0 : R.drawable.j0);
            }
        }
    }

    @Override
    protected ConnectionDetailView getPresenterView() {
        // The fragment itself implements ConnectionDetailView, so it is the view handed to the
        // presenter.
        return this;
    }

    @Override
    protected ConnectionDetailPresenter createPresenter() {
        return presenter;
    }

    protected void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    @Override
    public int getDefaultResId() {
        return fragmentTags.size();
    }

    @Override
    public void showRequestSuccess() {
        // After the base handling of a successful request, the screen leaves by pressing back.
        super.showRequestSuccess();
        pressActivityBack();
    }

    protected void setConnectionsComponent(ConnectionsSubComponent connectionsComponent) {
        this.connectionsComponent = connectionsComponent;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false without acting until a connection is loaded; unknown ids go to the base
        // handler, and each handled id returns true.
        final int id = item.getItemId();
        if (connection != null) {
            if (id == R.id.l) {
                Logger.debug(tag, "onMenuItemClick: action_note has been clicked");
                // single-element holder so the dialog listeners can read and update the note
                final String[] noteHolder = new String[1];

                final List<Exchange> exchanges = connection.getExchanges();
                // Seeds the dialog with the first exchange whose note has visible text. For
                // example, notes null, "Lunch", "Call" give "Lunch". If none qualifies, the holder
                // stays null and setInputText receives null.
                for (int i = 0, size = exchanges.size(); i < size; i++) {
                    String note = exchanges.get(i).getNote();
                    if (TextUtilsFrame.hasVisibleText(note)) {
                        noteHolder[0] = note;
                        break;
                    }
                }

                final Profile profile = connection.getProfile();
                dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                        .setTitle(ResourceHelper.getFormattedString(R.string.B2, profile.getFirstName()))
                        .setPositiveButtonRes(R.string.o4)
                        .setShowInput(true)
                        .setInputText(noteHolder[0])
                        .setInputHint(ResourceHelper.getString(R.string.v3))
                        .setSingleLine(false)
                        .setInputListener(new ActionItem.OnEditTextInputPostListener() {
                            @Override
                            public void onTextChanged(String text) {
                                // Keeps the holder in sync with typing, so the negative button
                                // shares the text currently in the field.
                                noteHolder[0] = text;
                            }

                            @Override
                            public void onTextSubmitted(String text) {
                                Logger.debug(tag, "OnEditTextInputPost() called with: input = [" + text + "]");
                                // Text without visible characters is sent as "", so a
                                // whitespace-only entry clears the note rather than saving blanks.
                                if (!TextUtilsFrame.hasVisibleText(text)) {
                                    text = "";
                                }
                                noteHolder[0] = text;
                                presenter.updateConnectionNote(connection.getId(), noteHolder[0]);
                            }
                        })
                        .setNegativeButtonRes(R.string.a2)
                        .setNegativeListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                                ShareHelper.shareText(getBaseActivity2(), noteHolder[0]);
                            }
                        })
                        .setNeutralButtonRes(R.string.J0)
                        .setNeutralListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                            }
                        })
                );
            } else if (id == R.id.s) {
                Logger.debug(tag, "onMenuItemClick: action_star has been clicked");
                // Sends the inverse of the current flag; the icon is updated by bindProfile the
                // next time showConnection receives the connection.
                presenter.setConnectionFlag(connection.getId(), !connection.isBookmarked());
            } else if (id == R.id.j) {
                Logger.debug(tag, "onMenuItemClick: action_download has been clicked");
                final Profile profile = connection.getProfile();

                // The export is recorded as a profile update before the export is opened through
                // downloadLauncher.
                telemetryListener.trackProfileUpdate(profile);
                ConnectionHelper.openExportConnection2(downloadLauncher, profile);
            } else {
                return super.onMenuItemClick(item);
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause() called");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume() called");
        // Each resume records a profile view for the connection found by connectionId.
        trackProfileView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts as soon as the view exists. The listeners below pass only connectionId,
        // so they do not need the loaded connection.
        presenter.loadConnection(connectionId);

        binding.connectionMessage.setOnClickListener(messageClickListener);
        binding.connectionIntent.setOnClickListener(meetClickListener);
        binding.textView4.setOnClickListener(meetingClickListener);
        binding.textToolbarTitle.setOnClickListener(blockClickListener);
    }

    @Override
    public void showConnection(Connection connection) {
        // A null connection is ignored, leaving the earlier content and field in place.
        if (connection != null) {
            this.connection = connection;
            bindProfile(connection);
            // Old children are removed before the new ones are added, so repeated calls replace
            // the lists rather than duplicate them.
            FragmentHelper.removeChildFragmentsByTags(this, fragmentTags);
            addMeetingListFragment(connection);
            addAccountListFragment(connection);
            presenter.showEvents(connection);
        }
    }

    @Override
    public void showTogetherEvents(final ArrayList<Event> events) {
        if (ListUtils.isNotEmpty(events)) {
            final TogetherEventListFragment fragment = new TogetherEventListFragment.Builder()
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .setConnectionDetailComponent(detailComponent)
                    .setEvents(events)
                    .setConnectionProfile(connection.getProfile())
                    .build2();

            fragmentTags.add(BaseActivity.fragmentTag(fragment));
            addChildFragment(R.id.P4, fragment);
        }
    }

    @Override
    public void showTogetherEventsWithMeeting(ArrayList<Event> events) {
        if (ListUtils.isNotEmpty(events)) {
            final TogetherEventListFragment fragment = new TogetherEventListFragment.Builder()
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .setOwnProfile(true)
                    .setConnectionDetailComponent(detailComponent)
                    .setEvents(events)
                    .setConnectionProfile(connection.getProfile())
                    .build2();

            fragmentTags.add(BaseActivity.fragmentTag(fragment));
            addChildFragment(R.id.P4, fragment);
        }
    }

    protected void setSource(String source) {
        this.source = source;
    }

    /**
     * Collects the id, an optional connections component and the source. build2 lets CoreBuilder
     * create the fragment, then copies the three values onto it through its setters; an id that
     * was never set stays 0.
     */
    public static class Builder extends BaseFragment.CoreBuilder<Builder, ConnectionDetailToolbarFragment> {

        private long connectionId;
        private ConnectionsSubComponent connectionsComponent;
        private String source;

        @Override
        protected Class<ConnectionDetailToolbarFragment> getFragmentClass() {
            return ConnectionDetailToolbarFragment.class;
        }

        @Override
        public ConnectionDetailToolbarFragment build2() {
            ConnectionDetailToolbarFragment fragment = super.build2();
            fragment.setConnectionId(connectionId);
            fragment.setConnectionsComponent(connectionsComponent);
            fragment.setSource(source);
            return fragment;
        }

        public Builder setConnectionId(long connectionId) {
            this.connectionId = connectionId;
            return this;
        }

        public Builder setConnectionsComponent(ConnectionsSubComponent connectionsComponent) {
            this.connectionsComponent = connectionsComponent;
            return this;
        }

        public Builder setSource(String source) {
            this.source = source;
            return this;
        }
    }
}
