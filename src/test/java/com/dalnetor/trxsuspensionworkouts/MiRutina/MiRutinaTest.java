/*
 * Exercises the user's own routine: a seven-day list on the start screen, and per-day screens
 * whose tab bar shows the saved exercises (tab 0) or a catalogue fragment (the other tabs). Heart
 * buttons in those lists add or remove an exercise, and WordActivity keeps a note for it. The
 * helpers lay lists out before reading view holders, and they idle the main looper after each
 * click so that posted work and fragment transactions finish. Saved exercises are read back from
 * the screen by names, or from DBSQLiteHandler by words. A note is written by filling the EditText
 * and then ending the activity through pause, stop and destroy.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.favouriteList.FavouriteListActivity2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MiRutinaTest {

    @Test
    public void theRoutineTabListsTheDaysAndADayOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = main.findViewById(R.id.bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The label is compared with the string resource, not with a literal, so the match
            // holds in whatever language the resources resolve to.
            if (((Button) bar.getChildAt(i)).getText().toString().equals(main.getString(R.string.mirutina))) {
                bar.getChildAt(i).performClick();
            }
        }
        // The tab click's fragment transaction runs on the main looper, and idling it puts the
        // days list in place before findViewById looks for it.
        idle();
        RecyclerView days = laidOut(main.findViewById(R.id.reciclador));
        assertEquals(7, days.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, hence
        // laidOut first. Position 1 is the second day, which is why the title expected is dia2.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FavouriteListActivity2.class.getName(), next.getComponent().getClassName());
        AppCompatActivity day = (AppCompatActivity) Robolectric.buildActivity(FavouriteListActivity2.class, next).setup().get();
        assertEquals(main.getString(R.string.dia2), day.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void exercisesAddedFromTwoTabsShowInTheirDayOnly() {
        Activity day1 = Robolectric.buildActivity(FavouriteListActivity1.class).setup().get();
        // Adds the first row of tab 1 and then the first row of tab 2. The saved list shows them
        // in the order they were added: trx_03, then trx_02.
        toggle(tab(day1, 1), 0);
        toggle(tab(day1, 2), 0);
        RecyclerView saved = tab(day1, 0);
        assertEquals(Arrays.asList(day1.getString(R.string.trx_03), day1.getString(R.string.trx_02)), names(saved));
        // Tapping the heart on the saved tab removes the exercise, so only trx_02 is left.
        toggle(saved, 0);
        assertEquals(Arrays.asList(day1.getString(R.string.trx_02)), names(tab(day1, 0)));
        Activity day2 = Robolectric.buildActivity(FavouriteListActivity2.class).setup().get();
        // No laid-out children means day 2's saved list is empty, so exercises saved on day 1 stay
        // with day 1.
        assertEquals(0, tab(day2, 0).getChildCount());
    }

    @Test
    public void undoRemovesExactlyTheExerciseJustAdded() {
        // Tab 7 of day 1 is a first-commit adapter (Dia1 RecyclerAdapter7).
        Activity day1 = Robolectric.buildActivity(FavouriteListActivity1.class).setup().get();
        RecyclerView catalogue = tab(day1, 7);
        toggle(catalogue, 0);
        toggle(catalogue, 1);
        // Advances the main looper's clock by half a second, so delayed tasks queued by the two
        // clicks run before the list scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The list scrolls before the undo tap, so undo must still act on the last added exercise
        // after its row has left the screen.
        catalogue.scrollBy(0, 3000);
        idle();
        // snackbar_action is the Material Snackbar's action button. After the tap only trx_02
        // remains, so row 0 added trx_02 and row 1 added trx_03, and undo removed only the latter.
        day1.findViewById(R.id.snackbar_action).performClick();
        idle();
        DBSQLiteHandler db = new DBSQLiteHandler(day1);
        assertEquals(Arrays.asList(R.string.trx_02), words(db));
        // Scrolling back lays row 1 out again. Adding it once more puts trx_03 after trx_02, which
        // shows the database holds the two in insertion order.
        catalogue.scrollToPosition(0);
        toggle(catalogue, 1);
        assertEquals(Arrays.asList(R.string.trx_02, R.string.trx_03), words(db));
    }

    @Test
    public void aSavedExerciseOpensItsScreenWithTheNoteOfItsDay() {
        Activity day1 = Robolectric.buildActivity(FavouriteListActivity1.class).setup().get();
        RecyclerView catalogue = tab(day1, 1);
        // Tapping catalogue row 3 itself, not its heart, opens WordActivity for trx_17 with an
        // empty note, and "3 x 12" is then written for it.
        catalogue.findViewHolderForAdapterPosition(3).itemView.performClick();
        writeNote(open(day1, R.string.trx_17, ""), "3 x 12");
        // Row 4 is trx_18. Opening it from the saved tab must show an empty note, so trx_17's note
        // does not carry over, and its subtitle names the muscle group.
        toggle(catalogue, 4);
        tab(day1, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivityController<WordActivity> word = open(day1, R.string.trx_18, "");
        assertEquals(day1.getString(R.string.musculo_1), ((TextView) word.get().findViewById(R.id.subtitulo)).getText().toString());
        writeNote(word, "4 x 10");

        // Day 2 saves the same exercise and writes a different note for it.
        Activity day2 = Robolectric.buildActivity(FavouriteListActivity2.class).setup().get();
        toggle(tab(day2, 1), 4);
        tab(day2, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        writeNote(open(day2, R.string.trx_18, ""), "5 x 8");

        tab(day1, 0).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Reopening from day 1 must still show "4 x 10", so a note is kept per day and exercise,
        // and day 2's note does not replace it.
        open(day1, R.string.trx_18, "4 x 10");
    }

    /** Starts the WordActivity that the screen opened, checks its exercise and the note it shows. */
    private static ActivityController<WordActivity> open(Activity from, int name, String note) {
        // The intent is the one the day screen started, so WordActivity gets the extras that the
        // tapped row chose.
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<WordActivity> word = Robolectric.buildActivity(WordActivity.class, next).setup();
        assertEquals(from.getString(name), ((TextView) word.get().findViewById(R.id.titulo)).getText().toString());
        // The note field is found by searching the view tree for its first EditText, not by id.
        assertEquals(note, note(word.get()).getText().toString());
        return word;
    }

    private static void writeNote(ActivityController<WordActivity> word, String text) {
        note(word.get()).setText(text);
        // Ending the activity through pause, stop and destroy runs its lifecycle callbacks. The
        // later checks in open expect the note to have been stored by then, not merely left in the
        // view.
        word.pause().stop().destroy();
    }

    private static EditText note(View view) {
        // Depth-first search in child order that returns the first EditText found. It returns null
        // when the tree holds none, and the caller then throws on getText.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = note(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText note(Activity activity) {
        // The decor view is the window's root, so the search covers the whole screen, toolbar
        // included.
        return note(activity.getWindow().getDecorView());
    }

    /** Taps a tab of the day's bar (0 = the saved exercises) and returns its list, laid out. */
    private static RecyclerView tab(Activity day, int tab) {
        ((LinearLayout) day.findViewById(R.id.bar)).getChildAt(tab).performClick();
        idle();
        // Tab 0's list is part of the activity layout, while the other tabs put theirs in the
        // fragment in fragment_container. Searching only that fragment's view picks the catalogue
        // list and not another view with the same id elsewhere in the activity.
        View shown = tab == 0 ? day.findViewById(R.id.reciclador)
                : ((AppCompatActivity) day).getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.reciclador);
        return laidOut((RecyclerView) shown);
    }

    private static void toggle(RecyclerView list, int row) {
        // Taps the row's favourite button, not the row itself, since a tap on the row opens
        // WordActivity instead.
        laidOut(list).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.imgButton_Favourite).performClick();
        idle();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads only laid-out children, so the names are the visible rows in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txtView_Word)).getText().toString());
        }
        return names;
    }

    private static List<Integer> words(DBSQLiteHandler db) {
        List<Integer> words = new ArrayList<>();
        // getWord holds a string resource id, so the list is compared with R.string ids rather
        // than texts.
        for (Word word : db.getWords()) {
            words.add(word.getWord());
        }
        return words;
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // An 800-pixel height is enough for the first rows these tests use. Rows further down stay
        // unbound until the list scrolls.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void idle() {
        // idle runs only the tasks that are due now. Delayed ones need idleFor, which advances the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
