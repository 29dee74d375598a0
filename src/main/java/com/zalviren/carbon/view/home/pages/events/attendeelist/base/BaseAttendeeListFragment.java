/*
 * Shared base for the attendee list screens of one event: it keeps the event id, search query and
 * attendee list, and hands clicks and view callbacks to the presenter. A subclass builder collects
 * these values, and build2 pushes them into the fragment, sorting the attendees on the way. Row
 * taps and add taps go through the two listeners to presenter.selectAttendee or openFriendProfile.
 * The presenter answers through the BaseAttendeeListView methods here, such as showAttendeeDetail,
 * showConnectionDetail and refreshAttendee. Item changes reach the adapter through the
 * synchronized setItems and updateItem, which sort the items and check for an empty list.
 */
package com.zalviren.carbon.view.home.pages.events.attendeelist.base;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsModule;
import com.zalviren.carbon.dagger.controller.home.connections.ConnectionsSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.agenda.AgendaModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.agendadetail.AgendaDetailSubComponent;
import com.zalviren.carbon.model.entity.Attendee;
import com.zalviren.carbon.model.entity.AttendeeItem;
import com.zalviren.carbon.model.entity.Profile;
import com.zalviren.carbon.provider.helper.AttendeeHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.ConnectionDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.attendee.dialog.ProfileDialogFragment;
import com.zalviren.carbon.view.home.pages.events.attendeelist.base.adapter.BaseAttendeeAdapter;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.utils.KeyboardUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.list.paginated.BasePaginatedListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public abstract class BaseAttendeeListFragment<ViewBindingType extends ViewBinding,
        AttendeeType extends AttendeeItem,
        AttendeeAdapterType extends BaseAttendeeAdapter<AttendeeType>,
        AttendeeListViewType extends BaseAttendeeListView<AttendeeType>,
        AttendeeListPresenterType extends BaseAttendeeListPresenter<AttendeeType, AttendeeListViewType>>
        extends BasePaginatedListFragment<ViewBindingType, AttendeeType, RecyclerView, AttendeeAdapterType, AttendeeListViewType, AttendeeListPresenterType>
        implements BaseAttendeeListView<AttendeeType> {

    /**
     * BaseAttendeeListFragment_MembersInjector fills this in, and the row click listener uses it,
     * so injection must happen before the first tap.
     */
    @Inject
    protected CarbonTelemetryListener telemetryListener;
    /**
     * Holds the list handed to setAttendees as is, without copying it.
     */
    protected ArrayList<AttendeeType> attendees = new ArrayList<>();
    protected AgendaDetailSubComponent agendaDetailComponent;
    private long eventId;
    private String query;
    /**
     * On a row tap this hides the keyboard and records the event id and attendee id as a telemetry
     * pair. It then opens a friend's profile directly, or asks the presenter to select any other
     * attendee with the profile opened.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> itemClickListener =
            new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
                @Override
                public void onItemClicked2(AttendeeType item) {
                    Logger.debug(tag, "onItemClicked() called item with: item = [" + item + "]");
                    KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());
                    telemetryListener.trackLongPair(eventId, item.getId());

                    if (item.isFriend()) {
                        presenter.openFriendProfile(item);
                    } else {
                        presenter.selectAttendee(item, eventId, true);
                    }
                }
            };

    /**
     * On an add tap this selects the attendee with openProfile false, with no keyboard or
     * telemetry handling.
     */
    protected final BaseRecyclerAdapter.ItemClickListener<AttendeeType> addClickListener =
            new BaseRecyclerAdapter.ItemClickListener<AttendeeType>() {
                @Override
                public void onItemClicked2(AttendeeType item) {
                    Logger.debug(tag, "onAddClicked() called with: item = [" + item + "]");
                    presenter.selectAttendee(item, eventId, false);
                }
            };

    @Override
    public boolean isEndlessScrollEnabled() {
        return false;
    }

    // Reusable Components

    protected final AgendaDetailSubComponent getAgendaDetailComponent() {
        // Built lazily from the event landing component, only when the builder supplied none, and
        // then reused on later calls.
        if (agendaDetailComponent == null) {
            agendaDetailComponent = EventLandingFragment.getComponent()
                    .agenda(new AgendaModule())
                    .agendaDetail(new AgendaDetailModule());
        }
        return agendaDetailComponent;
    }

    private ConnectionsSubComponent createConnectionsComponent() {
        // Builds a fresh connections component on each call, one per opened connection detail.
        return HomeActivity.getHomeControllerComponent()
                .connections(new ConnectionsModule());
    }

    //
    // Startup
    //

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    /**
     * Subclasses may override this hook. By default it sorts the given list through
     * AttendeeHelper, and both setAttendees and setItems use it.
     */
    protected void prepareAttendees(ArrayList<AttendeeType> items) {
        AttendeeHelper.sortItems(items);
    }

    protected void setAttendees(ArrayList<AttendeeType> items, boolean prepare) {
        this.attendees = items;
        // With prepare false the list is stored unsorted.
        if (prepare) {
            prepareAttendees(items);
        }
    }

    protected void setAttendeesAndPrepare(ArrayList<AttendeeType> items) {
        setAttendees(items, true);
    }

    protected void setAgendaDetailComponent(AgendaDetailSubComponent component) {
        this.agendaDetailComponent = component;
    }

    protected void setQuery(String query) {
        this.query = query;
    }

    protected long getEventId() {
        return eventId;
    }

    //
    // Items
    //

    protected String getQuery() {
        // Never returns null: a missing query reads as an empty string.
        return query != null ? query : "";
    }

    protected boolean isSameAttendee(AttendeeType item, AttendeeItem other) {
        // Rows match by id alone, whatever their other fields hold.
        return item.getId() == other.getId();
    }

    @Override
    public synchronized boolean updateItem(AttendeeType attendee, boolean scrollTop) {
        boolean modified = super.updateItem(attendee, scrollTop);
        // Shows the empty state only when the update changed something, a scroll to the top was
        // asked for, and the adapter now holds no items.
        if (modified && scrollTop && adapter.getListItemCount() < 1) {
            showNoData();
        }
        return modified;
    }

    @Override
    public synchronized void setItems(ArrayList<AttendeeType> items) {
        // Sorts before the base class sees the list, so the adapter always receives the items in
        // sorted order.
        prepareAttendees(items);
        super.setItems(items);
    }

    @Override
    public void refreshAttendee(AttendeeItem item, boolean scrollTop) {
        try {
            // Iterates over a copy so that updateItem changing the adapter's items cannot disturb
            // the loop.
            ArrayList<AttendeeType> items = new ArrayList<>(adapter.getAllItems());
            for (int i = 0, size = items.size(); i < size; i++) {
                AttendeeType attendee = items.get(i);
                if (isSameAttendee(attendee, item)) {
                    // Status is copied only when both the row and the incoming item are Attendee
                    // instances; rows of other types go straight to updateItem.
                    if (attendee instanceof Attendee && item instanceof Attendee) {
                        ((Attendee) attendee).setStatus(((Attendee) item).getStatus());
                    }
                    updateItem(attendee, scrollTop);
                    // Only the first row with a matching id is updated.
                    break;
                }
            }
        } catch (Exception e) {
            // Any failure is logged and not rethrown.
            Logger.errorWithThrowable(tag, "updateAttendee: ", e);
        }
    }

    //
    // VIEW
    //

    @Override
    public void showAttendeeDetail(AttendeeItem item) {
        Logger.debug(tag, "checkAction() called with: attendee = [" + item + "]");
        KeyboardUtils.hideSoftKeyboard2(getBaseActivity2());

        Profile profile = item.getProfile();

        // Three cases: your own profile opens your page, an inactive attendee gets a note dialog,
        // and an active attendee gets a friend request sent or cancelled.
        if (profile.isMyself()) {
            presenter.openMyProfile();
        } else if (!item.isActive()) {
            dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder()
                    .setTitle(ResourceHelper.getFormattedString(R.string.attendee_inactive_title, profile.getFirstName()))
                    .setPositiveButtonRes(R.string.attendee_inactive_button)
                    .setShowInput(true)
                    .setSingleLine(false)
                    .setInputListener(new ActionItem.OnEditTextInputPostListener() {
                        @Override
                        public void onTextSubmitted(String input) {
                            Logger.debug(tag, "OnEditTextInputPost() called with: input = [" + input + "]");
                            // A non-empty note is saved for this event and attendee id; an empty
                            // one only shows a snackbar and saves nothing.
                            if (TextUtilsFrame.isNotEmptyString(input)) {
                                presenter.saveAttendeeNote(eventId, item.getId(), input);
                            } else {
                                showSnackbarRes(R.string.attendee_inactive_empty_input);
                            }
                        }
                    })
                    .setInputHint(ResourceHelper.getString(R.string.attendee_inactive_input_hint))
                    .setNeutralListener(new DialogInterface.OnClickListener() {
                        // The neutral button only logs; the dialog takes no other action.
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                        }
                    }));

        } else {
            // Friends and pending requests you sent are cancelled. Anything else sends a new
            // request, including a pending request that came from the other person.
            if (item.isFriend()) {
                presenter.cancelFriendRequest(profile.getUserId());
            } else if (item.isPending() && item.isSourceMyself()) {
                presenter.cancelFriendRequest(profile.getUserId());
            } else {
                presenter.sendFriendRequest(profile.getUserId());
            }
        }
    }

    @Override
    public void showAttendeeEditDialog(final AttendeeItem item, long eventId) {
        // The eventId parameter goes to attendeeId, while the fragment's own eventId goes to
        // eventId. A click in the dialog selects the attendee again without opening the profile.
        new ProfileDialogFragment.Builder()
                .profile(item.getProfile())
                .attendeeId(eventId)
                .eventId(this.eventId)
                .clickListener(new BaseRecyclerAdapter.ItemClickListener<Profile>() {
                    @Override
                    public void onItemClicked2(Profile profile) {
                        Logger.debug(tag, "onItemClicked() called with: profile = [" + profile + "]");
                        presenter.selectAttendee(item, BaseAttendeeListFragment.this.eventId, false);
                    }
                })
                .show();
    }

    @Override
    public void showConnectionDetail(long id) {
        // Passes the stored query as the source, and that query is null when the builder set none.
        addFragmentToParent2(savedViewState, new ConnectionDetailToolbarFragment.Builder()
                .setSavedViewState(savedViewState)
                .setConnectionId(id)
                .setConnectionsComponent(createConnectionsComponent())
                .setSource(query)
                .build2());
    }

    @Override
    public void showMePage() {
        // Restarts the home activity with the task cleared, so the current back stack is dropped.
        new HomeActivity.Builder()
                .setClearTask(true)
                .start2(getBaseActivity2());
    }

    //
    // BUILDER
    //

    public static abstract class Builder<ViewBindingType extends ViewBinding,
            AttendeeType extends AttendeeItem,
            BuilderType extends Builder<ViewBindingType, AttendeeType, BuilderType, ?>,
            AttendeeListFragmentType extends BaseAttendeeListFragment<ViewBindingType, AttendeeType, ?, ?, ?>>
            extends BaseFragment.CoreBuilder<BuilderType, AttendeeListFragmentType> {

        /**
         * Defaults when unset: no component, an empty attendee list, event id 0 and a null query.
         */
        private AgendaDetailSubComponent agendaDetailComponent;
        private ArrayList<AttendeeType> attendees = new ArrayList<>();
        private long eventId;
        private String query;

        public BuilderType setAgendaDetailComponent(AgendaDetailSubComponent component) {
            this.agendaDetailComponent = component;
            // An unchecked cast for fluent chaining; it holds only when the concrete builder
            // declares itself as BuilderType.
            return (BuilderType) this;
        }

        public BuilderType setAttendees(ArrayList<AttendeeType> attendees) {
            this.attendees = attendees;
            return (BuilderType) this;
        }

        public BuilderType setEventId(long eventId) {
            this.eventId = eventId;
            return (BuilderType) this;
        }

        public BuilderType setQuery(String query) {
            this.query = query;
            return (BuilderType) this;
        }

        @Override
        public AttendeeListFragmentType build2() {
            AttendeeListFragmentType fragment = super.build2();
            // The values are pushed after the base build, and the attendees are sorted through
            // setAttendeesAndPrepare.
            fragment.setAgendaDetailComponent(agendaDetailComponent);
            fragment.setAttendeesAndPrepare(attendees);
            fragment.setEventId(eventId);
            fragment.setQuery(query);
            return fragment;
        }
    }
}
