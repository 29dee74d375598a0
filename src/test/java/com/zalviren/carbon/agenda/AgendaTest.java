/*
 * Robolectric tests of an event's agenda against a local backend. Most of them drive the real
 * screens through AgendaScreen and InsideEvent: they join and leave sessions, switch tabs, pick
 * days and calendar views, and check what is shown, stored and tracked. The backend is started
 * once per class and shared. One test swaps in a different server and, in a finally block, starts
 * a fresh default one so later tests still find the usual data. The last three tests build a day
 * strip adapter or a pager directly, without the backend, to check selection and height rules on
 * their own.
 */
package com.zalviren.carbon.agenda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.segment.analytics.Analytics;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.events.EventsFromStart;
import com.zalviren.carbon.model.entity.CalendarItem;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.provider.helper.CalendarHelper;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.provider.helper.SessionHelper;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.home.pages.connections.detail.meeting.list.adapter.MeetingViewHolder;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.adapter.VirtualHeaderViewHolder;
import com.zalviren.carbon.view.home.pages.events.agendadetail.AgendaDetailToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.all.AgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.agenda.my.MyAgendaListFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.day.DayAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.month.MonthAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.state.AgendaStateFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.YearAgendaFragment;
import com.zalviren.carbon.view.home.pages.events.calendar.year.adapter.YearAgendaAdapter;
import com.zalviren.carbon.view.home.pages.events.conflict.dialog.SessionConflictDialogFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.list.upcoming.UpcomingEventListFragment;
import com.zalviren.carbon.view.home.pages.events.list.past.PastEventListFragment;
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionViewHolder;
import com.zalviren.carbon.view.vod.VodPlayerActivity;

import com.drarerex.frame.core.FrameApp;
import com.drarerex.frame.model.Day;
import com.drarerex.frame.provider.widget.DynamicViewPager;
import com.zalviren.carbon.view.home.pages.events.agenda.calendar.CalendarAdapter;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import backend.BackendServer;

