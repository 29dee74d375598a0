/*
 * Hosts the five-tab home screen, a ViewPager of page fragments driven by a bottom navigation bar,
 * and implements the view callbacks that swap the first page, open detail screens and show the
 * terms dialog. A lazily built static component injects the presenter and helpers in
 * onPrepareData. setupLayout then builds the pager and menu and, as its last step, hands the saved
 * launch extras back to the presenter. onDestroy clears the static instance and the cached
 * component, and removes the broadcast receiver and network callback registered in onCreate.
 * Network changes and onResume both make the presenter refresh its data.
 */
package com.zalviren.carbon.view.home;

import android.Manifest;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.dagger.controller.home.DaggerHomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerComponent;
import com.zalviren.carbon.dagger.controller.home.HomeControllerModule;
import com.zalviren.carbon.databinding.ActivityHomeBinding;
import com.zalviren.carbon.model.entity.Announcement;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.TosDetail;
import com.zalviren.carbon.model.event.OpenComponentDetailEvent;
import com.zalviren.carbon.provider.helper.ActivityNavigationHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.service.remote.fcm.FCMBroadcastReceiver;
import com.zalviren.carbon.view.home.pages.chatkit.conversation.ConversationListToolbarFragment;
import com.zalviren.carbon.view.home.pages.connections.main.ConnectionsFragment;
import com.zalviren.carbon.view.home.pages.events.EventsHomeToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementActivity;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingView;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.me.MeToolbarFragment;
import com.zalviren.carbon.view.home.pages.shake.ShakeFragment;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.single.PermissionListener;
import com.drarerex.frame.provider.adapter.BaseFragmentPagerAdapter;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.NetworkUtil;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.provider.widget.dialog.AlertDialogFragment;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.activity.nest.NestActivity;
import com.drarerex.frame.view.base.BasePresenterImpl;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import io.reactivex.rxjava3.core.Completable;

import javax.inject.Inject;

/**
 * Home Activity hosting the bottom navigation tabs.
 */
public class HomeActivity extends BaseActivity<ActivityHomeBinding, HomeActivityView, HomeActivityPresenter> implements HomeActivityView {

    /**
     * Static so getHomeControllerComponent works without an activity reference. A null value means
     * the next call builds a new component; onDestroy and Builder.getActivityClass both reset it.
     */
    private static HomeControllerComponent homeComponent;
    private BaseFragmentPagerAdapter pagerAdapter;
    /**
     * Set in onPause and cleared again in onResume.
     */
    private boolean paused;
    private FCMBroadcastReceiver fcmReceiver;
    @Inject
    protected HomeActivityPresenter homePresenter;
    @Inject
    protected OpenUriProvider uriProvider;
    @Inject
    protected CarbonReviewManager reviewManager;
    @Inject
    protected CarbonTelemetryListener telemetryListener;
    /**
     * Kept so onDestroy can unregister the same callback object that setupNetworkCallback
     * registered.
     */
    private ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Assigned only when setupViewPager starts with an event landing page (eventId not -1).
     */
    private EventLandingView eventLandingView;
    /**
     * Copy of the launch extras, held until setupLayout has built the pager and menu.
     * restorePendingBundle consumes it once and then nulls it.
     */
    private Bundle pendingBundle;
    /**
     * The most recent HomeActivity that was created, restored, resumed or had a tab tapped.
     * onDestroy nulls it, so getInstance returns null between destroy and the next create.
     */
    private static HomeActivity instance;

    public static class Builder extends CoreBuilder<Builder, HomeActivity> {
        /**
         * Resolving the class to launch also drops the cached component. A newly started
         * HomeActivity therefore injects from a fresh component instead of one left over from an
         * earlier instance.
         */
        @Override
        protected Class<HomeActivity> getActivityClass() {
            homeComponent = null;
            return HomeActivity.class;
        }
    }

    public static HomeActivity getInstance() {
        return instance;
    }

    public HomeActivityPresenter getPresenter() {
        return homePresenter;
    }

    /**
     * Builds the component once from the application component and a new module, then returns the
     * cached copy until the field is reset. Example: two calls in a row log "is initializing" only
     * on the first.
     */
    public static HomeControllerComponent getHomeControllerComponent() {
        if (homeComponent == null) {
            Logger.debug(HomeActivity.class.getSimpleName(), "getHomeControllerComponent: is initializing");
            homeComponent = DaggerHomeControllerComponent.builder()
                    .appComponent(CarbonApp.getInstance().getAppComponent())
                    .module(new HomeControllerModule())
                    .build();
        }
        return homeComponent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // The receiver, the network callback and the permission request are each set up once per
        // activity instance. The receiver and the callback are torn down again in onDestroy.
        registerFcmReceiver();

        //check for network state change
        setupNetworkCallback();

        requestReview();

        requestNotificationPermission();
    }

