/*
 * Pulls the home list's SmartRefreshLayout down with built touch events, then waits for StubServer
 * to count exactly one more B2130 call. The refresh must also be back in state None. The list must
 * then again hold one row per seeded home entry.
 */
package com.nornelia.wytgold.gx.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelia.wytgold.gx.R;
import com.nornelia.wytgold.gx.activity.MainActivity;
import com.nornelia.wytgold.gx.stub.StubServer;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;

/** Home tab job: pulling the home list down reloads the layout from the server and ends the refresh. */
public class HomeRefreshTest extends HomeTest {

    @Test
    public void pullingTheHomeListDownReloadsTheFeed() throws Exception {
        MainActivity main = startMain();
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_layout);
        // The count is taken before the gesture, so the wait below looks for exactly one new load,
        // not a total.
        int loads = StubServer.calls("B2130");
        pullDown(refresh);
        // Both conditions are awaited together: one more request, and the layout back in None, the
        // state of a layout that is not refreshing.
        waitUntil(() -> StubServer.calls("B2130") == loads + 1 && refresh.getState() == RefreshState.None);
        RecyclerView rv = main.findViewById(R.id.rv_home);
        assertEquals(seededHome().size(), rv.getAdapter().getItemCount());
    }

    /** A finger pulling the list down by the layout's height and letting go, the clock running between moves. */
    private static void pullDown(SmartRefreshLayout layout) {
        // The finger starts centred and a quarter of the way down; 20 steps of height/20 end it a
        // full height lower, e.g. from 200 to 1000 for a height of 800.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 4f;
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Idling 16 ms between moves advances uptimeMillis, so each event has a later time and
            // the layout's timed work runs as if frames had passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x, y + i * layout.getHeight() / 20f, 0));
        }
        // The up event at the final position releases the pull, after which the layout decides
        // whether to refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x, y + layout.getHeight(), 0));
    }
}
