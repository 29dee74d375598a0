package com.zalviren.carbon.player;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zalviren.carbon.landing.InsideEvent;
import com.zalviren.carbon.view.home.pages.events.components.ComponentsFragment;

import backend.BackendServer;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** What the media jobs' tests share: the user's answers to the app's permission requests, the grid's last page, reading back. */
public final class MediaPermissions {

    private MediaPermissions() {
    }

    /** The user allows what the app asks for on Home and in calls: notifications, camera, microphone. */
    public static void grantAsked() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Swipes the landing's component grid to its last page and taps the tile of the name. */
    static void openLastPageTile(ComponentsFragment grid, String name) {
        RecyclerView pages = firstRecycler(grid.requireView());
        int width = Math.max(pages.getWidth(), 1080);
        int height = Math.max(pages.getHeight(), 900);
        pages.scrollToPosition(pages.getAdapter().getItemCount() - 1);
        pages.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, width, height);
        InsideEvent.click(grid.requireView(), name);
    }

    private static RecyclerView firstRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The newest record of a table of the backend stand-in, or null. */
    static Map<String, Object> newest(BackendServer backend, String table) {
        Map<String, Object> newest = null;
        for (long id = 1; backend.record(table, id) != null; id++) {
            newest = backend.record(table, id);
        }
        return newest;
    }
}
