/*
 * Shows the detail screen for one Item: header image, title, subtitle, overview HTML, category
 * tags and rating row, plus toolbar note and favorite actions, action, chat, contact and meeting
 * buttons, and a stack of child list fragments. The item comes either from the Builder or from the
 * presenter's cached load, and each arrival goes through showItem. showItem binds the header,
 * removes the children listed in fragmentTags, adds the region fragment and asks the presenter to
 * sync the item's links. The view callbacks showItems, showSessions, showItemDetail and
 * showComponentVideoRooms then append more child fragments into child_list_layout and record each
 * tag. Dependencies are injected in onPreInit through lazily built subcomponents, and the key
 * fields are registered in collectVariables.
 */
package com.zalviren.carbon.view.home.pages.events.customdetail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.R;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailModule;
import com.zalviren.carbon.dagger.controller.home.events.customdetail.CustomItemDetailSubComponent;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListModule;
import com.zalviren.carbon.dagger.controller.home.events.customlist.CustomListSubComponent;
import com.zalviren.carbon.databinding.FragmentCustomDetailBinding;
import com.zalviren.carbon.model.entity.Component;
import com.zalviren.carbon.model.entity.Item;
import com.zalviren.carbon.model.entity.ItemExchange;
import com.zalviren.carbon.model.entity.PropertyGroup;
import com.zalviren.carbon.model.entity.Region;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.model.entity.VideoRoom;
import com.zalviren.carbon.provider.helper.ComponentHelper;
import com.zalviren.carbon.provider.helper.ListItemHelper;
import com.zalviren.carbon.provider.helper.OpenUrlItemHelper;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.provider.helper.StreamItemHelper;
import com.zalviren.carbon.provider.manager.telemetry.CarbonTelemetryListener;
import com.zalviren.carbon.provider.widget.RatingRowView;
import com.zalviren.carbon.view.event.groupchat.GroupChatActivity;
import com.zalviren.carbon.view.home.pages.events.customdetail.itemlist.ItemListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.locationlist.LocationListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.property.PropertyListFragment;
import com.zalviren.carbon.view.home.pages.events.customdetail.videoRoomList.LinkedVideoRoomListFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.session.SessionListFragment;
import com.zalviren.carbon.view.home.pages.events.session.adapter.tag.adapter.TagAdapter;
import com.zalviren.carbon.view.rating.RatingDetailActivity;
import com.bumptech.glide.request.RequestOptions;
import com.drarerex.frame.model.AccessibilityImageUrlHolder;
import com.drarerex.frame.model.VariableHolder;
import com.drarerex.frame.provider.builder.AlertDialogBuilder;
import com.drarerex.frame.provider.helper.AccessibilityHelper;
import com.drarerex.frame.provider.helper.FragmentHelper;
import com.drarerex.frame.provider.helper.Logger;
import com.drarerex.frame.provider.helper.ResourceHelper;
import com.drarerex.frame.provider.helper.ShareHelper;
import com.drarerex.frame.provider.manager.GlideProvider;
import com.drarerex.frame.provider.manager.OpenUriProvider;
import com.drarerex.frame.provider.utils.ListUtils;
import com.drarerex.frame.provider.utils.TextUtilsFrame;
import com.drarerex.frame.provider.widget.DescriptionView;
import com.drarerex.frame.provider.widget.OnAsyncSetter;
import com.drarerex.frame.provider.widget.dialog.ActionItem;
import com.drarerex.frame.view.activity.BaseActivity;
import com.drarerex.frame.view.fragment.BaseFragment;
import com.drarerex.frame.view.fragment.toolbar.BaseToolbarFragment;
import com.drarerex.frame.view.helper.MultiStateFrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class CustomDetailToolbarFragment extends BaseToolbarFragment<FragmentCustomDetailBinding, CustomDetailView,
        CustomDetailPresenter>
        implements CustomDetailView {

    /**
     * Id of the displayed item. The Builder copies it from the item, onViewCreated uses it for the
     * cached load, and child fragments receive it as their group id.
     */
    private long itemId;

    /**
     * Set by the Builder and handed to the item and session list fragments through their
     * withTimezone option.
     */
    private String itemTitle;

    /**
     * Set by showEmptyState. Once true, setupContactButtons leaves button1 in its disabled
     * empty-state look instead of turning it into the contact button.
     */
    private boolean contactDisabled;

    /**
     * Starts true and is cleared the first time a "video" item is bound, so the stream opens
     * automatically at most once. It is registered in collectVariables with the other fields.
     */
    private boolean streamPending = true;

    /**
     * Event id that is passed to every presenter call and child fragment builder here.
     */
    private long eventId;

    @Inject
    protected CustomDetailPresenter presenter;

    @Inject
    protected OpenUriProvider openUriProvider;

    @Inject
    protected CarbonTelemetryListener telemetryListener;

    /**
     * Null unless the Builder supplies one. getCustomListComponent fills it lazily from
     * EventLandingFragment.
     */
    @Nullable
    private CustomListSubComponent customListComponent;

    /**
     * Currently shown item. It is null until the Builder or updateItem provides it, and menu
     * clicks and showComponentVideoRooms dereference it.
     */
    private Item item;

    /**
     * Built once by getItemDetailComponent and passed to every child fragment builder, so children
     * share this scope.
     */
    private CustomItemDetailSubComponent itemDetailComponent;

    /**
     * Tags of every child fragment added to child_list_layout. showItem removes exactly these
     * before it adds new ones.
     */
    private final List<String> fragmentTags = new ArrayList<>();

    @Override
    protected void onPreInit() {
        super.onPreInit();

        // Injects the presenter, openUriProvider and telemetryListener. createPresenter returns
        // the injected presenter, so injection must run before it.
        getItemDetailComponent().inject(this);
    }

    @NonNull
    @Override
    public FragmentCustomDetailBinding inflateBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container,
                                                      boolean attachToRoot) {
        return FragmentCustomDetailBinding.inflate(inflater, container, attachToRoot);
    }

    @Override
    protected MultiStateFrameLayout createMultiStateLayout() {
        return binding.stateLayout;
    }

    @Override
    protected CustomDetailView getPresenterView() {
        return this;
    }

    @Override
    protected CustomDetailPresenter createPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Telemetry is sent on every resume. reportItemView skips it while the item is still null.
        reportItemView();
    }

    @Override
    public void onResumeOnReturn2() {
        super.onResumeOnReturn2();

        reportItemView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An item supplied by the Builder is shown at once. Otherwise the cached copy is requested
        // by itemId.
        if (item != null) {
            showItem(item);
        } else {
            presenter.loadCachedItem(itemId);
        }
    }

    @Override
    public void updateItem(Item item) {
        // Stored before showItem runs, although showItem assigns it again for non-null input. A
        // null item leads showItem to pop the screen.
        this.item = item;

        showItem(item);
    }

    @Override
    public void showEmptyState() {
        // The flag persists, so later bindItem calls skip reconfiguring button1 as the contact
        // button.
        contactDisabled = true;
        final Button buttonZeroState = binding.actionsBinding.button1;
        buttonZeroState.setText(R.string.no_item_contacts);
        buttonZeroState.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper.getDrawable(R.drawable
                .ic_no_social_items), null, null, null);
        // The same horizontal padding is applied on both sides, and the vertical padding is zero.
        int paddingHorizontal = ResourceHelper.getDimensionPixelSize2(R.dimen.spacing_hard);
        buttonZeroState.setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
        buttonZeroState.setEnabled(false);
    }

    @Override
    protected int getNavigationIconRes() {
        // Sets the back button's accessibility label as a side effect of supplying the icon.
        toolbar.setNavigationContentDescription(R.string.item_detail_screen);
        return R.drawable.ic_back_material;
    }

    @Override
    protected int getMenuRes() {
        return R.menu.detail_items;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        final int actionId = item.getItemId();
        // Read before the branch because both the note and star actions need it. It may be null
        // when the item has no exchange yet.
        final ItemExchange itemExchange = this.item.getItemExchange();

        if (actionId == R.id.action_note) {
            // handle note menu click
            Logger.debug(tag, "onMenuItemClick: action_note has been clicked");

            // A one-element array lets the anonymous listeners below update the text, since Java
            // only lets them capture effectively final locals.
            final String[] textHolder = new String[1];

            if (itemExchange != null) {
                textHolder[0] = itemExchange.getNote();
            }

            dialogManager.createAlertDialogFromBuilder(new AlertDialogBuilder().setTitle(ResourceHelper.getFormattedString(R.string.your_personal_item_note
                    , this.item.getName())).setPositiveButtonRes(R.string.done).setShowInput(true)
                    .setInputText(textHolder[0]).setInputHint(ResourceHelper.getString(R.string.item_detail_placeholder)).setSingleLine
                            (false).setInputListener(new ActionItem.OnEditTextInputPostListener() {
                @Override
                public void onTextChanged(String input) {
                    // Keeps the latest typed text, so Share sends what is in the box even if it
                    // was never submitted.
                    textHolder[0] = input;
                }

                @Override
                public void onTextSubmitted(String input) {
                    Logger.debug(tag, "OnEditTextInputPost() called with: input = [" + input + "]");

                    // treat input without visible text as empty
                    if (!TextUtilsFrame.hasVisibleText(input)) {
                        // Whitespace-only notes are stored as "". For example, "   " is saved as
                        // an empty note.
                        input = "";
                    }

                    textHolder[0] = input;

                    // Saves the note under this event, the item's component and the item id.
                    presenter.updateItemText(eventId, CustomDetailToolbarFragment.this.item
                            .getComponentId(), CustomDetailToolbarFragment.this.item.getId(), textHolder[0]);
                }
            }).setNegativeButtonRes(R.string.share).setNegativeListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");

                    // Shares the text currently held in textHolder, which is the existing note or
                    // the latest edit.
                    ShareHelper.shareText(getBaseActivity2(), textHolder[0]);
                }
            }).setNeutralButtonRes(R.string.cancel).setNeutralListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Logger.debug(tag, "onClick() called with: dialog = [" + dialog + "], which = [" + which + "]");
                }
            }));
        } else if (actionId == R.id.action_star) {
            Logger.debug(tag, "onMenuItemClick: action_star has been clicked");

            // update bookmark state of the item
            boolean bookmark = true;
            if (itemExchange != null) {
                bookmark = !itemExchange.isBookmark();
            }

            // update item exchange
            presenter.loadItem(eventId, this.item.getComponentId(), this.item.getId(), bookmark);
        } else {
            // Other menu ids, such as navigation, fall through to the base toolbar handling.
            return super.onMenuItemClick(item);
        }

        return true;
    }

    @Override
    protected String getTitle() {
        // The toolbar title stays empty because the name is shown in titleText.
        return "";
    }

    @Override
    public Item getItem() {
        return item;
    }

    @Override
    public void showItems(List<Item> items) {
        // A null or empty list adds no fragments.
        if (ListUtils.isNotEmpty(items)) {
            // group items by component id
            LinkedHashMap<Long, List<Item>> itemMap = ListItemHelper.groupItemsByComponentId(items);
            List<Item> childItems;
            // LinkedHashMap iterates in insertion order, so the fragments appear in the order the
            // grouping helper produced the groups.
            for (Long componentId : itemMap.keySet()) {
                // get child items by component id
                childItems = itemMap.get(componentId);
                if (ListUtils.isNotEmpty(childItems)) {
                    // add item list fragment
                    final ArrayList<Item> itemList = new ArrayList<>(childItems);
                    addItemListFragment(itemList);
                }
            }
        }
    }

    @Override
    public void showSessions(List<Session> sessions) {
        if (ListUtils.isNotEmpty(sessions)) {
            // group sessions by component id
            LinkedHashMap<Long, List<Session>> sessionMap = SessionHelper.groupSessionsByComponent(sessions);
            List<Session> childSessions;
            for (Long componentId : sessionMap.keySet()) {
                // get child sessions by component id
                childSessions = sessionMap.get(componentId);
                if (ListUtils.isNotEmpty(childSessions)) {
                    // add session list fragment
                    final ArrayList<Session> sessionList = new ArrayList<>(childSessions);
                    // Adds one session list fragment per non-empty component group, titled by that
                    // component.
                    addSessionListFragment(componentId, sessionList);
                }
            }
        }
    }

    @Override
    public void showComponentVideoRooms(Component component, ArrayList<VideoRoom> rooms) {
        // Needs item to be set already because it reads item.getId().
        final LinkedVideoRoomListFragment fragment = new LinkedVideoRoomListFragment.Builder().setRetainState(true)
                .setKeepInBackStack(false).setTitleText(component.getName()).setItemId(item.getId())
                .setCustomDetailComponent(itemDetailComponent).setEventId(eventId).setVideoRooms(rooms).build2();
        fragmentTags.add(BaseActivity.fragmentTag(fragment));
        addChildFragment(R.id.child_list_layout, fragment);
    }

    @Override
    public void showItemDetail(Item item) {
        // The presenter receives the item's video rooms. Property groups and the rating row are
        // then set up from the same item.
        presenter.showVideoRooms(item.getVideoRooms());
        addPropertyGroupFragments(item);
        setupRating(item);
    }

    @Override
    public void showRequestSuccess() {
        // A successful request closes the screen. showItem also reaches this when it is given a
        // null item.
        super.showRequestSuccess();

        // pop back
        pressActivityBack();
    }

    @Override
    protected List<VariableHolder> collectVariables() {
        // Each registered VariableHolder pairs a field's current value with a setter that writes a
        // value back into that field.
        List<VariableHolder> variables = super.collectVariables();

        variables.add(new VariableHolder(itemId, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object data) {
                // The cast unboxes a Long. Any other boxed type, such as Integer, throws
                // ClassCastException. The same rule holds for the casts below.
                itemId = ((long) data);
            }
        }));

        variables.add(new VariableHolder(itemTitle, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object data) {
                itemTitle = ((String) data);
            }
        }));

        variables.add(new VariableHolder(eventId, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object data) {
                eventId = ((long) data);
            }
        }));

        variables.add(new VariableHolder(contactDisabled, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object data) {
                contactDisabled = ((boolean) data);
            }
        }));

        variables.add(new VariableHolder(streamPending, new OnAsyncSetter<Object>() {
            @Override
            public void onValue(Object data) {
                streamPending = ((boolean) data);
            }
        }));

        return variables;
    }

    @Override
    public int getDefaultResId() {
        // number of child fragments added
        return fragmentTags.size();
    }

    private void addItemListFragment(ArrayList<Item> items) {
        // The builder gets its own copy of items, so the clear below does not empty the fragment's
        // list.
        ItemListFragment fragment = new ItemListFragment.Builder().withItemList(new ArrayList<>(items))
                .setRetainState(true).setKeepInBackStack(false).withCustomItemDetailComponent(itemDetailComponent)
                .withTimezone(itemTitle).withSessionId(eventId).setSavedViewState(R.id.custom_nested_scrollview)
                .withGroupId(itemId).build2();
        fragmentTags.add(BaseActivity.fragmentTag(fragment));
        addChildFragment(R.id.child_list_layout, fragment);
        // reset list
        items.clear();
    }

    private void addSessionListFragment(long componentId, ArrayList<Session> sessions) {
        Component component = ComponentHelper.findComponent(componentId);
        SessionListFragment.Builder fragmentBuilder = new SessionListFragment.Builder()
                .setTitle(component != null ? component.getName() : "")
                .withCustomItemDetailComponent(itemDetailComponent).setRetainState(true)
                .setKeepInBackStack(false).withSessions(sessions).withTimezone(itemTitle)
                .withEventId(eventId).withGroupId(itemId).setSavedViewState(R.id.custom_nested_scrollview);
        // update initial load option
        if (!sessions.isEmpty()) {
            // Only the first session's component decides the initial-load flag. When it has no
            // component, the builder's default is kept.
            Session session = sessions.get(0);
            Component sessionComponent = session.getComponent();
            if (sessionComponent != null) {
                fragmentBuilder.withInitialLoad(sessionComponent.isSessionReminderEnabled());
            }
        }
        SessionListFragment fragment = fragmentBuilder.build2();
        fragmentTags.add(BaseActivity.fragmentTag(fragment));
        addChildFragment(R.id.child_list_layout, fragment);
    }

    /**
     * A null item pops the screen through showRequestSuccess instead of binding anything.
     */
    private synchronized void showItem(Item item) {
        if (item != null) {
            this.item = item;

            // bind item to view
            bindItem(item);

            setupOverview(item);

            setupCategories(item);

            // remove current fragments
            FragmentHelper.removeChildFragmentsByTags(this, fragmentTags);

            addRegionFragment(item);

            // Requests the item's links. The region fragment is already in place, so it stays
            // first in child_list_layout.
            presenter.syncItemLinks(eventId, item);
        } else {
            showRequestSuccess();
        }
    }

    private void addRegionFragment(Item item) {
        Region region = item.getRegion();
        // Without a region no location fragment is added. Otherwise the single region is wrapped
        // in a one-element list.
        if (region != null) {
            // add region list fragment
            ArrayList<Region> list = new ArrayList<>();
            list.add(region);

            final LocationListFragment fragment = new LocationListFragment.Builder()
                    .setSavedViewState(R.id.custom_nested_scrollview).setRetainState(true).setKeepInBackStack(false)
                    .withCustomItemComponent(itemDetailComponent)
                    .withRegions(list).withLocationId(eventId).build2();
            fragmentTags.add(BaseActivity.fragmentTag(fragment));
            addChildFragment(R.id.child_list_layout, fragment);
        }
    }

    private void addPropertyGroupFragments(Item item) {
        final List<PropertyGroup> groups = item.getPropertyGroups();

        // Each property group becomes its own fragment, in list order. For three groups, three
        // fragments are added and three tags recorded.
        if (ListUtils.isNotEmpty(groups)) {
            final int size = groups.size();
            PropertyGroup group;
            for (int i = 0; i < size; i++) {
                group = groups.get(i);
                final PropertyListFragment fragment = new PropertyListFragment.Builder()
                        .setRetainState(true).setKeepInBackStack(false)
                        .withCustomItemDetailComponent(itemDetailComponent)
                        .withPropertyGroup(group)
                        .withGroupId(itemId).build2();
                fragmentTags.add(BaseActivity.fragmentTag(fragment));
                addChildFragment(R.id.child_list_layout, fragment);
            }
        }
    }

    private void setupOverview(Item item) {
        final String overview = item.getOverview();

        View secondLayout = binding.secondLayout;
        DescriptionView description = binding.description;

        // An empty or null overview hides the whole second layout.
        if (TextUtilsFrame.isNotEmptyString(overview)) {
            secondLayout.setVisibility(View.VISIBLE);

            description.setDescriptionBackgroundColor(R.color.white);

            description.setOverrideWebViewUrlCallback(new DescriptionView.OverrideWebViewUrlCallback() {
                @Override
                public boolean shouldOverrideUrl(WebView view, String url) {
                    Logger.debug(tag, "overrideUrl() called with: webView = [" + view + "], url = [" + url + "]");

                    // Links in the overview are routed to openUriProvider, and returning true
                    // marks them as handled here.
                    openUriProvider.openUrl(url);

                    return true;
                }
            });

            description.loadDescription2(overview);
        } else {
            secondLayout.setVisibility(View.GONE);
        }
    }

    private void setupRating(Item item) {
        // update rating view
        final Component component = item.getComponent();

        // Without a component the rating row is left untouched.
        if (component != null) {
            RatingRowView ratingRow = binding.ratingRow;
            boolean ratingsEnabled = component.isRatingsEnabled();
            ratingRow.setVisibility(ratingsEnabled ? View.VISIBLE : View.GONE);

            if (ratingsEnabled) {
                boolean showAverageRating = component.isShowAverageRating();
                // The star bar shows only when averages are enabled. The count is set either way.
                ratingRow.setRatingBarEnabled(showAverageRating);

                if (showAverageRating) {
                    ratingRow.setRating(item.getAverageRating());
                }

                // The count is narrowed to int, so a value beyond the int range keeps only its low
                // 32 bits.
                ratingRow.setRatingCount((int) item.getRatingCount());

                ratingRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.debug(tag, "onClick() called with: v = [" + v + "]");

                        // Opens the rating details for the item passed to setupRating.
                        new RatingDetailActivity.Builder().setItemId(item.getId()).start2(getBaseActivity2());
                    }
                });
            }
        }
    }

    private synchronized void bindItem(Item item) {
        // Loads the picture with its alt text and decorative flag, and shows the placeholder
        // drawable until the image arrives.
        AccessibilityHelper.loadImageWithAltText(getBaseActivity2(), binding.image, new AccessibilityImageUrlHolder(item.getPictureUrl(),
                item.getPictureAltText(), item.getPictureIsDecorative()),
                RequestOptions.placeholderOf(R.drawable.ic_placeholder_material),
                GlideProvider.getDefaultRequestOptions());

        binding.titleText.setText(item.getName());
        TextUtilsFrame.setPlainTextOrHide(item.getInfo(), binding.subtitleText);

        // Menus are refreshed on every bind so their icons reflect the current bookmark and note
        // state.
        updateBookmarkMenu(item);

        updateNoteMenu(item);

        // Contact buttons are set up before the action and chat rows.
        setupContactButtons(item);
        setupActionButtons(item);
    }

    private synchronized void setupCategories(Item item) {
        RecyclerView categoryRecycler = binding.recyclerView;
        List categories = item.getCategories();

        if (ListUtils.isNotEmpty(categories)) {
            categoryRecycler.setVisibility(View.VISIBLE);

            // The tag adapter gets the tag text size, a true flag and the divider margin as
            // spacing.
            TagAdapter adapter = new TagAdapter(ResourceHelper.getDimensionPixelSize2(R.dimen
                    .text_tag_size), true, ResourceHelper.getDimensionPixelSize2(R.dimen.divider_margin));
            // The adapter gets a copy of the categories, so later changes to the item's list do
            // not reach it.
            adapter.setItems(new ArrayList<>(categories));

            // Tags scroll horizontally in one row.
            categoryRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            categoryRecycler.setAdapter(adapter);
        } else {
            categoryRecycler.setVisibility(View.GONE);
        }
    }

    private synchronized void setupActionButtons(Item item) {
        // show hide action item button
        final TextView actionItemButton = binding.detailRowsBinding.textView1;
        // The listener and visibility are reset first, so a re-bind of an item without an active
        // action leaves no stale button behind.
        actionItemButton.setOnClickListener(null);
        actionItemButton.setVisibility(View.GONE);

        if (item.isCustomDetailActive()) {
            final String type = item.getItemActionType();
            int resId;
            int drawableId;
            final View.OnClickListener listener = view -> onActionItemClick(type, item, view);
            // Switching on a String throws NullPointerException if type is null. Unknown values
            // fall to default. For example, "file" shows the file label and icon, while "pdf" is
            // treated as "website".
            switch (type) {
                case "video":
                    resId = R.string.watch_video_item_action;
                    drawableId = R.drawable.ic_video;

                    // Opens the stream immediately on the first bind of a video item. Clearing the
                    // flag prevents a repeat on later re-binds.
                    if (streamPending) {
                        streamPending = false;
                        StreamItemHelper.openStreamItem(openUriProvider, item);
                    }
                    break;
                case "file":
                    resId = R.string.view_file_item_action;
                    drawableId = R.drawable.ic_file;
                    break;
                case "website":
                default:
                    resId = R.string.open_website_item_action;
                    drawableId = R.drawable.ic_link_material;
                    break;
            }

            actionItemButton.setText(resId);
            // The action icon goes on the left and an arrow on the right.
            actionItemButton.setCompoundDrawablesWithIntrinsicBounds(ResourceHelper
                    .getDrawable(drawableId), null, ResourceHelper.getDrawable(R.drawable.ic_arrow_right_material), null);
            actionItemButton.setOnClickListener(listener);
            actionItemButton.setVisibility(View.VISIBLE);
        }

        final View chatItemButton = binding.detailRowsBinding.textView2;
        // Reset the same way as the action button, so it shows only while chat is active.
        chatItemButton.setOnClickListener(null);
        chatItemButton.setVisibility(View.GONE);

        if (item.isChatActive()) {
            chatItemButton.setOnClickListener(view -> onChatClick(view));
            chatItemButton.setVisibility(View.VISIBLE);
        }
    }

    private void setupContactButtons(Item item) {
        // show hide contact buttons
        if (!contactDisabled) {
            final Button contactEmailButton = binding.actionsBinding.button1;
            boolean isContactEmailExist = item.isContactEmailExist();
            contactEmailButton.setVisibility(isContactEmailExist ? View.VISIBLE : View.GONE);

            if (isContactEmailExist) {
                contactEmailButton.setText(item.getContactEmailButtonTitle());
                // A click calls presenter.removeItem for this item through onContactEmailClick.
                contactEmailButton.setOnClickListener(view -> onContactEmailClick(item, view));
            }
        }

        final Button meetingLinkButton = binding.actionsBinding.button2;
        final String itemMeetingLink = item.getMeetingLink();
        // The meeting button shows only for a non-empty link. The link is captured here for the
        // click handler.
        boolean isMeetingLinkExist = TextUtilsFrame.isNotEmptyString(itemMeetingLink);
        meetingLinkButton.setVisibility(isMeetingLinkExist ? View.VISIBLE : View.GONE);

        if (isMeetingLinkExist) {
            meetingLinkButton.setText(item.getMeetingLinkButtonTitle());
            meetingLinkButton.setOnClickListener(view -> onMeetingLinkClick(item, itemMeetingLink, view));
        }
    }

    private void updateBookmarkMenu(Item item) {
        // show favorite menu based on component type and bookmark state
        final Menu toolbarMenu = toolbar.getMenu();
        // The menu or the item may not exist yet, and each lookup is skipped when it returns null.
        if (toolbarMenu != null) {
            MenuItem favoriteMenu = toolbarMenu.findItem(R.id.action_star);
            if (favoriteMenu != null) {
                // hide for component type 14
                boolean visible = true;

                Component component = item.getComponent();
                if (component != null) {
                    // The favorite action is hidden only for components whose type id is 14. A
                    // null component leaves it visible.
                    if (component.getTypeId() == 14) {
                        visible = false;
                    }
                }

                // set visible state
                favoriteMenu.setVisible(visible);

                if (visible) {
                    final ItemExchange itemExchange = item.getItemExchange();
                    // The filled icon and a "remove" label mean bookmarked. A missing exchange
                    // counts as not bookmarked.
                    if (itemExchange != null && itemExchange.isBookmark()) {
                        favoriteMenu.setIcon(R.drawable.ic_favorite_material);
                        favoriteMenu.setContentDescription(ResourceHelper.getString(R.string.remove_favorite));
                    } else {
                        favoriteMenu.setContentDescription(ResourceHelper.getString(R.string.add_to_favorite));
                        favoriteMenu.setIcon(R.drawable.ic_favorite_border_material);
                    }
                }
            }
        }
    }

    private void updateNoteMenu(Item item) {
        final Menu toolbarMenu = toolbar.getMenu();

        if (toolbarMenu != null) {
            final MenuItem noteMenu = toolbarMenu.findItem(R.id.action_note);
            if (noteMenu != null) {
                final ItemExchange itemExchange = item.getItemExchange();

                // The filled icon appears only when a note with visible text exists, so a
                // whitespace-only note shows the empty icon.
                if (itemExchange != null && TextUtilsFrame.hasVisibleText(itemExchange.getNote())) {
                    noteMenu.setIcon(R.drawable.ic_notes_material);
                    noteMenu.setContentDescription(ResourceHelper.getString(R.string.edit_note));
                } else {
                    noteMenu.setIcon(R.drawable.ic_notes_border_material);
                    noteMenu.setContentDescription(ResourceHelper.getString(R.string.add_a_note));
                }
            }
        }
    }

    private void onContactEmailClick(Item item, View view) {
        // Passes the event, the component and the item id to the presenter.
        presenter.removeItem(eventId, item.getComponentId(), item.getId());
    }

    private void onMeetingLinkClick(Item item, String itemMeetingLink, View view) {
        // The open is tracked before the URL is handed to the helper with the meeting platform.
        telemetryListener.trackItemOpen(item);

        OpenUrlItemHelper.openUrl(getBaseActivity2(), openUriProvider, item, itemMeetingLink, item
                .getMeetingWebPlatform());
    }

    private void onActionItemClick(String type, Item item, View v) {
        Logger.debug(tag, "setupSponsorDetail: openAction type: " + type);

        // Passes "link" as the last argument. The outcome callback tracks telemetry for the item
        // captured here, not for the returned source.
        ListItemHelper.openItemWithOutcome(getBaseActivity2(), openUriProvider, item, null, new OnAsyncSetter<Item>() {
            @Override
            public void onValue(Item source) {
                // send telemetry
                telemetryListener.trackItemUpdate(eventId, item.getComponentId(), item);
            }
        }, "link");
    }

    private void onChatClick(View view) {
        openGroupChat();
    }

    private synchronized void openGroupChat() {
        // open chat if active
        if (item.isChatActive()) {
            new GroupChatActivity.Builder().componentId(item.getComponentId()).itemId
                    (item.getId()).start2(getBaseActivity2());
        } else {
            showSnackbarText(ResourceHelper.getString(R.string.no_chat_messages));
        }
    }

    private void reportItemView() {
        // send telemetry
        if (item != null) {
            telemetryListener.trackItem(item);
        }
    }

    private synchronized CustomListSubComponent getCustomListComponent() {
        // Built from EventLandingFragment only when the Builder did not supply a component.
        if (customListComponent == null) {
            customListComponent = EventLandingFragment.getComponent().customList(new CustomListModule());
        }

        return customListComponent;
    }

    private synchronized CustomItemDetailSubComponent getItemDetailComponent() {
        if (itemDetailComponent == null) {
            // Derived from the list component, so both share its parent scope. It is created once
            // and reused by every child fragment.
            itemDetailComponent = this.getCustomListComponent().customItemDetail(new
                    CustomItemDetailModule());
        }

        return itemDetailComponent;
    }

    protected void setItem(Item item) {
        this.item = item;
    }

    protected void setCustomListComponent(@Nullable CustomListSubComponent customListComponent) {
        this.customListComponent = customListComponent;
    }

    protected void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    protected void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public static class Builder extends BaseFragment.CoreBuilder<Builder, CustomDetailToolbarFragment> {

        private Item item;

        private String title;

        @Nullable
        private CustomListSubComponent customListComponent;

        private long eventId;

        @Override
        public CustomDetailToolbarFragment build2() {
            CustomDetailToolbarFragment fragment = super.build2();

            fragment.setItem(item);
            // Dereferences item, so build2 needs a non-null item set through item().
            fragment.itemId = item.getId();
            // A null component is allowed here and is built lazily later.
            fragment.setCustomListComponent(customListComponent);
            fragment.setItemTitle(title);
            fragment.setEventId(eventId);

            return fragment;
        }

        @Override
        protected Class<CustomDetailToolbarFragment> getFragmentClass() {
            return CustomDetailToolbarFragment.class;
        }

        public Builder item(Item item) {
            this.item = item;

            return this;
        }

        public Builder customListComponent(@Nullable CustomListSubComponent customListComponent) {
            this.customListComponent = customListComponent;

            return this;
        }

        public Builder title(String title) {
            this.title = title;

            return this;
        }

        public Builder eventId(long eventId) {
            this.eventId = eventId;
            return this;
        }
    }

}
