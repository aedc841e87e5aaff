/*
 * Drives the routine screens under Robolectric: each test builds an activity, clicks a button or
 * list row, then reads the intent Robolectric recorded and builds the next screen from it to check
 * the texts that screen shows. The helpers chain this way: clickRow lays out a RecyclerView and
 * taps a row, started pops the next recorded intent and asserts its target class, and next builds
 * that target from the same intent so its extras arrive. rows and text read a list's size and a
 * TextView by id. One test also rebuilds a screen to check that a checkbox state outlives its
 * activity.
 */
package com.dalnetor.trxsuspensionworkouts.Ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.DetailRAct;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutina1ActivityMusculo1;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R1M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R6M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias.R1Dia6Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Rutina7Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R9.Dias.R3Dia30Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R9.Rutina9Activity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.TestScreens;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecRutina1;
import com.uniquestudio.library.CircleCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RutinasTest {

    /** Lays the list out and taps its row. */
    static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.reciclador);
        // RecyclerView creates no child views until it is measured and laid out, and the fixed 480
        // by 1600 pixel size leaves room for the rows the tests tap. getChildAt counts only
        // laid-out children, so the row index matches the adapter position only while the list
        // sits unscrolled at its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        list.getChildAt(position).performClick();
    }

    static int rows(Activity activity) {
        return ((RecyclerView) activity.findViewById(R.id.reciclador)).getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent started(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so each started
        // intent can be read only once. If nothing was started it returns null, and getComponent
        // then throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Building from the recorded intent hands its extras to the new screen, and setup runs
        // create, start and resume so that its views exist before they are read.
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    @Test
    public void muscleListRowOpensItsRoutineAndKeepsItsDoneBox() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView entries = (ListView) TestScreens.tab(main, "More");
        int position = 0;
        // Looks the entry up by its label in the More tab's adapter instead of fixing an index. If
        // the label is absent, getItem runs past the end and throws.
        while (!"Routines · Muscle group 1".equals(entries.getAdapter().getItem(position))) {
            position++;
        }
        // With a null view, performItemClick calls the list's item click listener directly, so no
        // layout is needed first.
        entries.performItemClick(null, position, 0);
        Rutina1ActivityMusculo1 list = next(main, Rutina1ActivityMusculo1.class);

        list.findViewById(R.id.Button1).performClick();
        R1M1Activity routine = next(list, R1M1Activity.class);
        assertEquals("Routines 1", routine.getSupportActionBar().getTitle().toString());
        assertEquals("5", text(routine, R.id.t_nEjercicios));
        assertEquals(5, rows(routine));

        // The done box is read on the muscle-group list screen, not on the routine screen that was
        // opened from it.
        CircleCheckBox done = list.findViewById(R.id.circle_check_box);
        assertFalse(done.isChecked());
        done.performClick();
        // A fresh instance shows the first box checked, so the click's state must be stored
        // outside the activity. The second box stays unchecked, so the state is kept per box.
        Rutina1ActivityMusculo1 again = Robolectric.buildActivity(Rutina1ActivityMusculo1.class).setup().get();
        assertTrue(((CircleCheckBox) again.findViewById(R.id.circle_check_box)).isChecked());
        assertFalse(((CircleCheckBox) again.findViewById(R.id.circle_check_box_2)).isChecked());
    }

    @Test
    public void routineExerciseOpensDetailWithTitleRepsAndSeries() {
        // Each row gives the title, reps and sets expected for the first exercise of the routine
        // at the same index in routines.
        String[][] expected = {{"TRX exercise 24", "15", "2"}, {"TRX exercise 03", "18", "1"}};
        Class<?>[] routines = {R6M2Activity.class, R1M1Activity.class};
        for (int i = 0; i < routines.length; i++) {
            // asSubclass turns the Class<?> into the Class<? extends Activity> that buildActivity
            // needs.
            Activity routine = Robolectric.buildActivity(routines[i].asSubclass(Activity.class)).setup().get();
            clickRow(routine, 0);
            DetailRAct detail = next(routine, DetailRAct.class);
            assertEquals(expected[i][0], text(detail, R.id.titulo));
            assertEquals("Reps", text(detail, R.id.cantidad));
            assertEquals(expected[i][1], text(detail, R.id.cantidad_a));
            assertEquals("Sets", text(detail, R.id.series));
            assertEquals(expected[i][2], text(detail, R.id.series_a));
        }
    }

    @Test
    public void planListOpensADayWhoseHeaderCountsItsExercises() {
        Rutina7Activity plan = Robolectric.buildActivity(Rutina7Activity.class).setup().get();
        assertEquals(6, rows(plan));
        clickRow(plan, 0);
        R1Dia6Activityy day = next(plan, R1Dia6Activityy.class);
        // The header is compared with the day's own adapter count rather than with a fixed number,
        // so it must equal the number of rows the day lists.
        assertEquals(String.valueOf(rows(day)), text(day, R.id.t_nEjercicios));
    }

    @Test
    public void premiumPlanStaysBehindTheRewardedVideoForNonSubscribers() {
        VideoRecRutina1 gate = Robolectric.buildActivity(VideoRecRutina1.class).setup().get();
        // With the billing and ad classes used here, the gate shows this status and keeps its
        // video button disabled. Its Pro button is the only way on, and it leads to the
        // subscription screen.
        assertEquals("No video available now", text(gate, R.id.status));
        assertFalse(gate.findViewById(R.id.buttonVideo).isEnabled());
        gate.findViewById(R.id.buttonPro).performClick();
        started(gate, SubsActivity.class);

        Rutina9Activity plan = Robolectric.buildActivity(Rutina9Activity.class).setup().get();
        // The second row of the plan opens its day, whose header must read 26 exercises.
        clickRow(plan, 1);
        assertEquals("26", text(next(plan, R3Dia30Activityy.class), R.id.t_nEjercicios));
    }
}
