/*
 * Covers the Tools tab and the screens it leads to. The tab list's first row opens a calorie
 * dialog, and rows 1 to 5 start five activities in a fixed order. The calculators are checked by
 * filling EditTexts through calculate and reading the result text. The measurements screen is
 * destroyed and rebuilt to check that its fields persist. The stopwatch is driven by advancing the
 * main looper's clock.
 */
package com.dalnetor.trxsuspensionworkouts.Tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Cardio.CardioActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.ComCorporal.ComCorporalActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.Medidas.MedidasActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.I.SubA;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementosActivity;
import com.dalnetor.trxsuspensionworkouts.Tools.Tips.TipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    /** Lays the list out and clicks its row. */
    private static void clickRow(RecyclerView list, int row) {
        // A 4000-pixel height lays out every row up to position 8 without scrolling, so
        // findViewHolderForAdapterPosition finds it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    private static String calculate(View screen, int[] fields, String... values) {
        // values[i] goes into fields[i]. Fewer values than fields throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) screen.findViewById(fields[i])).setText(values[i]);
        }
        screen.findViewById(R.id.calcular).performClick();
        return ((TextView) screen.findViewById(R.id.resultado)).getText().toString();
    }

    @Test
    public void eachToolsRowOpensItsScreenOrDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = main.findViewById(R.id.bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((Button) bar.getChildAt(i)).getText().toString().equals("Tools")) {
                bar.getChildAt(i).performClick();
            }
        }
        // Runs the tab's fragment transaction, so that the Tools list exists before findViewById
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.reciclador);
        clickRow(list, 0);
        // Row 0 opens a dialog rather than an activity, and getLatestDialog returns the last
        // dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.minutos));
        // The dialog is closed before rows 1 to 5 are clicked, and screens is indexed by row minus
        // 1.
        dialog.findViewById(R.id.buttonCerrar).performClick();
        List<Class<? extends Activity>> screens = Arrays.asList(ComCorporalActivity.class, TipsActivity.class,
                SuplementosActivity.class, MedidasActivity.class, CardioActivity.class);
        for (int row = 1; row <= 5; row++) {
            clickRow(list, row);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens.get(row - 1).getName(), next.getComponent().getClassName());
            // Building each target from its intent checks that it starts with the extras it is
            // given.
            Robolectric.buildActivity(screens.get(row - 1), next).setup();
        }
    }

    @Test
    public void calorieDialogGivesMetTimesWeightTimesHoursAndRefusesAnEmptyField() {
        Activity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Creating the object is enough to show the dialog, and the test then reaches it through
        // ShadowDialog.
        new CuadroDialogo(host);
        // The root view of a known child gives a view from which every field of the dialog can be
        // found.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.calcular).getRootView();
        int[] fields = {R.id.peso, R.id.minutos};
        // An empty minutes field leaves the result empty and puts an error on that field.
        assertEquals("", calculate(dialog, fields, "70", ""));
        assertNotNull(((EditText) dialog.findViewById(R.id.minutos)).getError());
        // Both cases fit MET times weight times hours with a MET of 8: 8 × 70 × 0.5 = 280, and 8 ×
        // 90 × 0.75 = 540.
        assertEquals("280 kcal", calculate(dialog, fields, "70", "30"));
        assertEquals("540 kcal", calculate(dialog, fields, "90", "45"));
    }

    @Test
    public void bodyFatFollowsDeurenbergForMenAndWomenAndRefusesAnEmptyField() {
        ComCorporalActivity screen = Robolectric.buildActivity(ComCorporalActivity.class).setup().get();
        View root = screen.findViewById(R.id.calcular).getRootView();
        int[] fields = {R.id.peso, R.id.altura, R.id.edad};
        assertEquals("", calculate(root, fields, "80", "180", ""));
        assertNotNull(((EditText) screen.findViewById(R.id.edad)).getError());
        // Men: BMI is 80 / 1.8² ≈ 24.69, and 1.2 × 24.69 + 0.23 × 30 − 10.8 − 5.4 ≈ 20.33, shown
        // to one decimal as 20.3.
        assertEquals("20.3 %", calculate(root, fields, "80", "180", "30"));
        screen.findViewById(R.id.mujer).performClick();
        // Women drop the 10.8 term: BMI is 60 / 1.65² ≈ 22.04, and 1.2 × 22.04 + 0.23 × 40 − 5.4 ≈
        // 30.25, shown as 30.2.
        assertEquals("30.2 %", calculate(root, fields, "60", "165", "40"));
    }

    @Test
    public void measurementsAreStillThereAfterTheScreenIsReopened() {
        ActivityController<MedidasActivity> first = Robolectric.buildActivity(MedidasActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.cintura)).setText("82.5");
        ((EditText) first.get().findViewById(R.id.peso)).setText("77");
        // The values are only typed in. Reopening shows them again only if they were stored during
        // these lifecycle callbacks.
        first.pause().stop().destroy();
        MedidasActivity again = Robolectric.buildActivity(MedidasActivity.class).setup().get();
        assertEquals("82.5", ((EditText) again.findViewById(R.id.cintura)).getText().toString());
        assertEquals("77", ((EditText) again.findViewById(R.id.peso)).getText().toString());
        // An untouched field stays empty after the reopen.
        assertEquals("", ((EditText) again.findViewById(R.id.brazo)).getText().toString());
    }

    @Test
    public void stopwatchCountsStopsAndResets() {
        CardioActivity screen = Robolectric.buildActivity(CardioActivity.class).setup().get();
        // Robolectric never tells the window that the app is visible, as a device does; a Chronometer
        // counts only in a visible window.
        screen.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        TextView time = screen.findViewById(R.id.cronometro);
        assertEquals("00:00", time.getText().toString());
        screen.findViewById(R.id.buttonStart).performClick();
        // After 3.5 s the display reads 00:03, since it shows whole seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals("00:03", time.getText().toString());
        screen.findViewById(R.id.buttonStop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Five more seconds pass while stopped, and the display does not move.
        assertEquals("00:03", time.getText().toString());
        screen.findViewById(R.id.buttonStart).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Another 2.5 s takes the time to 5.5 s, shown as 00:05, so a restart continues from the
        // stopped time instead of starting from zero.
        assertEquals("00:05", time.getText().toString());
        screen.findViewById(R.id.buttonReset).performClick();
        // Reset takes effect at once, with no need to idle the looper.
        assertEquals("00:00", time.getText().toString());
    }

    @Test
    public void aSupplementRowOpensItsOwnDetail() {
        SuplementosActivity list = Robolectric.buildActivity(SuplementosActivity.class).setup().get();
        // Position 8 is the ninth row, which is why the detail expects supplement 9.
        clickRow(list.findViewById(R.id.reciclador), 8);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SubA.class.getName(), next.getComponent().getClassName());
        SubA detail = Robolectric.buildActivity(SubA.class, next).setup().get();
        assertEquals("Supplement 9", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Description of supplement 9", ((TextView) detail.findViewById(R.id.texto)).getText().toString());
        ImageView image = detail.findViewById(R.id.image);
        // getCreatedFromResId gives the resource the image's drawable was loaded from.
        assertEquals(R.drawable.sui, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
