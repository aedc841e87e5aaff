/*
 * Runs the ClsB plan days through their screens. Each next screen is built from the Intent the
 * previous one started, loading the class by its component name, so the tests follow whatever
 * chain the screens start. The main test walks a Plan 5 day from the level dialog, through the
 * start countdown and a pause, then through every step until one starts nothing, recording the
 * class names it passes. The @Before turns "pito" off first.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.Clase5Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlanDaysTest {

    @Before
    public void noWhistle() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pito", false).commit();
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the started component is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Activity next(Activity activity) throws ClassNotFoundException {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " opened nothing", intent);
        return open(intent);
    }

    private static Activity openDay(Activity dayList, int day) throws ClassNotFoundException {
        RecyclerView days = dayList.findViewById(R.id.reciclador);
        // measure is given plain ints rather than MeasureSpec values; their mode bits are zero, so
        // both dimensions are read as UNSPECIFIED, and layout then sets the bounds.
        days.measure(480, 8000);
        days.layout(0, 0, 480, 8000);
        // day is one-based, so day 9 taps child 8, and that child must already be laid out.
        days.getChildAt(day - 1).performClick();
        return next(dayList);
    }

    private static String timer(Activity step) {
        return ((TextView) step.findViewById(R.id.timer)).getText().toString();
    }

    @Test
    public void planFiveDayRunsFromCountdownToEnd() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new DialogClases5(main);
        ShadowDialog.getLatestDialog().findViewById(R.id.levelMedio).performClick();
        Activity dayList = next(main);
        assertEquals(Clase5ActivityNivel_2.class, dayList.getClass());

        // Row 9 must open Clase5Nivel2Entreno9, whose title reads Day 17.
        Activity day = openDay(dayList, 9);
        assertEquals(Clase5Nivel2Entreno9.class, day.getClass());
        assertEquals("Day 17", ((TextView) day.findViewById(R.id.titulo)).getText().toString());
        day.findViewById(R.id.continuar).performClick();
        // Three seconds of countdown, a 30-second pause that starts nothing, then eight more
        // seconds: 3 + 8 = 11 s of running countdown are enough to start the first step.
        idle(3);
        day.findViewById(R.id.pausa).performClick();
        idle(30);
        assertNull(shadowOf(day).getNextStartedActivity());
        day.findViewById(R.id.continuar).performClick();
        idle(8);

        List<String> steps = new ArrayList<>();
        Activity step = next(day);
        while (true) {
            steps.add(step.getClass().getSimpleName());
            // 61 seconds is used as longer than any step, so a step that has started nothing by
            // then counts as the last.
            idle(61);
            Intent intent = shadowOf(step).getNextStartedActivity();
            if (intent == null) {
                break;
            }
            step = open(intent);
        }
        // The day runs MainActivity1 to 9 with Pause_2 to 9 between them, then goes to Pause_15
        // and MainActivity15.
        assertEquals("[MainActivity1, Pause_2, MainActivity2, Pause_3, MainActivity3, Pause_4, MainActivity4, Pause_5, "
                + "MainActivity5, Pause_6, MainActivity6, Pause_7, MainActivity7, Pause_8, MainActivity8, Pause_9, "
                + "MainActivity9, Pause_15, MainActivity15]", steps.toString());
        assertEquals("End", timer(step));
        assertEquals("TRX exercise 08", ((TextView) step.findViewById(R.id.titulo)).getText().toString());
    }

    @Test
    public void tabataDayRunsOnTheTabataLayouts() throws Exception {
        Activity dayList = Robolectric.buildActivity(Clase6ActivityNivel_1.class).setup().get();
        // Day 13 of Clase6ActivityNivel_1 must use layouts without layoutEjer09 or ejer9.
        Activity day = openDay(dayList, 13);
        assertNull(day.findViewById(R.id.layoutEjer09));
        day.findViewById(R.id.continuar).performClick();
        idle(11);
        Activity work = next(day);
        assertNull(work.findViewById(R.id.ejer9));
        // 19 s and then 2 more bracket the end of the work step; 9 s and then 2 more bracket the
        // end of the next screen, which shows Get ready.
        idle(19);
        assertNull(shadowOf(work).getNextStartedActivity());
        idle(2);
        Activity rest = next(work);
        assertNull(rest.findViewById(R.id.ejer9));
        assertEquals("Get ready", ((TextView) rest.findViewById(R.id.textPausa)).getText().toString());
        idle(9);
        assertNull(shadowOf(rest).getNextStartedActivity());
        idle(2);
        assertEquals("MainActivity2", next(rest).getClass().getSimpleName());
    }

    @Test
    public void closeThenSalirReturnsToTheDayAndBackToTheDayList() throws Exception {
        // This MainActivity3 is the step class in the Entreno_9 workouts package, not the app's
        // MainActivity.
        Activity step = Robolectric.buildActivity(
                com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_9.workouts.MainActivity3.class).setup().get();
        step.findViewById(R.id.buttonClose).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        close.findViewById(R.id.buttonSalir).performClick();
        Activity day = next(step);
        assertEquals(Clase5Nivel2Entreno9.class, day.getClass());
        // Back from the day screen must start the day list Clase5ActivityNivel_2.
        day.onBackPressed();
        assertEquals(Clase5ActivityNivel_2.class, next(day).getClass());
    }
}