import java.io.IOException;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The landing's agenda tile shows "Agenda" and "My agenda" with the day's sessions; a joined
 * session appears in "My agenda"; joining one that overlaps it shows the time-conflict dialog; a day
 * picked in the day strip shows that day's sessions; the track filter narrows the day to the tracks left ticked; picking another view of the calendar is
 * tracked as such; the year view shows the agenda's years and a month chosen there opens in the month view,
 * where the sessions' day chosen opens the day view.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /**
     * Reassigned by happeningNowListsTheSessionRunningNow, so stopBackend stops whichever server
     * is current at the end.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws IOException {
        backend = AppTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void agendaShowsTheDayJoinsASessionAndRefusesAnOverlappingOne() throws InterruptedException {
        AgendaToolbarFragment agenda = AgendaScreen.open();
        // The tab order is part of what is checked: index 0 is "Agenda" and index 1 is "My
        // agenda", and the later select calls rely on these positions.
        TabLayout tabs = agenda.requireView().findViewById(R.id.B8);
        assertEquals("Agenda", tabs.getTabAt(0).getText().toString());
        assertEquals("My agenda", tabs.getTabAt(1).getText().toString());

        AgendaListFragment all = InsideEvent.waitFor(agenda.getChildFragmentManager(), AgendaListFragment.class);
        // Names are read from the adapter, so sessions whose rows are not laid out still count.
        List<String> day = AgendaScreen.sessions(all);
        assertTrue("sessions shown: " + day, day.contains("Opening keynote"));
        assertTrue("sessions shown: " + day, day.contains("Carbon accounting workshop"));

        FragmentManager screens = agenda.requireActivity().getSupportFragmentManager();
        // The join tap alone is not asserted; attendance is checked only after a reminder option
        // has been picked in the dialog the tap opened.
        AgendaScreen.tapJoin(all, "Carbon accounting workshop");
        AgendaScreen.chooseReminder(screens, R.id.I);
        // Session id 3 is the workshop in the backend's data, and the check reads stored
        // attendance rather than the toggle's look.
        assertTrue("the joined session is not stored as attended", SessionHelper.isAttending(SessionHelper.getSessionById(3)));
        // Index 1 is "My agenda"; the 2_000 settle lets its list load before the fragment is
        // awaited.
        tabs.getTabAt(1).select();
        AppTestSupport.settle(2_000);
        MyAgendaListFragment mine = InsideEvent.waitFor(agenda.getChildFragmentManager(), MyAgendaListFragment.class);
        assertTrue("my agenda: " + AgendaScreen.sessions(mine), AgendaScreen.sessions(mine).contains("Carbon accounting workshop"));

        // Back to index 0, the full list; the same fragment instance, all, is read again after the
        // switch.
        tabs.getTabAt(0).select();
        AppTestSupport.settle(1_000);
        // Leaving the workshop keeps its row, named and with its join toggle, and that row joins it again.
        AgendaScreen.tapJoin(all, "Carbon accounting workshop");
        AppTestSupport.settle(2_000);
        // Tapping the toggle of a session already attended leaves it with no dialog, so only a
        // settle comes before this check.
        assertFalse(SessionHelper.isAttending(SessionHelper.getSessionById(3)));
        SessionViewHolder row = AgendaScreen.row(all, "Carbon accounting workshop");
        assertEquals("Carbon accounting workshop", row.getNameView().getText().toString());
        // The content description is the toggle's spoken text. Together with a non-zero width, it
        // shows that the rebound row still offers a usable join control.
        assertEquals("Not attending, tap to join", String.valueOf(row.getAttendingToggle().getContentDescription()));
        assertTrue("join toggle width", row.getAttendingToggle().getWidth() > 0);
        // The toggle is clicked on the holder fetched above, not through tapJoin, so the very row
        // checked is the one that joins again.
        row.getAttendingToggle().performClick();
        AppTestSupport.settle(500);
        AgendaScreen.chooseReminder(screens, R.id.I);
        assertTrue("the rejoined session is not stored as attended", SessionHelper.isAttending(SessionHelper.getSessionById(3)));
        // Grid-scale storage (10:30-11:30) overlaps the workshop (10:45-12:00).
        AgendaScreen.tapJoin(all, "Grid-scale storage");
        AgendaScreen.chooseReminder(screens, R.id.I);
        // The conflict dialog is expected straight after the reminder choice. The overlapping
        // session, id 2, stays unattended, and the dialog is left open for the recreate check at
        // the end.
        assertNotNull("no time-conflict dialog", InsideEvent.find(screens, SessionConflictDialogFragment.class));
        assertFalse(SessionHelper.isAttending(SessionHelper.getSessionById(2)));

        // The day strip offers the sessions' day and today: picking today shows its sessions (none), picking
        // the sessions' day again shows them.
        DayAgendaFragment dayView = InsideEvent.find(agenda.getChildFragmentManager(), DayAgendaFragment.class);
        // The day strip sits in the day view found among the agenda's children; find does not
        // wait, so the view must already exist.
        RecyclerView strip = dayView.requireView().findViewById(R.id.i7);
        List<LocalDate> offered = offeredDays(strip);
        // remove gives true only when the sessions' day was offered. Exactly one other day must
        // remain, and the next pick uses it.
        assertTrue("days offered: " + offered, offered.remove(LocalDate.of(2031, 6, 10)) && offered.size() == 1);
        pickDay(strip, offered.get(0));
        assertTrue("sessions shown: " + AgendaScreen.sessions(all), AgendaScreen.sessions(all).isEmpty());
        // Picking the sessions' day again brings the rows back, so the filter below has sessions
        // to narrow.
        pickDay(strip, LocalDate.of(2031, 6, 10));
        assertTrue("sessions shown: " + AgendaScreen.sessions(all), AgendaScreen.sessions(all).contains("Grid-scale storage"));

        // The track filter: unticking "Engineering" leaves the day with the sessions of "Product".
        Toolbar bar = agenda.requireView().findViewById(R.id.toolbar);
        // The filter is opened through the menu item's action rather than a view click, and its
        // panel is then read as the latest popup window Robolectric recorded.
        bar.getMenu().performIdentifierAction(R.id.action_filter, 0);
        AppTestSupport.settle(1_000);
        View filter = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView lanes = filter.findViewById(R.id.o7);
        // The lanes are laid out first so each position has a bound holder to click.
        AppTestSupport.layOut(lanes);
        for (int i = 0; i < lanes.getAdapter().getItemCount(); i++) {
            View lane = lanes.findViewHolderForAdapterPosition(i).itemView;
            // Matches with startsWith, so a lane whose label begins with "Engineering" is unticked
            // even when more text follows the track name.
            if (((TextView) lane.findViewById(R.id.Ia)).getText().toString().startsWith("Engineering")) {
                lane.findViewById(R.id.O0).performClick();
            }
        }
        // The unticked lane takes effect only once this button in the panel is clicked; the settle
        // lets the list rebuild.
        filter.findViewById(R.id.T9).performClick();
        AppTestSupport.settle(1_000);
        List<String> narrowed = AgendaScreen.sessions(all);
        // The keynote staying and the storage session dropping out show that only the sessions of
        // the unticked track were removed.
        assertTrue("filtered: " + narrowed, narrowed.contains("Opening keynote"));
        assertFalse("filtered: " + narrowed, narrowed.contains("Grid-scale storage"));

        // Picking the month view of the agenda is tracked with the agenda component and the view.
        AgendaStateFragment state = InsideEvent.find(agenda.getChildFragmentManager(), AgendaStateFragment.class);
        TabLayout views = state.requireView().findViewById(R.id.C8);
        // The tab's view is clicked as a user would click it, rather than calling select, so the
        // user's click path is the one that runs.
        views.getTabAt(1).view.performClick();
        AppTestSupport.settle(500);
        // Both properties go through String.valueOf before being compared with "1", so a number
        // and a text value match alike. The month tab gives component 1 and view index 1.
        assertTrue("tracked: " + tracked(), tracked().stream().anyMatch(message ->
                "Agenda View Selected".equals(message.get("event"))
                        && "1".equals(String.valueOf(properties(message).get("component_id")))
                        && "1".equals(String.valueOf(properties(message).get("view_index")))));

        // The calendar runs from today to the sessions' month, later than this one, so it offers the year
        // view: it shows the agenda's years, and choosing the month of the sessions opens the month view.
        assertEquals(3, views.getTabCount());
        views.getTabAt(2).view.performClick();
        AppTestSupport.settle(1_000);
        YearAgendaFragment year = InsideEvent.find(state.getChildFragmentManager(), YearAgendaFragment.class);
        RecyclerView months = year.requireView().findViewById(R.id.e7);
        AppTestSupport.layOut(months);
        YearAgendaAdapter monthList = (YearAgendaAdapter) months.getAdapter();
        // The position of the sessions' month in the adapter. The last item is the final month of
        // that year, so the list runs through whole years.
        int june = monthList.getItems().indexOf(YearMonth.of(2031, 6));
        assertEquals(YearMonth.of(2031, 12), monthList.getItem(monthList.getItemCount() - 1));
        assertEquals("2031", ((TextView) year.requireView().findViewById(R.id.Za)).getText().toString());
        months.scrollToPosition(june);
        // A plain layout after the scroll binds the holder at the month's new position; 1080 by
        // 1920 gives the list room to show it.
        months.layout(0, 0, 1080, 1920);
        ViewPager calendar = state.requireView().findViewById(R.id.hc);
        // Pager pages are 0 day, 1 month and 2 year. The year view starts at 2, the month tap
        // moves it to 1, and the day tap below moves it to 0.
        assertEquals(2, calendar.getCurrentItem());
        months.findViewHolderForAdapterPosition(june).itemView.findViewById(R.id.bc).performClick();
        AppTestSupport.settle(1_000);
        assertEquals(1, calendar.getCurrentItem());

        // In the month view, choosing the sessions' day (the 10th) opens the day view.
        View monthCalendar = InsideEvent.find(state.getChildFragmentManager(), MonthAgendaFragment.class)
                .requireView().findViewById(R.id.U);
        // Laid out first so the calendar's day cells exist and can be searched by their text.
        AppTestSupport.layOut(monthCalendar);
        tapDay(monthCalendar, "10");
        AppTestSupport.settle(1_000);
        assertEquals(0, calendar.getCurrentItem());

        // The time-conflict dialog, still open, shows the same sessions, title and description when the
        // system recreates the screen.
        List<String> conflict = conflictDialogTexts(screens);
        assertTrue("conflict dialog: " + conflict, conflict.contains("Carbon accounting workshop"));
        // Recreating the activity rebuilds its fragments. The dialog is then looked up in the
        // current activity's manager, because the agenda's old activity is gone.
        agenda.requireActivity().recreate();
        AppTestSupport.settle(2_000);
        // Comparing whole lists checks the order of the texts as well as their content.
        assertEquals(conflict, conflictDialogTexts(
                FrameApp.getInstance().getActivityManager().getCurrentActivity().getSupportFragmentManager()));
    }

    /**
     * find does not wait, so the dialog must be showing when this is called; the layout makes its
     * text views hold their bound values.
     */
    private static List<String> conflictDialogTexts(FragmentManager screens) {
        View dialog = InsideEvent.find(screens, SessionConflictDialogFragment.class).requireView();
        AppTestSupport.layOut(dialog);
        return InsideEvent.texts(dialog);
    }

    /** Alice joined the keynote before this start (the backend's data): "My agenda" lists it, and the keynote opened
     * from there lists her among its participants. Her accepted meeting, fetched at the start, is listed under its
     * time header. */
    @Test
    public void myAgendaListsTheKeynoteJoinedBeforeWithAliceAmongItsParticipants() throws InterruptedException {
        // Signs in through the start screens instead of entering the event directly, so the data
        // fetched at start, including the accepted meeting, is loaded.
        HomeActivity home = EventsFromStart.openHome("alice@example.com", "alice-pass-1");
        UpcomingEventListFragment upcoming = InsideEvent.waitFor(home.getSupportFragmentManager(),
                UpcomingEventListFragment.class);
        EventsFromStart.eventIds(upcoming);
        EventsFromStart.tapEvent(upcoming, 1L);
        AgendaToolbarFragment agenda = AgendaScreen.fromLanding(
                InsideEvent.waitFor(home.getSupportFragmentManager(), EventLandingFragment.class));
        TabLayout tabs = agenda.requireView().findViewById(R.id.B8);
        assertEquals("My agenda", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        AppTestSupport.settle(2_000);
        MyAgendaListFragment mine = InsideEvent.waitFor(agenda.getChildFragmentManager(), MyAgendaListFragment.class);
        assertTrue("my agenda: " + AgendaScreen.sessions(mine), AgendaScreen.sessions(mine).contains("Opening keynote"));

        // The meeting alice accepted, "Storage lunch", is a meeting card under its time header; no header is drawn as
        // a (blank) meeting card.
        RecyclerView list = AgendaScreen.recycler(mine.requireView());
        // Every item below is cast to Session, headers included, so this adapter is expected to
        // hold only Session items.
        BaseRecyclerAdapter<?, ?> rows = (BaseRecyclerAdapter<?, ?>) list.getAdapter();
        int lunch = -1;
        for (int i = 0; i < rows.getItemCount(); i++) {
            Session item = (Session) rows.getItem(i);
            // A row may have view type 3 only when its item is a session row of type 2, so no
            // header item is rendered as a meeting card.
            assertTrue("header " + i + " drawn as a meeting", item.getListItemType() == 2 || rows.getItemViewType(i) != 3);
            // Keeps the last position of the type 2 item named "Storage lunch". The later lunch >
            // 0 check also means a row sits before it.
            lunch = "Storage lunch".equals(item.getName()) && item.getListItemType() == 2 ? i : lunch;
        }
        assertTrue("my agenda: " + AgendaScreen.sessions(mine), lunch > 0);
        // Scrolls to the header's position and lays out so the header's holder is bound; the
        // meeting's holder is fetched from the same layout.
        list.scrollToPosition(lunch - 1);
        AppTestSupport.layOut(list);
        assertTrue(list.findViewHolderForAdapterPosition(lunch - 1) instanceof VirtualHeaderViewHolder);
        // The header carries the same start time as the meeting it heads.
        assertEquals(((Session) rows.getItem(lunch)).getStartTime(), ((Session) rows.getItem(lunch - 1)).getStartTime());
        assertEquals("Storage lunch", ((MeetingViewHolder) list.findViewHolderForAdapterPosition(lunch)).nameText.getText().toString());

        // The keynote is opened from "My agenda", and its detail appears in the activity's
        // fragment manager; the detail's tab 1 lists participants.
        AgendaScreen.tapRow(mine, "Opening keynote");
        AgendaDetailToolbarFragment detail = InsideEvent.waitFor(
                agenda.requireActivity().getSupportFragmentManager(), AgendaDetailToolbarFragment.class);
        ((TabLayout) detail.requireView().findViewById(R.id.A8)).getTabAt(1).select();
        AppTestSupport.settle(2_000);
        BaseRecyclerAdapter<?, ?> people = (BaseRecyclerAdapter<?, ?>) AgendaScreen.recycler(InsideEvent.waitFor(
                detail.getChildFragmentManager(), com.zalviren.carbon.view.home.pages.events.agendadetail.people
                        .SessionParticipantsFragment.class).requireView()).getAdapter();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < people.getItemCount(); i++) {
            com.zalviren.carbon.model.entity.Attendee attendee = (com.zalviren.carbon.model.entity.Attendee) people.getItem(i);
            // Items of type 1 are skipped; the ids that remain must be exactly [1], the signed-in
            // user's.
            if (attendee.getListItemType() != 1) {
                ids.add(attendee.getId());
            }
        }
        assertEquals(List.of(1L), ids);
    }

    /** Taps every day cell of the month calendar showing the day number (only a day with sessions reacts). */
    private static void tapDay(View view, String number) {
        // Matches on the id and the exact text via contentEquals, then clicks the cell's parent,
        // not the text. Every matching cell in the tree is clicked.
        if (view instanceof TextView && view.getId() == R.id.K0 && number.contentEquals(((TextView) view).getText())) {
            ((View) view.getParent()).performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tapDay(((ViewGroup) view).getChildAt(i), number);
            }
        }
    }

    /** The days of the strip a user can pick (those with sessions, and today). */
    private static List<LocalDate> offeredDays(RecyclerView strip) {
        List<LocalDate> days = new ArrayList<>();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            CalendarItem item = (CalendarItem) ((BaseRecyclerAdapter<?, ?>) strip.getAdapter()).getItem(i);
            // Only days whose selection is active are returned; the others in the strip are
            // skipped.
            if (item.isSelectionActive()) {
                days.add(CalendarHelper.toLocalDate(item.getDay()));
            }
        }
        return days;
    }

    /**
     * Finds the date among the strip's items and scrolls to it. Measuring and laying out at 1080
     * by 200 binds that day's holder before the click. A date not in the strip ends in the
     * AssertionError below.
     */
    private static void pickDay(RecyclerView strip, LocalDate date) throws InterruptedException {
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            CalendarItem item = (CalendarItem) ((BaseRecyclerAdapter<?, ?>) strip.getAdapter()).getItem(i);
            if (CalendarHelper.toLocalDate(item.getDay()).equals(date)) {
                strip.scrollToPosition(i);
                strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
                strip.layout(0, 0, 1080, 200);
                strip.findViewHolderForAdapterPosition(i).itemView.performClick();
                AppTestSupport.settle(1_000);
                return;
            }
        }
        throw new AssertionError(date + " is not in the day strip");
    }

    private static List<Map<String, Object>> tracked() {
        // The messages the analytics client has recorded in this process; each one is a map with
        // an "event" entry and a "properties" map.
        return Analytics.with(RuntimeEnvironment.getApplication()).getRecordedMessages();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> properties(Map<String, Object> message) {
        return (Map<String, Object>) message.get("properties");
    }

    /** From the start, alice opens her past event 3 and its "Agenda" tile: the agenda (component 19, not 3) lists its
     * past session, whose detail's "view recording" opens the player. */
    @Test
    public void event3AgendaListsItsSessionAndItsRecordingOpensThePlayer() throws InterruptedException {
        HomeActivity home = EventsFromStart.openHome("alice@example.com", "alice-pass-1");
        // Event 3 is reached through the past events list, then its landing's "Agenda" tile.
        PastEventListFragment past = InsideEvent.waitFor(home.getSupportFragmentManager(), PastEventListFragment.class);
        EventsFromStart.eventIds(past);
        EventsFromStart.tapEvent(past, 3L);
        AgendaToolbarFragment agenda = AgendaScreen.fromLanding(
                InsideEvent.waitFor(home.getSupportFragmentManager(), EventLandingFragment.class));
        AgendaListFragment all = InsideEvent.waitFor(agenda.getChildFragmentManager(), AgendaListFragment.class);
        // The past session's row is found by name in the full list, and tapping it opens the
        // detail at activity level.
        AgendaScreen.tapRow(all, "Strategy review");
        View detail = InsideEvent.waitFor(agenda.requireActivity().getSupportFragmentManager(),
                AgendaDetailToolbarFragment.class).requireView();
        AppTestSupport.layOut(detail);
        TextView recording = detail.findViewById(R.id.Hb);
        // Being shown, with non-empty text and a non-zero width, means the link is visible to a
        // user and not just present in the layout.
        assertTrue("view recording: " + recording.getText() + " " + recording.getWidth(),
                recording.isShown() && recording.getText().length() > 0 && recording.getWidth() > 0);
        // Clears the activities started so far, so the next started activity read below is the one
        // this click starts and not one left from the start screens.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        recording.performClick();
        Intent player = AppTestSupport.nextStartedActivity(3_000);
        assertNotNull("view recording opened no player", player);
        assertEquals(VodPlayerActivity.class.getName(), player.getComponent().getClassName());
    }

    /** The agenda page's happening-now strip lists the session running now, and only it; tapping it opens its
     * detail over the agenda's lists. */
    @Test
    public void happeningNowListsTheSessionRunningNow() throws IOException, InterruptedException {
        // Replaces the shared server with one whose data has a session running now. The finally
        // block stops that server and starts the default one again.
        backend = com.zalviren.carbon.lobby.SessionNow.restart(backend);
        try {
            AgendaToolbarFragment agenda = AgendaScreen.open();
            com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment now = InsideEvent.waitFor(
                    agenda.getChildFragmentManager(), com.zalviren.carbon.view.home.pages.events.calendar.now.HappeningNowFragment.class);
            AppTestSupport.settle(2_000);
            // The list of ids must be exactly one, the running session's, which proves that no
            // other session is listed.
            assertEquals(List.of(com.zalviren.carbon.lobby.SessionNow.ID),
                    now.getSessionsCopy().stream().map(session -> session.getId()).collect(java.util.stream.Collectors.toList()));

            RecyclerView strip = AgendaScreen.recycler(now.requireView());
            AppTestSupport.layOut(strip);
            // Position 0 is the running session, since it is the only one listed.
            strip.findViewHolderForAdapterPosition(0).itemView.performClick();
            AgendaDetailToolbarFragment detail = InsideEvent.waitFor(agenda.getChildFragmentManager(), AgendaDetailToolbarFragment.class);
            // The detail's parent view has this id and the detail is awaited among the agenda's
            // children, so it opens inside the agenda's layout and not at activity level.
            assertEquals(R.id.i1, ((View) detail.requireView().getParent()).getId());
            assertEquals(com.zalviren.carbon.lobby.SessionNow.ID, detail.getSession().getId());
        } finally {
            backend.stop();
            backend = AppTestSupport.startBackend();
        }
    }

    /** A day strip's day that is picked can be un-picked. */
    @Test
    public void thePickedDayOfTheStripCanBeUnpicked() {
        CalendarAdapter strip = dayStrip();
        // Picking a day and then calling the same position with false must clear it.
        strip.setPositionSelected(1, true);
        strip.setPositionSelected(1, false);
        assertFalse(strip.getItem(1).isSelected());
    }

    /** Un-picking a day other than the picked one leaves that day free to be picked next. */
    @Test
    public void aDayUnpickedBesideThePickedOneCanBePickedNext() {
        CalendarAdapter strip = dayStrip();
        // Day 1 is un-picked without ever being picked. It must still be pickable next, and
        // picking it clears day 0, so at most one day is picked at a time.
        strip.setPositionSelected(0, true);
        strip.setPositionSelected(1, false);
        strip.setPositionSelected(1, true);
        assertTrue(strip.getItem(1).isSelected());
        assertFalse(strip.getItem(0).isSelected());
    }

    private static CalendarAdapter dayStrip() {
        // Three consecutive days at midnight, at indices 0 to 2.
        ArrayList<CalendarItem> days = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            days.add(new CalendarItem(new Day(new DateTime(2026, 3, 10 + i, 0, 0))));
        }
        // A listener with no overrides, so taps do nothing; these tests use only setItems and
        // setPositionSelected.
        CalendarAdapter strip = new CalendarAdapter("UTC", 100, 0, new BaseRecyclerAdapter.ItemClickListener<CalendarItem>() {
        });
        strip.setItems(days);
        return strip;
    }

    /** A pager with an aspect ratio of 0.5 in a scrolling column 1080 wide lays out its page 540 high, as itself, at
     * every layout. */
    @Test
    public void aPagerWithAnAspectRatioGivesItsPageItsHeight() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // An aspect ratio of 0.5 in a column 1080 wide gives 1080 × 0.5 = 540, the height both the
        // pager and its page must get.
        DynamicViewPager pager = new DynamicViewPager(screen, Robolectric.buildAttributeSet()
                .addAttribute(com.drarerex.frame.R.attr.aspectRatio, "0.5").build());
        View page = new View(screen);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the single page to the pager and returns that view, which isViewFromObject
                // compares by identity.
                container.addView(page);
                return page;
            }
        });
        // A ScrollView measures its child with no height limit, so the pager's height has to come
        // from its ratio.
        ScrollView column = new ScrollView(screen);
        column.addView(pager);
        screen.setContentView(column);
        AppTestSupport.layOut(column);
        // Any later change lays the pager out again; the page keeps its height.
        pager.requestLayout();
        AppTestSupport.layOut(column);
        assertEquals(540, pager.getHeight());
        assertEquals(540, page.getHeight());
    }
}
