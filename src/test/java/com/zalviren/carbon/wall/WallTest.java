/*
 * Drives the event wall under Robolectric against a backend server started once for the class,
 * checking both what the wall shows and what it sends. Each test signs an attendee into event 1
 * first, then opens the wall either straight through a WallActivity starter intent or by tapping
 * the Wall tile on the event landing grid inside the home activity. Helpers lay out the
 * RecyclerView under R.id.H7 at a fixed size so its rows exist as children, then find rows by
 * their caption text. Assertions compare backend.record lookups with the screen, and
 * AppTestSupport.settle calls between steps let asynchronous work finish before the next lookup.
 */
package com.zalviren.carbon.wall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.R;
import com.zalviren.carbon.core.CarbonApp;
import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.model.entity.Post;
import com.zalviren.carbon.provider.helper.EventHelper;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;
import com.zalviren.carbon.view.home.pages.events.landing.EventLandingFragment;
import com.zalviren.carbon.view.home.pages.events.wall.WallActivity;
import com.zalviren.carbon.view.home.pages.events.wall.create.PostCreateToolbarFragment;
import com.zalviren.carbon.view.home.pages.events.wall.likerlist.LikerListFragment;
import com.zalviren.carbon.view.home.pages.events.wall.list.adapter.WallPostAdapter;

import com.drarerex.frame.core.FrameApp;

