/*
 * Drives the ClsB class screens end to end under Robolectric, advancing the main looper's clock
 * with idle so that the screens' countdowns fire. The helpers open the screen named by the next
 * started intent, force a layout so RecyclerView rows exist before a tap, and press continue on a
 * class start screen. One test walks class 1 through all fifteen exercise and pause steps; the
 * others check the whistle player, single navigation after recreation, the HIIT and Tabata lists,
 * and the premium gate. Before each test "pito" is set to false, so a test gets the whistle only
 * if it sets the flag itself.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases1.nivel_1.Clase1ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1.Clase8ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.ClaseHiitActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.ClaseTabataActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ClasesBTest {

    /**
     * Screen names are built as pkg plus a relative name and compared with getClass().getName(),
     * so the trailing dot is required.
     */
    private final String pkg = "com.dalnetor.trxsuspensionworkouts.ClsB.";

    @Before
    public void noWhistle() {
        // commit() writes synchronously, so activities built later in the test read false.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pito", false).commit();
    }

    private static void idle(int seconds) {
        // Posted tasks run only up to the advanced time, so a countdown fires only once enough
        // seconds have been idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, otherwise getComponent() is null and this
        // throws. asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so that the new screen gets its extras.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent next(Activity activity) {
        // Each call consumes one started intent and returns null when none is left. Two calls in a
        // row therefore check that exactly one screen was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps row k of a list of rows (the ClsB list, the HIIT and Tabata lists). */
    private static void tapRow(Activity activity, int id, int k) {
        RecyclerView list = activity.findViewById(id);
        // A RecyclerView binds view holders only after measure and layout. 20000 px keeps rows
        // such as position 6 in the laid-out area; a position outside it returns null and the
        // click throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(k).itemView.performClick();
    }

    /** Continue on a class's start screen: after its 10 s the first exercise step opens. */
    private static Activity countdown(Activity start) throws ClassNotFoundException {
        start.findViewById(R.id.continuar).performClick();
        // 11 s covers the start screen's 10 s countdown with a margin.
        idle(11);
        return open(next(start));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void class1RunsFromItsCountdownThroughEveryStepToTheEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main, R.id.recicladort, 0);
        // Tapping row 0 shows a level dialog, and levelFacil picks the level whose start screen is
        // Clase1ActivityNivel_1.
        ShadowDialog.getLatestDialog().findViewById(R.id.levelFacil).performClick();
        Activity start = open(next(main));
        assertTrue(start instanceof Clase1ActivityNivel_1);
        assertEquals("TRX exercise 11", text(start, R.id.text01));
        Activity step = countdown(start);
        assertEquals(pkg + "Clases1.nivel_1.workouts.MainActivity1", step.getClass().getName());

        step.findViewById(R.id.pausa).performClick();
        // With pause pressed, 100 s passes and no screen is started, so pausing must halt the
        // step's countdown.
        idle(100);
        assertNull(next(step));
        step.findViewById(R.id.continuar).performClick();
        // After continue, 36 s is enough for the step's remaining time to run out and open the
        // pause screen.
        idle(36);
        step = open(next(step));
        assertEquals("Get ready", text(step, R.id.textPausa));
        // Left on the pause screen goes back to step 1. Right on step 1 then skips straight to
        // Pause_2, which the loop expects for k = 2.
        step.findViewById(R.id.left).performClick();
        step = open(next(step));
        assertEquals(pkg + "Clases1.nivel_1.workouts.MainActivity1", step.getClass().getName());
        step.findViewById(R.id.right).performClick();
        step = open(next(step));

        // Pause_k and MainActivityk alternate for k = 2..15, with 56 s per pause and 36 s per
        // step. The idle after the step is skipped at k = 15, because that last step is checked
        // below.
        for (int k = 2; k <= 15; k++) {
            assertEquals(pkg + "Clases1.nivel_1.pause.Pause_" + k, step.getClass().getName());
            idle(56);
            step = open(next(step));
            assertEquals(pkg + "Clases1.nivel_1.workouts.MainActivity" + k, step.getClass().getName());
            if (k < 15) {
                idle(36);
                step = open(next(step));
            }
        }
        assertEquals("TRX exercise 14", text(step, R.id.titulo));
        // The last step hides its forward button, since no step follows it.
        assertEquals(View.GONE, step.findViewById(R.id.right).getVisibility());
        idle(36);
        // Once its time runs out, the last step shows "End" instead of starting another screen.
        assertEquals("End", text(step, R.id.timer));
        assertNull(next(step));
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The listener is called with SUCCESS so that speech is accepted. After continue and 1 s,
        // exactly one utterance, "End", must be spoken, and the list prints as "[End]".
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        step.findViewById(R.id.continuar).performClick();
        idle(1);
        assertEquals("[End]", voice.getSpokenTextList().toString());
    }

    @Test
    public void theWhistleAtTheEndOfACountdownReleasesItsPlayer() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pito", true).commit();
        // Every media source reports a 500 ms duration and no preparation delay, so the whistle
        // can play to its end within the idle below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each created player's shadow is recorded so the test can count the players and read
        // their states.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        Activity start = Robolectric.buildActivity(Clase1ActivityNivel_1.class).setup().get();
        start.findViewById(R.id.continuar).performClick();
        // 12 s covers the 10 s countdown plus the 500 ms sound.
        idle(12);
        assertEquals(1, players.size());
        // A player reaches END only after release(). One player in END means the whistle was
        // created once and released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void aStepScreenRecreatedDuringItsCountdownOpensTheNextScreenOnce() throws Exception {
        for (String step : List.of("Clases5.nivel_2.Entreno_8.workouts.MainActivity1", "Clases1.nivel_1.workouts.MainActivity1")) {
            Class<? extends Activity> c = Class.forName(pkg + step).asSubclass(Activity.class);
            // recreate() destroys the first instance and builds a new one, and get() returns that
            // new instance.
            Activity recreated = Robolectric.buildActivity(c).setup().recreate().get();
            // 60 s is longer than either step's countdown.
            idle(60);
            assertNotNull(next(recreated));
            // The second read must find nothing left, so a screen started twice fails the test.
            assertNull(next(recreated));
        }
    }

    @Test
    public void hiitAndTabataClassesOpenFromTheirLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 3 of the main list opens the HIIT list, and row 5 of that list opens class 15.
        tapRow(main, R.id.recicladort, 3);
        Activity hiit = open(next(main));
        assertTrue(hiit instanceof ClaseHiitActivity);
        tapRow(hiit, R.id.reciclador, 5);
        Activity clase = open(next(hiit));
        assertTrue(clase instanceof Clase15Activity);
        assertEquals("TRX class 15", text(clase, R.id.titulo));
        // Row 8 of class 15 is hidden, while row 7 above it is still tapped below.
        assertEquals(View.GONE, clase.findViewById(R.id.layoutEjer08).getVisibility());
        clase.findViewById(R.id.layoutEjer07).performClick();
        Intent detail = next(clase);
        assertEquals(DetailActCls.class.getName(), detail.getComponent().getClassName());
        assertEquals("TRX exercise 18", detail.getStringExtra("titulo"));
        assertEquals("wh105gSfmVI", detail.getStringExtra("video"));
        // Close returns by starting the HIIT list screen again, which the next assertion reads
        // from clase's started intents.
        clase.findViewById(R.id.buttonClose).performClick();
        assertEquals(ClaseHiitActivity.class.getName(), next(clase).getComponent().getClassName());

        // main is reused because its earlier intent was already consumed by open(next(main)).
        tapRow(main, R.id.recicladort, 4);
        Activity tabata = open(next(main));
        assertTrue(tabata instanceof ClaseTabataActivity);
        tapRow(tabata, R.id.reciclador, 2);
        clase = open(next(tabata));
        assertTrue(clase instanceof Clase20Activity);
        Activity step = countdown(clase);
        assertEquals(pkg + "Tabata.Clases20.workouts.MainActivity1", step.getClass().getName());
        step.findViewById(R.id.buttonInfoClases).performClick();
        // The info button shows a dialog listing the Tabata class rows, read here through the
        // latest dialog.
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("TRX exercise 17", ((TextView) info.findViewById(R.id.text03)).getText().toString());
        assertEquals("20", ((TextView) info.findViewById(R.id.secs03)).getText().toString());
        // Row 9 is hidden in this class's info dialog.
        assertEquals(View.GONE, info.findViewById(R.id.layoutEjer09).getVisibility());
    }

    @Test
    public void premiumClassesOpenTheSubscriptionsUnlessAPlanIsSet() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapRow(main, R.id.recicladort, 6);
        // Without a plan flag, row 6 starts SubsActivity instead of showing the level dialog.
        assertEquals(SubsActivity.class.getName(), next(main).getComponent().getClassName());

        // Mode 0 is MODE_PRIVATE. commit() makes the yearly flag visible before the same row is
        // tapped again.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrfTRX", 0).edit().putBoolean(SubsActivity.yearlyId, true).commit();
        tapRow(main, R.id.recicladort, 6);
        ShadowDialog.getLatestDialog().findViewById(R.id.levelFacil).performClick();
        Activity start = open(next(main));
        assertTrue(start instanceof Clase8ActivityNivel_1);
        Activity step = countdown(start);
        assertEquals(pkg + "Clases8.nivel_1.workouts.MainActivity1", step.getClass().getName());
        // The info button starts a detail screen carrying the current step's exercise title and
        // video.
        step.findViewById(R.id.info).performClick();
        Intent detail = next(step);
        assertEquals("TRX exercise 01", detail.getStringExtra("titulo"));
        assertEquals("zo6UENcKIsg", detail.getStringExtra("video"));
    }
}