    @Override
    protected void onRestoreState(@Nullable Bundle rebuildState) {
        super.onRestoreState(rebuildState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing both statics means a later getHomeControllerComponent call builds a new
        // component instead of one tied to this destroyed activity.
        instance = null;
        homeComponent = null;

        //unregister fcm
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(fcmReceiver);

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            cm.unregisterNetworkCallback(networkCallback);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug(tag, "onNewIntent() called with: intent = [" + intent + "]");

        // Only search intents do anything. Other intents delivered to a running instance are
        // logged and then ignored.
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        instance = this;
        // Refreshes on every resume and reports the network state as it is now. This corrects the
        // false value that onStop sets while the screen is hidden.
        homePresenter.refreshData();
        homePresenter.setNetworkConnected(NetworkUtil.isInternetAvailable());
        if (paused) {
            paused = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        homePresenter.onViewStart();
    }

    @Override
    protected void onStop() {
        // Reports the network as disconnected before the base class stops, so the presenter treats
        // a stopped screen as offline until onResume checks again.
        homePresenter.setNetworkConnected(false);
        super.onStop();
    }

    @Override
    protected void initExtras2(@NonNull Bundle extras) {
        super.initExtras2(extras);
        // Copies the extras into a new Bundle, so the later restore does not read the caller's
        // Bundle object.
        pendingBundle = new Bundle(extras);
    }

    @Override
    protected void onPrepareData() {
        super.onPrepareData();
        // Fills homePresenter, uriProvider, reviewManager and telemetryListener. The presenter
        // returned by createPresenter and used in the lifecycle methods depends on this injection
        // having run.
        getHomeControllerComponent().inject(this);
    }

    @Override
    public void setupDefaultLayout() {
        // -1 means no event, so the first tab shows the events home page instead of an event
        // landing page.
        setupLayout(-1L);
    }

    @Override
    public void setupLayout(long eventId) {
        Logger.debug(tag, "setupLayout() called with: eventId = [" + eventId + "]");

        // The pager is built before the bottom navigation because the navigation listener selects
        // pager pages. The pending extras are restored last, once both exist.
        setupViewPager(eventId);
        setupBottomNavigation();

        restorePendingBundle();
    }

    private void requestReview() {
        reviewManager.markActivityRecorded();
    }

    private void handleIntent(Intent intent) {
        // Only ACTION_SEARCH intents are handled. The SearchManager.QUERY extra is passed to the
        // presenter as given, including null.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Logger.debug(tag, "handleIntent: query: " + query);
            homePresenter.onSearchQuery(query);
        }
    }

    private void setupBottomNavigation() {
        // Sets the first tab's title and icon before the selection listener is attached.
        refreshEventMenuItem();

        binding.bottomNavigation.setOnItemSelectedListener(this::onBottomNavItemSelected);
    }

    private void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    private void onNeutralClicked(DialogInterface dialog, int which) {
        Logger.debug(tag, "onClick() neutral called with: dialog = [" + dialog + "], which = [" + which + "]");
    }

    /**
     * Maps a menu item to a pager index: home 0, connections 1, shake 2, messages 3, and any other
     * id 4 (the Me page). The tab's badge is cleared when it is opened. Returning true marks the
     * item as selected.
     */
    private boolean onBottomNavItemSelected(MenuItem item) {
        int index;
        int id = item.getItemId();
        if (id == R.id.bn_home) {
            index = 0;
        } else if (id == R.id.bn_connections) {
            index = 1;
        } else if (id == R.id.bn_shake) {
            index = 2;
        } else if (id == R.id.bn_messages) {
            index = 3;
        } else {
            index = 4;
        }
        instance = this;
        enableBadge(index, false);

        binding.viewPager.setCurrentItem(index);
        return true;
    }

    private void registerFcmReceiver() {
        fcmReceiver = new FCMBroadcastReceiver();
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(fcmReceiver, FCMBroadcastReceiver.receiverFilter);
    }

    private void setupNetworkCallback() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            // Listens only for networks that offer internet access. Any availability change just
            // triggers a presenter refresh; the presenter decides what has changed.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();

            networkCallback =
                    new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(@NonNull Network network) {
                            Logger.debug(tag, "networkCallback.onAvailable() called");
                            super.onAvailable(network);
                            homePresenter.refreshData();
                        }

                        @Override
                        public void onLost(@NonNull Network network) {
                            Logger.debug(tag, "networkCallback.onLost() called");
                            super.onLost(network);
                            homePresenter.refreshData();
                        }

                        @Override
                        public void onUnavailable() {
                            Logger.debug(tag, "networkCallback.onUnavailable() called");
                            super.onUnavailable();
                            homePresenter.refreshData();
                        }
                    };