import backend.BackendServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** The event wall as the landing opens it, for an attendee of event 1 (wall component 7). */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

    /**
     * Used both for entering the event and for the wall's starter intent.
     */
    private static final long EVENT = 1;
    /**
     * Writing a post checks that the backend record's component_id equals this value.
     */
    private static final long WALL = 7;

    /**
     * Static because JUnit's class-level hooks are static, so one server serves every test in the
     * class.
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

    /**
     * Signing in and entering the event come first, so the session and the stored event exist
     * before the intent asks EventHelper for the event's timezone.
     */
    private WallActivity openWall() throws InterruptedException {
        SignedInAttendee.enter("uid-alice", EVENT);
        Intent intent = new WallActivity.Builder()
                .withComponentId(WALL)
                .withEventId(EVENT)
                .withTimezone(EventHelper.getTimezoneOfEventById(EVENT))
                .buildStarterIntent(CarbonApp.getInstance());
        // setup() takes the activity through create, start and resume; the two-second settle then
        // gives the wall's loading calls time to answer and render.
        WallActivity activity = Robolectric.buildActivity(WallActivity.class, intent).setup().get();
        AppTestSupport.settle(2000);
        return activity;
    }

    /**
     * Forces a measure and layout at 1080 by 4000 pixels so the adapter binds rows as children;
     * only rows that fit in that height are visible to the helpers below.
     */
    private static RecyclerView postList(View root) {
        RecyclerView list = root.findViewById(R.id.H7);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Lays the list out again on every call, so rows rebound after a click are found fresh; it
     * throws rather than returning null, so a missing post fails with its caption in the message.
     */
    private static View row(View root, String caption) {
        RecyclerView list = postList(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (caption.equals(((TextView) row.findViewById(R.id.text_caption)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no post reads " + caption);
    }

    /**
     * Depth-first, pre-order search: the view itself is tested before its children, the first
     * match in child order wins, and null means nothing matched.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Captions come in child order, which the tests read as top to bottom, so index 0 is the top
     * post.
     */
    private static List<String> captions(View root) {
        RecyclerView list = postList(root);
        List<String> captions = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView caption = list.getChildAt(i).findViewById(R.id.text_caption);
            captions.add(caption.getText().toString());
        }
        return captions;
    }

    @Test
    public void wallListsTheComponentsPostsNewestFirst() throws InterruptedException {
        WallActivity activity = openWall();
        View root = activity.getWindow().getDecorView();
        // The expected order puts the later post first, as the test's name says; the posters'
        // names are built through the app's full_name_format string, so the assertion follows that
        // format rather than a fixed spelling.
        assertEquals(List.of("Anyone heading to the expo?", "Great keynote this morning!"), captions(root));
        assertEquals(CarbonApp.getInstance().getString(R.string.full_name_format, "Carol", "Diaz"),
                ((TextView) row(root, "Anyone heading to the expo?").findViewById(R.id.text_name)).getText().toString());
        assertEquals(CarbonApp.getInstance().getString(R.string.full_name_format, "Bob", "Nakamura"),
                ((TextView) row(root, "Great keynote this morning!").findViewById(R.id.text_name)).getText().toString());
    }

    @Test
    public void theUsersStoredLikeAndCommentShowAfterAStart() throws InterruptedException {
        WallActivity activity = openWall();
        WallPostAdapter adapter = (WallPostAdapter) postList(activity.getWindow().getDecorView()).getAdapter();
        // Reads the adapter's Post objects instead of the views, so the liked and commented flags
        // are checked as loaded; get() throws if post 1 is missing.
        Post keynote = adapter.getItems().stream().filter(post -> post.getId() == 1L).findFirst().get();
        assertTrue("post 1 liked", keynote.isLiked());
        assertTrue("post 1 commented", keynote.isCommented());
    }

    @Test
    public void likingAPostSendsTheLikeAndShowsTheNewCount() throws InterruptedException {
        WallActivity activity = openWall();
        View root = activity.getWindow().getDecorView();
        // A post with no likes hides its count, so GONE is the expected state before the click.
        assertEquals(View.GONE, row(root, "Anyone heading to the expo?").findViewById(R.id.text_like_count).getVisibility());

        // The row is looked up again for each step because rebinding can replace the row view.
        row(root, "Anyone heading to the expo?").findViewById(R.id.layout_like).performClick();
        AppTestSupport.settle(2000);

        // Id 2 is the id the test expects the backend to give the new like; post 2 and attendee 1
        // tie it to this row and the signed-in attendee.
        Map<String, Object> like = backend.record("likes", 2);
        assertEquals(2L, ((Number) like.get("post_id")).longValue());
        assertEquals(1L, ((Number) like.get("attendee_id")).longValue());
        TextView count = row(root, "Anyone heading to the expo?").findViewById(R.id.text_like_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // Only the leading digit is checked, so any wording after the count does not affect the
        // test.
        assertTrue(count.getText().toString(), count.getText().toString().startsWith("1"));
    }

    @Test
    public void writingAPostSendsItAndPutsItOnTopOfTheWall() throws InterruptedException {
        WallActivity activity = openWall();
        View root = activity.getWindow().getDecorView();

        // Tapping R.id.M7 opens the form as a child fragment of the fragment in R.id.H2; the loop
        // keeps the last PostCreateToolbarFragment among those children.
        root.findViewById(R.id.M7).performClick();
        AppTestSupport.settle(500);
        Fragment wall = activity.getSupportFragmentManager().findFragmentById(R.id.H2);
        PostCreateToolbarFragment create = null;
        for (Fragment child : wall.getChildFragmentManager().getFragments()) {
            if (child instanceof PostCreateToolbarFragment) {
                create = (PostCreateToolbarFragment) child;
            }
        }
        assertNotNull("the post form did not open", create);
        ((EditText) create.requireView().findViewById(R.id.G0)).setText("Slides are up on the portal");
        // Sends through menu item R.id.p of the first Toolbar found in the form, invoking the
        // action directly rather than tapping a view.
        first(create.requireView(), Toolbar.class).getMenu().performIdentifierAction(R.id.p, 0);
        AppTestSupport.settle(2000);

        // Id 3 is the id the test expects the backend to give the new post.
        Map<String, Object> post = backend.record("posts", 3);
        assertEquals("Slides are up on the portal", post.get("caption"));
        assertEquals(WALL, ((Number) post.get("component_id")).longValue());
        assertEquals(1L, ((Number) post.get("attendee_id")).longValue());
        // The new caption must already be first in the list, with no reload step in the test.
        assertEquals("Slides are up on the portal", captions(root).get(0));
    }

    /**
     * Collects the text of every TextView for which isShown holds, meaning it and all its
     * ancestors are visible, so views hidden behind the current screen add nothing.
     */
    private static List<String> shownTexts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                shownTexts(group.getChildAt(i), into);
            }
        }
        return into;
    }

    /**
     * Lays the tree out first so that visibility and children reflect the current state.
     */
    private static List<String> shownTexts(View root) {
        AppTestSupport.layOut(root);
        return shownTexts(root, new ArrayList<>());
    }

    @Test
    public void aPostOpensWithItsCommentsAndTakesANewOne() throws InterruptedException {
        WallActivity activity = openWall();
        View root = activity.getWindow().getDecorView();

        row(root, "Great keynote this morning!").performClick();
        AppTestSupport.settle(2000);
        // The failure message prints every shown text, which shows what opened instead of the
        // comments.
        assertTrue(shownTexts(root).toString(), shownTexts(root).contains("Agreed, loved the storage part."));

        ((EditText) root.findViewById(R.id.C0)).setText("See you at the expo");
        root.findViewById(R.id.wa).performClick();
        AppTestSupport.settle(2000);

        // Id 2 is the id the test expects for the new comment; post_id 1 ties it to the opened
        // post.
        Map<String, Object> comment = backend.record("comments", 2);
        assertEquals("See you at the expo", comment.get("caption"));
        assertEquals(1L, ((Number) comment.get("post_id")).longValue());
        assertTrue(shownTexts(root).toString(), shownTexts(root).contains("See you at the expo"));
    }

    private static List<String> likers(FragmentActivity activity) throws InterruptedException {
        // Waits for the LikerListFragment in the activity's fragment manager, then lays out its
        // view before its texts are read.
        View list = InsideEvent.waitFor(activity.getSupportFragmentManager(), LikerListFragment.class).requireView();
        AppTestSupport.layOut(list);
        return InsideEvent.texts(list);
    }

    /** Opens the wall from the landing grid, then the likers of "Great keynote this morning!", which Alice likes. */
    private static FragmentActivity openTheKeynotePostsLikers() throws InterruptedException {
        // Unlike openWall, this route enters through InsideEvent and the landing grid, so the wall
        // runs inside the home activity rather than a WallActivity.
        InsideEvent.enter("uid-alice", EVENT);
        EventLandingFragment landing = InsideEvent.openLanding(EVENT);
        ComponentsFragment grid = InsideEvent.waitFor(landing.getChildFragmentManager(), ComponentsFragment.class);
        RecyclerView tiles = grid.requireView().findViewById(R.id.components_recycler_view);
        // The tile grid scrolls sideways: it is scrolled by one full width, up to six times, until
        // a tile reads Wall; otherwise the click below fails.
        for (int page = 0; page < 6 && !InsideEvent.texts(tiles).contains("Wall"); page++) {
            tiles.scrollBy(tiles.getWidth(), 0);
            AppTestSupport.settle(200);
        }
        InsideEvent.click(grid.requireView(), "Wall");
        AppTestSupport.settle(2000);
        FragmentActivity home = landing.requireActivity();
        row(home.getWindow().getDecorView(), "Great keynote this morning!").performClick();
        AppTestSupport.settle(2000);
        home.findViewById(R.id.Q7).performClick();
        AppTestSupport.settle(2000);
        List<String> likers = likers(home);
        // Confirms the starting list holds the signed-in attendee, so both tests below start from
        // a known likers list.
        assertTrue(likers.toString(), likers.contains("Alice Moreau"));
        return home;
    }

    @Test
    public void aPostsLikersStayListedWhenTheScreenIsRecreated() throws InterruptedException {
        FragmentActivity home = openTheKeynotePostsLikers();
        List<String> likers = likers(home);

        // recreate destroys and rebuilds the activity, so the rebuilt one is fetched through
        // FrameApp's activity manager instead of reusing the old reference.
        home.recreate();
        AppTestSupport.settle(2000);
        assertEquals(likers, likers(FrameApp.getInstance().getActivityManager().getCurrentActivity()));
    }

    @Test
    public void aPostsLikersComeFromTheCacheWhenARefreshFindsNoNetwork() throws InterruptedException {
        FragmentActivity home = openTheKeynotePostsLikers();

        ConnectivityManager connectivity = CarbonApp.getInstance().getSystemService(ConnectivityManager.class);
        // Replacing the active network's capabilities with empty ones makes code that checks
        // capabilities treat the device as having no usable connection.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        // Calls onRefresh directly, as a pull-to-refresh would, while the device is offline.
        InsideEvent.waitFor(home.getSupportFragmentManager(), LikerListFragment.class).onRefresh();
        AppTestSupport.settle(2000);
        // The signed-in attendee must still be listed, so the earlier answer has to come from
        // stored data.
        assertTrue(likers(home).toString(), likers(home).contains("Alice Moreau"));
    }
}
