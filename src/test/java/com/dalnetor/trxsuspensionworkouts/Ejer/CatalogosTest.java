/*
 * Opens the exercise catalogues, favourites and stretching classes through the screens that start
 * them, then checks titles, row counts and detail texts. cell lays a RecyclerView out at a fixed
 * size and returns a child. next asserts the started screen's class before building it with its
 * intent, and entry finds an item of the "More" tab by its label. The favourites test keeps its
 * ActivityController so it can pause and resume the screen after removing a favourite.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.Ejer.favouriteList.FavAct;
import com.dalnetor.trxsuspensionworkouts.Ejer.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.Ent.Datos.DetailRAct;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.C1.C1Act;
import com.dalnetor.trxsuspensionworkouts.Est.Cls.EstClasesActivity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.TestScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The exercise catalogues, the favourites and the stretching classes, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogosTest {

    /** Lays the list out and returns its cell at this position. */
    static View cell(Activity activity, int list, int position) {
        // getChildAt(position) counts laid-out children. It matches the adapter position only
        // while the list shows its first row at the top, and it returns null past the last child
        // that fits in 1600 px.
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 480, 1600);
        return recycler.getChildAt(position);
    }

    static int rows(Activity activity) {
        // This counts adapter items, so rows outside the laid-out area count too.
        return ((RecyclerView) activity.findViewById(R.id.reciclador)).getAdapter().getItemCount();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class is checked first, so a wrong screen fails with a clear message instead of a
        // later cast error. If nothing was started, the intent is null and this throws.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Opens the entry of "More" with this label. */
    static Activity entry(String label, Class<? extends Activity> expected) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The "More" tab's view is used as a ListView whose adapter items are the entry labels.
        ListView entries = (ListView) TestScreens.tab(main, "More");
        int position = 0;
        // Linear search with equals against the adapter items. A label that is not in the list is
        // never matched, so the loop runs past the last item.
        while (!label.equals(entries.getAdapter().getItem(position))) {
            position++;
        }
        // performItemClick with a null view still calls the list's item click listener for that
        // position.
        entries.performItemClick(null, position, 0);
        return next(main, expected);
    }

    @Test
    public void muscleButtonOpensItsGridAndACellItsExercise() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestScreens.tab(main, "Exercises").findViewById(R.id.button1).performClick();
        Ejer1Act grid = next(main, Ejer1Act.class);
        assertEquals("Muscle group 1", grid.getSupportActionBar().getTitle().toString());
        // The grid for muscle group 1 is expected to hold 5 exercises.
        assertEquals(5, rows(grid));

        // Position 1 is the second cell, whose detail shows exercise 13 as both title and
        // subtitle.
        cell(grid, R.id.reciclador, 1).performClick();
        WordActivity detail = next(grid, WordActivity.class);
        assertEquals("TRX exercise 13", text(detail, R.id.titulo));
        assertEquals("TRX exercise 13", text(detail, R.id.subtitulo));
    }

    @Test
    public void favouriteToggledOnShowsInFavouritesAndGoesWhenToggledOff() {
        Ejer3Act grid = Robolectric.buildActivity(Ejer3Act.class).setup().get();
        // The third cell's favourite button is toggled. The favourites screen is a separate
        // activity built later, so the choice must persist beyond this activity.
        cell(grid, R.id.reciclador, 2).findViewById(R.id.imgButton_Favourite).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestScreens.tab(main, "Exercises").findViewById(R.id.buttonFav).performClick();
        ActivityController<FavAct> controller = Robolectric.buildActivity(FavAct.class,
                shadowOf(main).getNextStartedActivity()).setup();
        FavAct favourites = controller.get();
        // Exactly one favourite is expected, so only the toggle above may have added one.
        assertEquals(1, rows(favourites));
        cell(favourites, R.id.reciclador, 0).performClick();
        assertEquals("TRX exercise 07", text(next(favourites, WordActivity.class), R.id.titulo));

        cell(favourites, R.id.reciclador, 0).findViewById(R.id.imgButton_Favourite).performClick();
        // The screen is paused and resumed before counting, so the removal only needs to show up
        // after a resume.
        controller.pause().resume();
        assertEquals(0, rows(favourites));
    }

    @Test
    public void noEquipmentGridOpensItsExerciseWithItsMuscleGroup() {
        Activity grid = entry("No equipment · Muscle group 12", com.dalnetor.trxsuspensionworkouts.EjerNoEqp.Ejer3Act.class);
        View first = cell(grid, R.id.reciclador, 0);
        // Cells of the no-equipment grid hide the favourite button.
        assertEquals(View.GONE, first.findViewById(R.id.imgButton_Favourite).getVisibility());
        first.performClick();
        Activity detail = next(grid, com.dalnetor.trxsuspensionworkouts.EjerNoEqp.wordActivity.WordActivity.class);
        assertEquals("Exercise z04", text(detail, R.id.titulo));
        // The detail shows the muscle group of the grid it came from as its subtitle.
        assertEquals("Muscle group 12", text(detail, R.id.subtitulo));
        assertEquals("Description of exercise z04", text(detail, R.id.texto));
    }

    @Test
    public void stretchingClassOpensAndItsExerciseOpensInTheRoutineDetail() {
        Activity list = entry("Stretching classes", EstClasesActivity.class);
        cell(list, R.id.recicladort, 0).performClick();
        C1Act clase = next(list, C1Act.class);
        assertEquals("Stretching class 1", clase.getSupportActionBar().getTitle().toString());
        // The exercise-count label must equal the adapter's row count.
        assertEquals(String.valueOf(rows(clase)), text(clase, R.id.t_nEjercicios));

        cell(clase, R.id.reciclador, 0).performClick();
        // A stretching exercise opens DetailRAct, the routine detail screen, rather than a
        // catalogue detail.
        assertEquals("Exercise z62", text(next(clase, DetailRAct.class), R.id.titulo));
    }
}