            connectivityManager.registerNetworkCallback(request, networkCallback);
        } else {
            Logger.error(tag, "setupNetworkConnectionReceiver(): connectivityManager is null");
        }
    }

    private void setupViewPager(long eventId) {
        Logger.debug(tag, "setupViewPager() called with: eventId = [" + eventId + "]");

        // Page order (events 0, connections 1, shake 2, messages 3, me 4) must match the indices
        // in onBottomNavItemSelected, selectTab and onPageSelected.
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());

        BaseFragment<?, ?, ?> eventHomeFragment;
        // Example: setupLayout(42) opens landing for event 42 and keeps it as eventLandingView,
        // while setupLayout(-1) shows the events home page.
        if (eventId != -1L) {
            eventHomeFragment = new EventLandingFragment.Builder()
                    .setEventId(eventId)
                    .build2();
            eventLandingView = (EventLandingView) eventHomeFragment;
        } else {
            eventHomeFragment = new EventsHomeToolbarFragment.Builder().build2();
        }

        pagerAdapter.addFragment(eventHomeFragment);

        pagerAdapter.addFragment(new ConnectionsFragment.Builder().build2());
        pagerAdapter.addFragment(new ShakeFragment.Builder().build2());
        pagerAdapter.addFragment(new ConversationListToolbarFragment.Builder().build2());

        final MeToolbarFragment meFragment = new MeToolbarFragment.Builder().build2();
        pagerAdapter.addFragment(meFragment);

        // Keep every tab alive off screen
        ViewPager viewPager = binding.viewPager;
        // The limit equals the page count (five here), so no page fragment is destroyed when the
        // user moves between tabs.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                Logger.debug(tag, "onPageSelected() called with: position = [" + position + "]");

                // Scrolls the Me page back to the top when it is selected, but only while its
                // fragment is active, so a detached fragment is never touched.
                if (position == 4 && FragmentHelper.isActiveFragment(meFragment)) {
                    meFragment.scrollToTop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger.debug(tag, "onPageScrollStateChanged() called with: state = [" + state + "]");
            }
        });
    }

    @Override
    public void setEventMenuItemState(boolean landing) {
        MenuItem menuItem = binding.bottomNavigation.getMenu().findItem(R.id.bn_home);
        // The event home title and icon appear when the caller says so or when the user is inside
        // any event; otherwise the tab reads as the events list.
        if (landing || EventHelper.isInsideAnyEvent()) {
            menuItem.setTitle(R.string.event_home)
                    .setIcon(R.drawable.ic_event);
        } else {
            menuItem.setTitle(R.string.events)
                    .setIcon(R.drawable.ic_events);
        }
    }

    /**
     * Adds a dot badge or removes the badge on the tab at the given position. Any exception from
     * the navigation view, for example an invalid position, is logged and not rethrown.
     */
    public void enableBadge(int position, boolean visible) {
        try {
            if (visible) {
                binding.bottomNavigation.addDotBadge(position);
            } else {
                binding.bottomNavigation.removeBadge(position);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(tag, "enableBadge: ", e);
        }
    }

    @Override
    public void selectTab(int tab) {
        // Does nothing before the binding exists. Selecting the menu item fires
        // onBottomNavItemSelected, which moves the pager. Any tab outside 0 to 3 selects the Me
        // item.
        if (binding != null) {
            int itemId;
            if (tab == 0) {
                itemId = R.id.bn_home;
            } else if (tab == 1) {
                itemId = R.id.bn_connections;
            } else if (tab == 2) {
                itemId = R.id.bn_shake;
            } else if (tab == 3) {
                itemId = R.id.bn_messages;
            } else if (tab == 4) {
                itemId = R.id.bn_me;
            } else {
                itemId = R.id.bn_me;
            }
            binding.bottomNavigation.setSelectedItemId(itemId);
        }
    }

    public int getCurrentPageIndex() {
        // Returns -1 while there is no binding, so callers can tell that no page is available yet.
        return binding != null ? binding.viewPager.getCurrentItem() : -1;
    }

    @Override
    public Completable openAnnouncementUrl(Announcement announcement) {
        Logger.debug(tag, "openAnnouncementUrl() called with: announcement = [" + announcement + "]");

        // The helper resolves the announcement's link and calls back with the matching target.
        // Custom detail and agenda fragments open in a NestActivity. A component posts an
        // OpenComponentDetailEvent after navigation, and that subscription is added to the
        // activity's disposables.
        return OpenUrlItemHelper.openInternalLinkItem(this, uriProvider, announcement,
                new OnAsyncSetter<CustomDetailToolbarFragment>() {
                    @Override
                    public void onValue(CustomDetailToolbarFragment detailFragment) {
                        openNestedFragment(detailFragment);
                    }
                },
                new OnAsyncSetter<AgendaDetailToolbarFragment>() {
                    @Override
                    public void onValue(AgendaDetailToolbarFragment agendaFragment) {
                        openNestedFragment(agendaFragment);
                    }
                },
                new OnAsyncSetter<Component>() {
                    @Override
                    public void onValue(Component component) {
                        addDisposable(ActivityNavigationHelper.navigateAndPostEvent(BasePresenterImpl.getEventBus(), new OpenComponentDetailEvent(component.getTypeId(), component.getId()))
                                .subscribeWith(new WorkerDisposableCompletableObserver(HomeActivity.this, true)));
                    }
                });
    }

    @Override
    public void openEventLanding(long eventId) {
        Logger.debug(tag, "openEventLanding() called with: eventId = [" + eventId + "]");

        // Tracks the opening, replaces page 0 with the landing page for this event, then refreshes
        // the tab title and icon to match.
        telemetryListener.trackEventOpened(eventId);
        pagerAdapter.replaceFragment(new EventLandingFragment.Builder().setEventId(eventId).build2(), 0);

        refreshEventMenuItem();
    }

    @Override
    public void openEventsHome() {
        Logger.debug(tag, "openEventsHome() called");

        // Swaps page 0 back to the events home page and refreshes the tab title and icon the same
        // way openEventLanding does.
        pagerAdapter.replaceFragment(new EventsHomeToolbarFragment.Builder().build2(), 0);

        refreshEventMenuItem();
    }

    @Override
    public void openSplashScreen() {
        // Clearing the task means the splash screen does not return to this activity on back.
        new SplashScreenActivity.Builder()
                .setClearTask(true)
                .start2(this);
    }

    @Override
    public void openAnnouncement(long eventId, String eventTimezone) {
        Logger.debug(tag, "openAnnouncementToolbar() called with: componentId = [" + eventId + "], timezone = [" + eventTimezone + "]");
        new AnnouncementActivity.Builder()
                .setComponentId(eventId)
                .setTimezone(eventTimezone)
                .start2(this);
    }

    private void restorePendingBundle() {
        // Restores the extras only on the first setupLayout call. Any later call finds the field
        // null and just shows the content state.
        if (pendingBundle != null) {
            homePresenter.restoreState(pendingBundle);
            pendingBundle = null;
        } else {
            showContentState();
        }
    }

    private void refreshEventMenuItem() {
        // Passes whether there is a community as the landing flag, so the first tab shows the
        // event home title when a community exists or the user is inside an event.
        setEventMenuItemState(EventHelper.hasCommunity());
    }

    private void onTermsOfServiceClicked(TosDetail tosDetail, String title, String message, View.OnClickListener acceptListener, View view) {
        Logger.debug(tag, "onClick() termsOfService called with: v = [" + view + "]");

        // Opens the link and then rebuilds the same dialog, so the non-cancelable prompt comes
        // back and the user still has to accept.
        uriProvider.openUrl(tosDetail.getTermsOfServiceUrl());

        //we always to show the dialog again after visiting an URL
        showTermsDialog(title, message, tosDetail, acceptListener);
    }

    private void onPrivacyPolicyClicked(TosDetail tosDetail, String title, String message, View.OnClickListener acceptListener, View view) {
        Logger.debug(tag, "onClick() privacyPolicy called with: v = [" + view + "]");

        uriProvider.openUrl(tosDetail.getPrivacyPolicyUrl());

        //we always to show the dialog again after visiting an URL
        showTermsDialog(title, message, tosDetail, acceptListener);
    }

    @Override
    public void showTermsDialog(String title, String message, TosDetail tosDetail, View.OnClickListener acceptListener) {
        // One builder collects the buttons. Each addActionItem adds the label, colour and listener
        // set just before it, in this order: terms, privacy policy, accept. A link button appears
        // only when its URL is not empty; accept is always added.
        AlertDialogFragment.Builder alertDialog = new AlertDialogFragment.Builder()
                .setCancelable(false)
                .setTitle(title).setMessage(message);
        if (TextUtilsFrame.isNotEmptyString(tosDetail.getTermsOfServiceUrl())) {
            alertDialog.setLabelRes(R.string.terms)
                    .setTextColorRes(R.color.dialog_link)
                    .setAllCaps(true)
                    .setListener((view) -> onTermsOfServiceClicked(tosDetail, title, message, acceptListener, view))
                    .addActionItem();
        }

        if (TextUtilsFrame.isNotEmptyString(tosDetail.getPrivacyPolicyUrl())) {
            alertDialog.setLabelRes(R.string.privacy_policy)
                    .setTextColorRes(R.color.dialog_link)
                    .setAllCaps(true)
                    .setListener((view) -> onPrivacyPolicyClicked(tosDetail, title, message, acceptListener, view))
                    .addActionItem();
        }
        alertDialog.setLabelRes(R.string.
                        accept)
                .setAllCaps(true)
                .setListener(acceptListener)
                .addActionItem();

        dialogManager.showAlertDialogFragment(alertDialog);
    }

    private void openNestedFragment(BaseFragment<?, ?, ?> fragment) {
        new NestActivity.Builder()
                .setFragment(fragment)
                .start2(this);
    }

    @Override
    public void openAgendaDetail(long agendaId) {
        // A null fragment from the helper means the agenda item could not be resolved, so a
        // not-found message is shown instead.
        AgendaDetailToolbarFragment agendaFragment = SessionHelper.getAgendaDetailFragment(agendaId);

        if (agendaFragment != null) {
            openNestedFragment(agendaFragment);
        } else {
            showMessage(R.string.main_404);
        }
    }

    @Override
    public void openWall(long eventId, long currentEventId, String eventTimezone) {
        Logger.debug(tag, "openWall() called with: componentId = [" + eventId + "], eventId = [" + currentEventId + "], timezone = [" + eventTimezone + "]");
        new WallActivity.Builder()
                .withComponentId(eventId)
                .withTimezone(eventTimezone)
                .withEventId(currentEventId)
                .start2(HomeActivity.this);
    }

    @Override
    public void handleBackPress2() {
        // The current page's fragment gets the back press first. If it handles it, nothing else
        // happens; otherwise an exit confirmation appears, whose positive button finishes the
        // activity and whose neutral button only logs.
        if (pagerAdapter != null && binding != null && FragmentHelper.dispatchBackPressed(pagerAdapter.getFragment(binding.viewPager.getCurrentItem()))) {
            return;
        }

        if (dialogManager != null) {
            dialogManager.createAlertDialog(R.string.exit_title, R.string.exit_message,
                    (dialog, which) -> onExitConfirmed(dialog, which),
                    (dialog, which) -> onNeutralClicked(dialog, which));
        } else {
            // Without a dialog manager, the back press goes to the base class's default handling.
            super.handleBackPress2();
        }
    }

    @Override
    protected HomeActivityView createView() {
        return this;
    }

    @Override
    protected HomeActivityPresenter createPresenter() {
        // Returns the injected presenter, so it is only non-null after onPrepareData has run the
        // injection.
        return homePresenter;
    }

    @Override
    public ActivityHomeBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityHomeBinding.inflate(inflater);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    private void requestNotificationPermission() {
        // Only on API levels above S_V2, where POST_NOTIFICATIONS is a runtime permission.
        // Granted, denied and rationale responses are ignored; only request errors are logged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            Dexter.withContext(HomeActivity.this)
                    .withPermission(Manifest.permission.POST_NOTIFICATIONS)
                    .withListener(new PermissionListener() {

                        @Override
                        public void onPermissionGranted(PermissionGrantedResponse response) {
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        }

                        @Override
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                        }
                    }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                            Logger.error(tag, "Something went wrong while requesting push notification permission. Error: " + error.toString());
                        }
                    }).onSameThread().check();
        }

    }
}
