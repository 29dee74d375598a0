/*
 * Gets its dependencies from a static subcomponent in onPreInit, then asks the presenter for the
 * event in onViewCreated and reacts to the EventLandingView callbacks. showEventDetails fills the
 * header, adds the child sections once, and runs the telemetry, favorite and review steps.
 * notifyItemChanged, showItem, showLiveStream and the header actions open screens through
 * openOnTop. The static sharedComponent and pagerCompositeListener outlive any one instance, and
 * the listener list is emptied in onDestroy. eventId comes from the Builder and is handed to the
 * base class through collectVariables, and the lazily created loading popup is shared with the
 * banners section through a getter.
 */
package com.zalviren.carbon.view.home.pages.events.landing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingModule;
import com.zalviren.carbon.dagger.controller.home.events.landing.EventLandingSubComponent;
import com.zalviren.carbon.databinding.FragmentEventLandingBinding;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.ConsentActionButtonSettings;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.model.entity.EventProgress;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.LiveStream;
import com.zalviren.carbon.model.entity.WebItem;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.manager.review.CarbonReviewManager;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.widget.EventLoadingPopupWindow;
import com.zalviren.carbon.view.event.polling.PollingNestActivity;
import com.zalviren.carbon.view.event.qanda.QANestActivity;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.announcements.AnnouncementsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.AttendeeListFragment;
import com.zalviren.carbon.view.home.pages.events.banner.BannersFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.consent.ConsentSettingsWebViewFragment;
import com.zalviren.carbon.view.home.pages.events.customcomponentlist.CustomComponentListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.CustomDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.followus.FollowUsToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.game.GameWebViewFragment;
import com.zalviren.carbon.view.home.pages.events.landing.search.GlobalSearchToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.livestream.LiveStreamDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.lobby.LobbyToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.map.maplist.MapListToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.qr.fragment.QrToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.videoroomlist.VideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.WallToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.whatsup.WhatsUpFragment;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.widget.OnAsyncGetter;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.WorkerDisposableCompletableObserver;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The landing page of the event the user is inside: a header with the event's picture and name,
 * the consent-settings button and the exit action, then the banners (or the "what's up" feed) and
 * the components grid. A component opened from anywhere in the event reaches this screen through
 * the presenter as notifyItemChanged(type, id), and its screen is added on top of the landing in
 * the overlay container, where the screens it opens go as well.
 */
