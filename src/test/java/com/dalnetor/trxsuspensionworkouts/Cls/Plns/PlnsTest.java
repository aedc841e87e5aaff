/*
 * Tests the Plns plan screens by walking them the way a user would. openEntry picks a labelled row
 * of MainActivity's More list, and next() checks the class of the screen just started and builds
 * it from its Intent. idle() advances the paused main looper in milliseconds, so timers can be
 * probed just before and just after a boundary. The @Before turns the "pito" preference off, and
 * each test starts from a fresh screen built with Robolectric.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.C4ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.DialogInfoClases4Nivel1Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.Clase5Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.Clase5Nivel2Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.Clase5Nivel2Entreno13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.TestScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlnsTest {

    @Before
    public void noWhistle() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pito", false).commit();
    }

    /** Opens the entry of MainActivity's "More" list that has this label. */
    private static MainActivity openEntry(String label) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // TestScreens.tab returns the view for the More tab; it is cast to a ListView and its
        // items are compared to the label with equals.
        ListView list = (ListView) TestScreens.tab(main, "More");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                // performItemClick with a null view still calls the list's item click listener
                // with position i.
                list.performItemClick(null, i, i);
                return main;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aPlanLevelOpensItsTrainingWhoseCountdownOpensM1() {
        MainActivity main = openEntry("Plan 5");
        // The Plan 5 entry shows a level dialog, and its levelMedio button must start C5ActN2.
        ShadowDialog.getLatestDialog().findViewById(R.id.levelMedio).performClick();
        C5ActN2 level = next(main, C5ActN2.class);
        RecyclerView rows = level.findViewById(R.id.reciclador);
        // Measured and laid out so the rows exist as child views; the 800-pixel height only needs
        // to hold row 0.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 800);
        assertEquals(15, rows.getAdapter().getItemCount());
        assertEquals("Day 1", ((TextView) rows.getChildAt(0).findViewById(R.id.name)).getText().toString());
        rows.getChildAt(0).performClick();

        Clase5Nivel2Entreno1 training = next(level, Clase5Nivel2Entreno1.class);
        training.findViewById(R.id.continuar).performClick();
        // The test expects the first step to be started within 10100 ms of continue.
        idle(10100);
        Activity m1 = next(training, com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent1.w.M1.class);
        assertEquals("Exercise z11", text(m1, R.id.titulo));
    }

    @Test
    public void aTabataTrainingRunsOnTheTabataLayoutsWithItsTwentyAndTenSeconds() {
        Clase5Nivel1Entreno3 training = Robolectric.buildActivity(Clase5Nivel1Entreno3.class).setup().get();
        training.findViewById(R.id.continuar).performClick();
        idle(10100);
        Activity m1 = next(training, com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M1.class);
        // ejer8 being present and ejer9 absent is how the test recognises the tabata layout.
        assertNotNull(m1.findViewById(R.id.ejer8));
        assertNull(m1.findViewById(R.id.ejer9));
        // The boundary is probed from both sides: nothing is started after 19800 ms of M1, and P2
        // is started by 20100 ms. P2 is likewise silent at 9800 ms and starts M2 by 10100 ms.
        idle(19800);
        assertNull(shadowOf(m1).getNextStartedActivity());
        idle(300);
        Activity p2 = next(m1, com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.p.P2.class);
        assertNull(p2.findViewById(R.id.ejer9));
        assertEquals("Exercise z15", text(p2, R.id.titulo));
        idle(9800);
        assertNull(shadowOf(p2).getNextStartedActivity());
        idle(300);
        next(p2, com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent3.w.M2.class);
    }

    @Test
    public void aTrainingsLastStepShowsEnd() {
        P15 rest = Robolectric.buildActivity(P15.class).setup().get();
        // 55100 ms after P15 of this training is built, it must have started M15.
        idle(55100);
        Activity last = next(rest, com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent2.w.M15.class);
        assertEquals("Exercise z64", text(last, R.id.titulo));
        assertEquals(View.GONE, last.findViewById(R.id.right).getVisibility());
        // M15 hides the right button. Once it runs out it shows R.string.end and starts nothing.
        idle(35100);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.end), text(last, R.id.timer));
        assertNull(shadowOf(last).getNextStartedActivity());
    }

    @Test
    public void aLevelListGoesBackWhereThePlanScreensGo() {
        MainActivity main = openEntry("Plan 4: Easy");
        C4ActN1 level = next(main, C4ActN1.class);
        // Back from C4ActN1 and back from C7ActN1 must both start RutinasSinEquipActivity.
        level.onBackPressed();
        C7ActN1 plan7 = Robolectric.buildActivity(C7ActN1.class).setup().get();
        plan7.onBackPressed();
        String back = shadowOf(plan7).getNextStartedActivity().getComponent().getClassName();
        assertEquals("com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity", back);
        assertEquals(back, shadowOf(level).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void infoDialogsListEveryExerciseOfTheirTraining() {
        // The P8 screen's info button shows its dialog, with ten rows and row 11 hidden. Each row
        // shows its exercise title and its seconds in secsNN.
        P8 step = Robolectric.buildActivity(P8.class).setup().get();
        step.findViewById(R.id.buttonInfoClases).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exercise z91", ((TextView) dialog.findViewById(R.id.text01)).getText().toString());
        assertEquals("Exercise z15", ((TextView) dialog.findViewById(R.id.text10)).getText().toString());
        assertEquals("35", ((TextView) dialog.findViewById(R.id.secs10)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutEjer11).getVisibility());

        // Each DialogInfo constructor shows its dialog at once; P8 only serves as the host
        // activity.
        new DialogInfoClases4Nivel1Entreno2(step);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutEjer10).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutEjer15).getVisibility());

        new DialogInfoClases5Nivel1Entreno4(step);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exercise z63", ((TextView) dialog.findViewById(R.id.text01)).getText().toString());
        assertEquals("20", ((TextView) dialog.findViewById(R.id.secs08)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutEjer09).getVisibility());

        new DialogInfoClases6Nivel2Entreno11(step);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("40", ((TextView) dialog.findViewById(R.id.secs15)).getText().toString());
    }

    @Test
    public void anExercisesRowAndStepsOpenItsOwnVideo() {
        // The video extra sent by the info button of P7 is kept as the reference value. Row
        // layoutEjer04 of Clase5Nivel2Entreno13 and the info button of that training's P4 must
        // send the same value.
        Activity other = Robolectric.buildActivity(com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M6.p.P7.class).setup().get();
        other.findViewById(R.id.info).performClick();
        String z59 = shadowOf(other).getNextStartedActivity().getStringExtra("video");

        Clase5Nivel2Entreno13 training = Robolectric.buildActivity(Clase5Nivel2Entreno13.class).setup().get();
        training.findViewById(R.id.layoutEjer04).performClick();
        assertEquals(z59, shadowOf(training).getNextStartedActivity().getStringExtra("video"));
        Activity rest = Robolectric.buildActivity(com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13.p.P4.class).setup().get();
        rest.findViewById(R.id.info).performClick();
        assertEquals(z59, shadowOf(rest).getNextStartedActivity().getStringExtra("video"));
    }
}
