/*
 * Holds helpers that let the event tests reach the events home the way a user does, then read and
 * tap the event lists there. openHome creates the account and signs out, walks the welcome and
 * password screens, then builds the start-up screen and Home from the intents the app starts,
 * asserting each target class. eventIds and tapEvent both find the first RecyclerView under a list
 * fragment's view and read Event items from its BaseRecyclerAdapter. The fragment must therefore
 * already have a view when they are called.
 */
package com.zalviren.carbon.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.model.entity.Event;
import com.zalviren.carbon.view.home.HomeActivity;
import com.zalviren.carbon.view.splash.SplashScreenActivity;
import com.zalviren.carbon.view.welcome.WelcomeActivity;
import com.zalviren.carbon.view.welcome.password.PasswordFragment;
import com.drarerex.frame.provider.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** From the app's start to the events home: welcome, password, start-up screen, then Home. */
public final class EventsFromStart {

    private EventsFromStart() {
    }

    /** Signs the sample account in on the welcome screen and opens the Home the start-up screen starts. */
    public static HomeActivity openHome(String email, String password) throws InterruptedException {
        AppTestSupport.onlineDevice();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Firebase also signs a newly created user in, so the sign-out that follows makes the walk
        // start from a signed-out state.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, password);
        FirebaseAuth.getInstance().signOut();
        AppTestSupport.settle(1_000); // a Home an earlier test left open clears its session on this sign-out
        FragmentActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ((EditText) welcome.findViewById(R.id.M8)).setText(email);
        welcome.findViewById(R.id.A).performClick();
        PasswordFragment passwordScreen = null;
        // Up to 20 tries with a settle between them; any fragment in the container other than a
        // PasswordFragment counts as not there yet.
        for (int i = 0; i < 20 && passwordScreen == null; i++) {
            AppTestSupport.settle(500);
            Fragment top = welcome.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            passwordScreen = top instanceof PasswordFragment ? (PasswordFragment) top : null;
        }
        assertNotNull("the password screen did not open", passwordScreen);
        ((EditText) passwordScreen.requireView().findViewById(R.id.b9)).setText(password);
        passwordScreen.requireView().findViewById(R.id.D).performClick();
        // Robolectric records started activities without launching them, so each is built by hand
        // from the intent the app started. The class check makes a wrong next screen fail here.
        Intent splash = AppTestSupport.nextStartedActivity(10_000);
        assertEquals(SplashScreenActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, splash).setup();
        Intent home = AppTestSupport.nextStartedActivity(10_000);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        AppTestSupport.settle(1_500);
        return activity;
    }

    /** The ids of the events an event list shows, waiting until it shows some. */
    public static List<Long> eventIds(Fragment list) throws InterruptedException {
        List<Long> ids = new ArrayList<>();
        // Up to 40 passes. The ids are returned as soon as the adapter has any items, or an empty
        // list if it never fills, so callers see a timeout as an equality mismatch. Every item is
        // cast to Event.
        for (int i = 0; i < 40 && ids.isEmpty(); i++) {
            for (Object event : adapter(list).getItems()) {
                ids.add(((Event) event).getId());
            }
            if (ids.isEmpty()) {
                AppTestSupport.settle(250);
            }
        }
        return ids;
    }

    /** Taps the row of the event in an event list, as a user does. */
    public static void tapEvent(Fragment list, long eventId) throws InterruptedException {
        RecyclerView recycler = recycler(list.requireView());
        // Laying the recycler out first creates the view holders; only positions bound on screen
        // have one for findViewHolderForAdapterPosition to return.
        AppTestSupport.layOut(recycler);
        List<?> items = adapter(list).getItems();
        for (int position = 0; position < items.size(); position++) {
            if (((Event) items.get(position)).getId() == eventId) {
                // Only the first row carrying that id is tapped, and the method returns after
                // settling.
                recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
                AppTestSupport.settle(1_000);
                return;
            }
        }
        throw new AssertionError("no row for event " + eventId);
    }

    private static BaseRecyclerAdapter<?, ?> adapter(Fragment list) {
        // If the view tree holds no RecyclerView, recycler returns null and this call throws.
        return (BaseRecyclerAdapter<?, ?>) recycler(list.requireView()).getAdapter();
    }

    /**
     * Searches depth-first in child order and returns the view itself if it is a RecyclerView,
     * else the first one in its subtree, else null. Example: for a layout with a toolbar first and
     * a list second, the toolbar's subtree is searched fully before the second child is returned.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = recycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
