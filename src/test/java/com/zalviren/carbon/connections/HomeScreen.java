/*
 * Helpers the UI tests use to open the home screen for a signed-in user and to read and tap what
 * it shows. shownTexts lays a view out and walks it recursively, gathering the text of every
 * visible TextView and, inside Compose hosts, the text semantics of their nodes. row, tapMenuItem
 * and tapComposeText build on such walks to reach a list row, a toolbar item or a clickable
 * Compose node. find searches the activity's fragments and the child fragments of each added one.
 * Every lookup that finds nothing throws AssertionError, so the test fails at that point.
 */
package com.zalviren.carbon.connections;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.AppTestSupport;
import com.zalviren.carbon.view.home.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import kotlin.jvm.functions.Function0;

/** The home screen as a signed-in user sees it, and what the tests read and tap on it. */
public final class HomeScreen {

    /**
     * Private constructor, because the class holds only static helpers.
     */
    private HomeScreen() {
    }

    /** Signs the user in and opens the home screen from its Builder, as the splash screen does. */
    public static HomeActivity open(String uid) throws InterruptedException {
        // Sign-in comes before the activity is built, so home starts with a stored session.
        SignedInSession.signIn(uid);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new HomeActivity.Builder().buildStarterIntent(RuntimeEnvironment.getApplication())).setup().get();
        // setup() has already resumed the activity, so the 1500 ms settle covers its start-up
        // loads.
        AppTestSupport.settle(1500);
        return home;
    }

    /** The fragment of that type shown anywhere in the activity (child fragments included). */
    public static <T> T find(HomeActivity home, Class<T> type) {
        // Throws an AssertionError naming the type instead of returning null.
        T found = find(home.getSupportFragmentManager().getFragments(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found;
    }

    /**
     * Depth-first in manager order. A matching fragment is returned before its children are
     * searched, and only added fragments are searched for children.
     */
    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T child = find(fragment.getChildFragmentManager().getFragments(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Lays the view out on a phone-sized screen and gives the texts it shows (Compose texts too). */
    public static List<String> shownTexts(View view) {
        // Layout comes first, so lists bind their rows and Compose builds its semantics before
        // texts are read.
        AppTestSupport.layOut(view);
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewRootForTest) {
            // A Compose host holds its texts in a semantics tree, not in child views. The unmerged
            // tree reports each text node on its own.
            collectTexts(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void collectTexts(SemanticsNode node, List<String> texts) {
        // A node's Text property is a list, so one node can add several strings, in order.
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(),
                SemanticsProperties.INSTANCE.getText());
        if (shown != null) {
            for (AnnotatedString text : shown) {
                texts.add(text.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            collectTexts(child, texts);
        }
    }

    /** The list row showing the given text. */
    public static View row(RecyclerView list, String text) {
        // Only rows currently attached as children are searched, so a row scrolled out of the list
        // is not found. The first matching row wins.
        shownTexts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shownTexts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the toolbar menu item of the fragment's toolbar. */
    public static void tapMenuItem(Fragment fragment, int itemId) {
        Toolbar toolbar = firstView(fragment.getView(), Toolbar.class);
        // performIdentifierAction returns false when no item with that id was run, which is
        // treated like a missing toolbar.
        if (toolbar == null || !toolbar.getMenu().performIdentifierAction(itemId, 0)) {
            throw new AssertionError("no menu item " + itemId);
        }
    }

    /** Taps the clickable Compose element that shows the given text, inside the view. */
    public static void tapComposeText(View view, String text) {
        // Only the first Compose host inside the view is searched.
        shownTexts(view);
        ViewRootForTest compose = firstView(view, ViewRootForTest.class);
        if (compose == null || !tapNode(compose.getSemanticsOwner().getRootSemanticsNode(), text)) {
            throw new AssertionError("no clickable Compose text " + text);
        }
    }

    private static boolean tapNode(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(),
                SemanticsProperties.INSTANCE.getText());
        AccessibilityAction<Function0<Boolean>> onClick = SemanticsConfigurationKt.getOrNull(node.getConfig(),
                SemanticsActions.INSTANCE.getOnClick());
        // A node is tapped only if it has an onClick action and one of its texts matches exactly.
        // Otherwise its children are searched depth-first, and only the first match is clicked.
        if (texts != null && onClick != null && onClick.getAction() != null) {
            for (AnnotatedString shown : texts) {
                if (shown.getText().equals(text)) {
                    onClick.getAction().invoke();
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (tapNode(child, text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that checks the view itself first and returns null when nothing matches.
     */
    private static <T> T firstView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = firstView(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