public class EventLandingFragment
        extends BaseToolbarFragment<FragmentEventLandingBinding, EventLandingView, EventLandingPresenter>
        implements EventLandingView {

    /**
     * Shared by the landing and every screen of the event, created on first use from the home
     * component.
     */
    private static EventLandingSubComponent sharedComponent;

    /**
     * Tells the sections registered with it that the landing page became the visible page of the
     * home pager.
     */
    public static final PagerCompositeListener pagerCompositeListener = new PagerCompositeListener();

    /**
     * Filled by getComponent().inject in onPreInit, so it is still null if anything reads it
     * before that call.
     */
    @Inject
    EventLandingPresenter presenter;

    /**
     * Each track call returns something that addDisposable ties to this fragment's lifetime.
     */
    @Inject
    CarbonTelemetryListener telemetryListener;

    /**
     * Read only by openWebItem, which hands it to OpenUrlItemHelper.
     */
    @Inject
    OpenUriProvider openUriProvider;

    /**
     * Read in two places: onViewCreated resends a pending prompt, and showEventDetails offers the
     * review dialog.
     */
    @Inject
    CarbonReviewManager reviewManager;

    /**
     * Stays -1 unless the Builder sets it. It is passed to every presenter call and child builder,
     * so a fragment created without the Builder works with -1.
     */
    private long eventId = -1L;

    /**
     * Set by showEvent and null until then. Because of that, type 11 in notifyItemChanged falls
     * back to the component's name, and type 27 can hand a null event to the lobby builder.
     */
    @Nullable
    private Event event;

    /**
     * Created on the first createLoadingPopup call and reused afterwards. Because hideLoading and
     * onDestroy only dismiss it and never clear the field, one window serves the whole life of the
     * fragment.
     */
    @Nullable
    private EventLoadingPopupWindow loadingPopup;

    /**
     * Lazily builds the subcomponent from the home controller component and returns that same
     * instance on every later call, from any instance. GroupChatToolbarFragment falls back to it
     * when its builder got no landing component. The synchronized modifier keeps two first callers
     * from building two subcomponents.
     */
    public static synchronized EventLandingSubComponent getComponent() {
        if (sharedComponent == null) {
            sharedComponent = HomeActivity.getHomeControllerComponent().eventLanding(new EventLandingModule());
        }
        return sharedComponent;
    }

    /**
     * The single container every screen opened on top of the landing is added to. It is also
     * passed to each child builder's setSavedViewState.
     */
    private int getOverlayContainerId() {
        return R.id.J2;
    }

    /**
     * Looked up from eventId on every call rather than cached, so it follows eventId after it is
     * restored.
     */
    private String getTimezone() {
        return EventHelper.getTimezoneOfEventById(eventId);
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // presenter is read by createPresenter, so it has to be injected first.
        getComponent().inject(this);
    }

    @Override
    public FragmentEventLandingBinding inflateBinding(@NonNull LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentEventLandingBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected EventLandingView getPresenterView() {
        return this;
    }

    @Override
    protected EventLandingPresenter createPresenter() {
        return presenter;
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.emptyStateLayout;
    }

    /**
     * The toolbar title stays hidden; the event name is shown in titleText by showEvent instead.
     */
    @Override
    protected boolean shouldShowTitle() {
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the subtitle asks for confirmation before leaving the event.
        binding.subtitleText.setOnClickListener(v -> confirmExitEvent());
        binding.badgeImage.setOnClickListener(v -> openConsentSettings());
        // Hidden until updateConsentActionButton receives settings that enable the button.
        binding.badgeImage.setVisibility(View.GONE);
        // The builder runs only on tap, so eventId and the timezone are read at that moment, after
        // any restore.
        view.findViewById(R.id.landing_search).setOnClickListener(v -> openOnTop(new GlobalSearchToolbarFragment.Builder()
                .setEventId(eventId)
                .setTimezone(getTimezone())
                .setSavedViewState(getOverlayContainerId())
                .build2()));

        // A review answer that could not be sent before is sent again.
        if (reviewManager.isPromptActive()) {
            presenter.showConsentDialog(reviewManager.getPromptId(), reviewManager.isPromptHighlighted(),
                    reviewManager.getPromptMessage(), true);
        }
        // Starts the load; the results come back through the EventLandingView methods below.
        presenter.loadEvent(eventId);
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A retry uses refreshEvent instead of loadEvent, the same call onDataReady makes.
        presenter.refreshEvent(eventId);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Only a change to visible is passed on. A becoming-hidden call reaches no listener.
        if (menuVisible) {
            pagerCompositeListener.onBecameVisible();
        }
    }

    @Override
    public void onDestroy() {
        // The sections registered themselves while this landing was shown; they go with it.
        pagerCompositeListener.clear();
        hideLoading();
        super.onDestroy();
    }

    @Override
    protected List<VariableHolder> collectVariables() {
        List<VariableHolder> variableHolders = super.collectVariables();
        // eventId is boxed into the holder; the setter casts the restored value back to Long, so
        // any other type fails with a ClassCastException.
        variableHolders.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object value) {
                eventId = (Long) value;
            }
        }));
        return variableHolders;
    }

    //region EventLandingView

    @Override
    public void setLoadingVisible(boolean visible) {
        binding.loadingStateLayout.setViewState(visible ? 0 : 2);
    }

    @Override
    public void showEvent(@NonNull Event event) {
        // Kept for notifyItemChanged, which passes its name to the game screen and the event
        // itself to the lobby.
        this.event = event;
        binding.titleText.setText(event.getName());
        AccessibilityHelper.loadImageWithAltText(requireContext(), binding.logoImage,
                new AccessibilityImageUrlHolder(event.getPictureUrl(), event.getPictureAltText(), event.getPictureIsDecorative()),
                GlideProvider.getDefaultBorderOptions());
    }

    /**
     * showEvent runs first so that event is set before any section or component screen needs it.
     * addSections comes before the presenter calls, and the review dialog is offered last.
     */
    @Override
    public void showEventDetails(@NonNull Event event) {
        showEvent(event);
        showContent();
        addSections(event);
        addDisposable(telemetryListener.trackEventView(event));

        presenter.selectEvent(eventId);
        // isFirstResume lets the presenter tell the first display of the landing apart from a
        // later one.
        presenter.setFavorite(eventId, isFirstResume());

        // Accepting the prompt sends setConsent(eventId, true, ""), while sending feedback sends
        // setConsent(eventId, false, feedback) with the typed text.
        if (reviewManager.isReviewAvailable()) {
            reviewManager.showReviewPromptDialog(dialogManager,
                    new OnAsyncSetter<Void>() {
                        @Override
                        public void onDone() {
                            presenter.setConsent(eventId, true, "");
                        }
                    },
                    new OnAsyncSetter<String>() {
                        @Override
                        public void onValue(String feedback) {
                            presenter.setConsent(eventId, false, feedback);
                        }
                    });
        }
    }

    /**
     * The sections are added once per view: the banners for the "banners" home layout, the "what's
     * up" feed otherwise, and the components grid always.
     */
    private void addSections(@NonNull Event event) {
        // R.id.p1 holds the components grid, which is added last below. If it is present, all
        // sections already exist, so a second showEventDetails after refreshEvent adds nothing
        // twice.
        if (getChildFragmentManager().findFragmentById(R.id.p1) != null) {
            return;
        }
        final int overlayId = getOverlayContainerId();
        // The constant is compared against the home layout, so a null layout takes the "what's up"
        // branch.
        if ("banners".equals(event.getHomeLayout())) {
            addFragment(R.id.o1, new BannersFragment.Builder()
                    .setBannerId(eventId)
                    .setPopupGetter(new OnAsyncGetter<EventLoadingPopupWindow, Void>() {
                        @Override
                        public EventLoadingPopupWindow getDefaultValue() {
                            return loadingPopup;
                        }
                    })
                    .setSavedViewState(overlayId)
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .build2());
        } else {
            addFragment(R.id.v1, new WhatsUpFragment.Builder()
                    .landingComponent(getComponent())
                    .eventId(eventId)
                    .timezone(getTimezone())
                    .setSavedViewState(overlayId)
                    .setRetainState(true)
                    .setKeepInBackStack(false)
                    .build2());
        }
        addFragment(R.id.p1, new ComponentsFragment.Builder()
                .setLandingComponent(getComponent())
                .setEventId(eventId)
                .setSavedViewState(overlayId)
                .setRetainState(true)
                .setKeepInBackStack(false)
                .build2());
    }

    /**
     * Opens the screen of a component by its type.
     */
    @Override
    public void notifyItemChanged(int componentType, long componentId) {
        // Types 9, 14 and 15 are handed to the presenter, and 16 and 17 start their own
        // activities. Every other known type builds a fragment that is added on top, and 6 and 8
        // open the same list screen. An unknown type is logged and nothing opens.
        Logger.debug(tag, "notifyItemChanged() called with: componentType = [" + componentType + "], componentId = [" + componentId + "]");
        final EventLandingSubComponent landingComponent = getComponent();
        final int overlayId = getOverlayContainerId();
        // A missing component yields an empty name, which type 11 uses only when event is still
        // null.
        final Component component = ComponentHelper.findComponent(componentId);
        final String componentName = component != null ? component.getName() : "";
        final BaseFragment<?, ?, ?> fragment;
        switch (componentType) {
            case 2:
                fragment = new AgendaToolbarFragment.Builder()
                        .setLandingComponent(landingComponent)
                        .setLaneId(componentId)
                        .setTimezone(getTimezone())
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 3:
                fragment = new AttendeeListFragment.Builder()
                        .setEventId(componentId)
                        .setLandingSubComponent(landingComponent)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 4:
                fragment = new AnnouncementsToolbarFragment.Builder()
                        .setComponentId(componentId)
                        .setSubComponent(landingComponent)
                        .setTimezone(getTimezone())
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 5:
                fragment = new FollowUsToolbarFragment.Builder()
                        .withComponentId(componentId)
                        .withSubComponent(landingComponent)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 6:
            case 8:
                fragment = new CustomComponentListFragment.Builder()
                        .componentId(componentId)
                        .eventId(eventId)
                        .landingComponent(landingComponent)
                        .title(getTimezone())
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 7:
                fragment = new WallToolbarFragment.Builder()
                        .withComponentId(componentId)
                        .withTimezone(getTimezone())
                        .withEventId(eventId)
                        .withLandingComponent(landingComponent)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 9:
                // Returns at once: no screen is built here and openOnTop is skipped.
                presenter.trackEvent(componentId);
                return;
            case 10:
                fragment = new MapListToolbarFragment.Builder()
                        .withComponentId(componentId)
                        .withEventId(eventId)
                        .withTimezone(getTimezone())
                        .withLandingComponent(landingComponent)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 11:
                fragment = new GameWebViewFragment.Builder()
                        .withEventId(eventId)
                        .withEventName(event != null ? event.getName() : componentName)
                        .withGameId(componentId)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 13:
                fragment = new QrToolbarFragment.Builder()
                        .setComponentId(componentId)
                        .setEventId(eventId)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 14:
                presenter.openSession(eventId, componentId);
                return;
            case 15:
                presenter.setEventSession(eventId, componentId);
                return;
            case 16:
                // Started as a separate activity over the home screen rather than in the overlay
                // container.
                new PollingNestActivity.Builder()
                        .componentId(componentId)
                        .start2(getBaseActivity2());
                return;
            case 17:
                new QANestActivity.Builder()
                        .setComponentId(componentId)
                        .start2(getBaseActivity2());
                return;
            case 24:
                fragment = new VideoRoomListFragment.Builder()
                        .setComponentId(componentId)
                        .setEventId(eventId)
                        .setComponent(landingComponent)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            case 27:
                fragment = new LobbyToolbarFragment.Builder()
                        .setEvent(event)
                        .setLandingComponent(landingComponent)
                        .setComponentId(componentId)
                        .setSavedViewState(overlayId)
                        .build2();
                break;
            // For example, type 12 matches no case, so it is only logged.
            default:
                Logger.error(tag, "notifyItemChanged: componentType is not handled: " + componentType);
                return;
        }
        openOnTop(fragment);
    }

    /**
     * A null fragment is ignored; any other fragment becomes a child of this landing in the
     * overlay container.
     */
    private void openOnTop(@Nullable BaseFragment<?, ?, ?> fragment) {
        if (fragment != null) {
            addChildFragment(getOverlayContainerId(), fragment);
        }
    }

    @Override
    public void showItem(@NonNull Item item) {
        // Each detail screen gets a new customList subcomponent built from the shared component.
        openOnTop(new CustomDetailToolbarFragment.Builder()
                .item(item)
                .customListComponent(getComponent().customList(new CustomListModule()))
                .title(getTimezone())
                .eventId(eventId)
                .setSavedViewState(getOverlayContainerId())
                .build2());
    }

    @Override
    public void showLiveStream(@NonNull LiveStream liveStream, long componentId) {
        openOnTop(new LiveStreamDetailToolbarFragment.Builder()
                .setComponentId(componentId)
                .setLiveStreamId(liveStream.getId())
                .setEventId(eventId)
                .setSavedViewState(getOverlayContainerId())
                .build2());
    }

    @Override
    public void openWebItem(@NonNull WebItem item) {
        // Tracked first, then opened outside the landing by OpenUrlItemHelper.
        addDisposable(telemetryListener.trackWebItem(item));
        OpenUrlItemHelper.openUrl(getBaseActivity2(), openUriProvider, item);
    }

    @Override
    public void onDataReady() {
        // The event is not the one the user is inside yet, so it is fetched in full.
        presenter.refreshEvent(eventId);
    }

    @Override
    public void showEmptyState() {
        // Nothing is loading any more, so the popup is dismissed and the content layout is shown;
        // no separate empty view is used.
        hideLoading();
        showContent();
    }

    @Override
    public void hideLoading() {
        // Does nothing when no popup was ever created or it is already closed.
        if (loadingPopup != null && loadingPopup.isShowing()) {
            loadingPopup.dismissWindow();
        }
    }

    @Override
    public EventLoadingPopupWindow createLoadingPopup(boolean enabled) {
        // enabled only counts on the first call. For example, createLoadingPopup(false) followed
        // by getEventProgressSetter, which passes true, still returns the popup built with false.
        if (loadingPopup == null) {
            loadingPopup = new EventLoadingPopupWindow(requireContext(), new OnAsyncSetter<Object>() {
                @Override
                public void onFlag(boolean flag) {
                    Logger.debug(tag, "loading popup closed by the user");
                }
            }, enabled);
        }
        return loadingPopup;
    }

    @Override
    public OnAsyncSetter<EventProgress> getEventProgressSetter(boolean visible) {
        // The popup is created if needed and its progress setter is returned whether or not it is
        // shown.
        EventLoadingPopupWindow popup = createLoadingPopup(true);
        // It is shown below the root only when asked, when not already showing, and while the view
        // exists.
        if (visible && !popup.isShowing() && binding != null) {
            popup.showAsDropDown(binding.getRoot(), 0, 0);
        }
        return popup.getProgressSetter();
    }

    /**
     * Without settings (after the consent page was opened), only the badge is dropped.
     */
    @Override
    public void updateConsentActionButton(@Nullable ConsentActionButtonSettings consentActionButtonSettings) {
        if (consentActionButtonSettings == null) {
            binding.badgeImage.setSelected(false);
            return;
        }
        // Two settings drive two things: isButtonEnabled decides whether the badge is shown, and
        // isBadgeVisible its selected state.
        binding.badgeImage.setVisibility(consentActionButtonSettings.isButtonEnabled() ? View.VISIBLE : View.GONE);
        binding.badgeImage.setSelected(consentActionButtonSettings.isBadgeVisible());
    }

    @Override
    public void clearConsent() {
        // Unlike updateConsentActionButton(null), which only unselects the badge, this hides it
        // entirely.
        binding.badgeImage.setVisibility(View.GONE);
    }

    //endregion

    private void openConsentSettings() {
        // The page opens at once. The badge is unselected only after the presenter's completable
        // finishes.
        openOnTop(new ConsentSettingsWebViewFragment.Builder()
                .setEventId(eventId)
                .setSavedViewState(getOverlayContainerId())
                .build2());
        // Stores when the page was opened, so its badge stays off until the settings change.
        addDisposable(presenter.unregisterEvent(eventId)
                .subscribeWith(new WorkerDisposableCompletableObserver(this, false, false) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        updateConsentActionButton(null);
                    }
                }));
    }

    private void confirmExitEvent() {
        // Without a dialog manager the exit call is made without asking. In the dialog, the
        // positive button makes the call and the negative one only dismisses.
        if (dialogManager != null) {
            dialogManager.createAlertDialog(R.string.landing_exit_title, R.string.landing_exit_message,
                    (dialog, which) -> presenter.loadLiveStream(eventId),
                    (dialog, which) -> dialog.dismiss());
        } else {
            presenter.loadLiveStream(eventId);
        }
    }

    /**
     * Receives onBecameVisible whenever the landing becomes the visible page of the home pager.
     */
    public interface PageVisibilityListener {
        /**
         * Empty by default, so an implementer overrides it only if it cares about visibility.
         */
        default void onBecameVisible() {
        }
    }

    /**
     * Hands the landing's visibility on to every registered listener.
     */
    public static final class PagerCompositeListener implements PageVisibilityListener {
        /**
         * Only touched inside synchronized methods. Adding a listener that equals one already
         * present does nothing.
         */
        private final List<PageVisibilityListener> listeners = new ArrayList<>();

        public synchronized void addListener(@NonNull PageVisibilityListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public synchronized void clear() {
            listeners.clear();
        }

        @Override
        public synchronized void onBecameVisible() {
            // Iterates over a copy, so a listener that calls clear or addListener from its
            // callback does not break the loop.
            for (PageVisibilityListener listener : new ArrayList<>(listeners)) {
                listener.onBecameVisible();
            }
        }
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, EventLandingFragment> {
        /**
         * Defaults to -1 like the fragment's field. build2 copies it in after the base builder has
         * created the instance.
         */
        private long eventId = -1L;

        @Override
        protected Class<EventLandingFragment> getFragmentClass() {
            return EventLandingFragment.class;
        }

        @Override
        public EventLandingFragment build2() {
            EventLandingFragment fragment = super.build2();
            fragment.eventId = eventId;
            return fragment;
        }

        public Builder setEventId(long eventId) {
            this.eventId = eventId;
            return this;
        }
    }
}
