/*
 * Helpers that drive the agenda the way a user does: they enter an event, tap the landing's
 * "Agenda" tile, and then read or tap session rows in a fragment's list. A row is found by walking
 * the adapter's items, not the views on screen, and only Session items of list item type 2 count.
 * A matching row is scrolled to and laid out before its view holder is used. Each tap is followed
 * by a settle, so the app's posted work has run before the caller asserts anything.
 */
package com.zalviren.carbon.agenda;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Session;
import com.zalviren.carbon.view.home.pages.events.agenda.AgendaToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.reminder.dialog.SessionReminderDialogFragment;
import com.zalviren.carbon.view.home.pages.events.session.adapter.SessionViewHolder;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The agenda as a user reaches it: alice inside event 1, the landing's "Agenda" tile. */
public final class AgendaScreen {

    /**
     * No instances; the class holds only static helpers.
     */
    private AgendaScreen() {
    }

    /** Enters event 1 as alice and opens the agenda from the landing's tile. */
    public static AgendaToolbarFragment open() throws InterruptedException {
        // The event is entered first, and then the landing is opened for the same event id, 1.
        InsideEvent.enter("uid-alice", 1L);
        return fromLanding(InsideEvent.openLanding(1L));
    }

    /** Opens the agenda from the landing's "Agenda" tile. */
    public static AgendaToolbarFragment fromLanding(EventLandingFragment landing) throws InterruptedException {
        // The tile grid is a child of the landing, but the agenda is awaited in the activity's
        // fragment manager, because that is where these tests expect it to appear.
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        InsideEvent.click(grid.requireView(), "Agenda");
        return InsideEvent.waitFor(landing.requireActivity().getSupportFragmentManager(), AgendaToolbarFragment.class);
    }

    /** The names of the sessions the list of the fragment shows (its adapter's session rows, type 2). */
    public static List<String> sessions(Fragment list) {
        // Uses the first RecyclerView found depth-first under the fragment's view, so a fragment
        // with several lists is read through its first one.
        RecyclerView recycler = recycler(list.requireView());
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) recycler.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // Only items of type 2 are kept; items of any other type in the same adapter are
            // skipped, so the result holds session names in adapter order.
            if (item instanceof Session && ((Session) item).getListItemType() == 2) {
                names.add(((Session) item).getName());
            }
        }
        return names;
    }

    /** Taps the join toggle on the row of the named session. */
    public static void tapJoin(Fragment list, String name) throws InterruptedException {
        row(list, name).getAttendingToggle().performClick();
        // Gives the work posted by the click a settle of 500 before the caller checks the outcome.
        AppTestSupport.settle(500);
    }

    /** Taps the row of the named session. */
    public static void tapRow(Fragment list, String name) throws InterruptedException {
        row(list, name).itemView.performClick();
        AppTestSupport.settle(500);
    }

    /**
     * Package-private so AgendaTest can read a row's name view and join toggle directly.
     */
    static SessionViewHolder row(Fragment list, String name) throws InterruptedException {
        RecyclerView recycler = recycler(list.requireView());
        BaseRecyclerAdapter<?, ?> adapter = (BaseRecyclerAdapter<?, ?>) recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            // Matches on the exact name among type 2 items; if two sessions share a name, the
            // first in adapter order is used.
            if (item instanceof Session && ((Session) item).getListItemType() == 2
                    && name.equals(((Session) item).getName())) {
                // Scrolling and then laying out makes the RecyclerView bind a holder for position
                // i. Without it, findViewHolderForAdapterPosition gives null for a row that is off
                // screen.
                recycler.scrollToPosition(i);
                AppTestSupport.layOut(recycler);
                SessionViewHolder holder = (SessionViewHolder) recycler.findViewHolderForAdapterPosition(i);
                assertNotNull("no row for " + name, holder);
                return holder;
            }
        }
        // The failure message lists the names that are shown, by calling sessions on the same
        // fragment.
        throw new AssertionError(name + " is not listed: " + sessions(list));
    }

    /** Picks the reminder option (its button id) in the reminder dialog the join opened. */
    public static void chooseReminder(FragmentManager screens, int buttonId) throws InterruptedException {
        // find does not wait, so the dialog must already be showing from the join tap, which
        // tapJoin has settled for.
        SessionReminderDialogFragment dialog = InsideEvent.find(screens, SessionReminderDialogFragment.class);
        assertNotNull("joining offered no reminder dialog", dialog);
        dialog.requireView().findViewById(buttonId).performClick();
        // A longer settle than a tap gets, so the choice has taken effect before callers read the
        // stored attendance.
        AppTestSupport.settle(2_000);
    }

    /** The first RecyclerView under the view. */
    public static RecyclerView recycler(View view) {
        // Depth-first: first the view itself, then each child in order. The result is null when no
        // RecyclerView is under the view.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
