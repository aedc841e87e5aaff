/*
 * Tests DetailRAct's rest timer, its toolbar menu for a subscriber, and its full-screen video.
 * Before each test the "spWords" preferences are seeded with the exercise the screen shows, and
 * the media player is made to finish after 500 ms. Time moves only through idle, in milliseconds,
 * so timer ticks, the end alert and posted menu work run exactly when the test advances the clock.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.Datos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailRActTest {

    /**
     * The application context is shared by the seeded preferences, the subscription flags and the
     * notification manager lookup.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Every media source reports 500 ms of duration and no preparation delay, so an end sound
        // can play within the idled time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // The int values are string resource ids and the string values are literal texts. Each
        // key's type must match the type the screen reads it as.
        app.getSharedPreferences("spWords", 0).edit().putInt("titulo", R.string.trx_13).putInt("cantidad", R.string.hint_reps)
                .putString("cantidad_a", "15").putInt("series", R.string.hint_series).putString("series_a", "3")
                .putString("gif", Gifs.trx_13).putString("video", "q9oUsnOHtME").putInt("texto", R.string.trx_13).commit();
    }

    private static String text(DetailRAct detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void restTimerCountsDownResetsAndAlertsAtTheEnd() {
        DetailRAct detail = Robolectric.buildActivity(DetailRAct.class).setup().get();
        View start = detail.findViewById(R.id.startTimer);
        TextView rest = detail.findViewById(R.id.t_descanso);
        // The rest field starts at 35.
        assertEquals("35", rest.getText().toString());

        rest.setText("");
        start.performClick();
        // An empty rest field shows a toast and leaves the timer stopped.
        assertEquals("Add your time", ShadowToast.getTextOfLatestToast());

        rest.setText("3");
        start.performClick();
        assertEquals("Stop", text(detail, R.id.startTimer));
        // With a 3 s rest, 1.1 s of idling leaves 2 s, shown as 00:00:02.
        idle(1100);
        assertEquals("00:00:02", text(detail, R.id.countdownText));
        detail.findViewById(R.id.resetTimer).performClick();
        assertEquals("00:00", text(detail, R.id.countdownText));
        assertEquals("Start", text(detail, R.id.startTimer));
        // After reset, 5 s more leaves 00:00 unchanged, so reset must cancel the running countdown
        // and not just redraw the text.
        idle(5000);
        assertEquals("00:00", text(detail, R.id.countdownText));

        start.performClick();
        // 3.5 s passes the 3 s rest, so the end text, the Start label and the notification all
        // appear.
        idle(3500);
        assertEquals("End of the exercise", text(detail, R.id.countdownText));
        assertEquals("Start", text(detail, R.id.startTimer));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // The notification's channel id must name a channel that exists on the manager.
        assertNotNull(notifications.getNotificationChannel(shadowOf(notifications).getAllNotifications().get(0).getChannelId()));

        // A screen closed mid-rest stops its timer: no end text, sound or notification later.
        ActivityController<DetailRAct> closed = Robolectric.buildActivity(DetailRAct.class).setup();
        ((TextView) closed.get().findViewById(R.id.t_descanso)).setText("3");
        closed.get().findViewById(R.id.startTimer).performClick();
        idle(1100);
        closed.pause().stop().destroy();
        idle(3500);
        // After destroy, 3.5 s more leaves the last tick's text, so no later tick or end step ran.
        assertEquals("00:00:02", text(closed.get(), R.id.countdownText));
    }

    @Test
    public void subscriberMenuHasTheProItemsOnce() {
        // All three plan flags are set at once. The menu must still hold two items, so the pro
        // items are added once, not once per flag.
        app.getSharedPreferences(DetailRAct.PREF_FILE, 0).edit().putBoolean(SubsActivity.monthlyId, true)
                .putBoolean(SubsActivity.biyearlyId, true).putBoolean(SubsActivity.yearlyId, true).commit();
        DetailRAct detail = Robolectric.buildActivity(DetailRAct.class).setup().get();
        // 100 ms lets menu work posted during setup run before the toolbar is read.
        idle(100);
        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        assertEquals(2, toolbar.getMenu().size());
        assertNotNull(toolbar.getMenu().findItem(R.id.action_share));
    }

    @Test
    public void videoGoesFullScreenAndBack() {
        DetailRAct detail = Robolectric.buildActivity(DetailRAct.class).setup().get();
        WebView webView = detail.findViewById(R.id.webView);
        // The page loaded into the WebView embeds the seeded video id.
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("youtube.com/embed/q9oUsnOHtME"));
        WebChromeClient client = shadowOf(webView).getWebChromeClient();
        ViewGroup decor = (ViewGroup) detail.getWindow().getDecorView();
        View player = new View(detail);
        boolean[] hidden = {false};
        // onShowCustomView attaches the player view to the window's decor view, and the array
        // records whether the callback ran.
        client.onShowCustomView(player, () -> hidden[0] = true);
        assertTrue(player.getParent() == decor);
        // Hiding the view must detach the player and call the callback passed when it was shown.
        client.onHideCustomView();
        assertTrue(player.getParent() == null);
        assertTrue(hidden[0]);
    }
}
