/*
 * Drives the no-equipment classes end to end, starting from MainActivity. tapClass opens the class
 * list through the tab bar and taps a row. next() takes the Intent the current screen started and
 * builds that activity in turn, so each step screen is reached only through the one before it, and
 * the chain fails at the first screen that started nothing or the wrong class. idle() advances the
 * paused main looper by whole seconds so countdowns fire. voice() fires the TextToSpeech init
 * callback so spoken cues are recorded, and the @Before turns the "pito" preference off for every
 * test.
 */
package com.dalnetor.trxsuspensionworkouts.Cls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.C1ActM4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.dalnetor.trxsuspensionworkouts.VideoRec.Clases.VideoRecClases1;
import com.felipecsl.gifimageview.library.GifImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ClsWorkoutTest {

    @Before
    public void noWhistle() {
        // commit() writes synchronously, so the value is stored before any screen reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("pito", false).commit();
    }

    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The screen that the given one has started, started in turn. */
    @SuppressWarnings("unchecked")
    private static Activity next(Activity from, String expected) {
        // getNextStartedActivity removes the Intent it returns, so a later call on the same screen
        // gives null unless another start happened; the assertNull checks rely on this.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected, intent.getComponent().getClassName());
        try {
            // The class is loaded by name because many step screens are addressed as a package
            // prefix plus a number. The started Intent is passed on so the new screen receives its
            // extras.
            return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(expected), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        return next(from, expected.getName());
    }

    /** The voice of the screen built last, its engine reported ready as the device's would. */
    private static ShadowTextToSpeech voice() {
        ShadowTextToSpeech voice = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Under Robolectric the init listener is only called when the test calls it, so this call
        // stands in for the engine becoming ready.
        voice.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return voice;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView binds no view holders until it is measured and laid out. The 20000-pixel
        // height gives the tapped position a bound holder, which findViewHolderForAdapterPosition
        // needs in order to return one.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Opens the class list from MainActivity's bar and taps row `position`. */
    private static MainActivity tapClass(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout bar = main.findViewById(R.id.bar);
        // Finds the tab by its label rather than by index and clicks every child whose text
        // matches R.string.tab_clases; the cast requires each child of the bar to be a Button.
        for (int i = 0; i < bar.getChildCount(); i++) {
            Button tab = (Button) bar.getChildAt(i);
            if (tab.getText().toString().equals(main.getString(R.string.tab_clases))) {
                tab.performClick();
            }
        }
        // Runs the work posted by the tab click, so the class list exists before tapRow looks it
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(main.findViewById(R.id.recicladort), position);
        return main;
    }

    /**
     * Class-name prefixes for the Cls5 step screens; a step number is appended, so W + 1 names
     * class M1 in package w.
     */
    private static final String W = "com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M";
    private static final String P = "com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P";

    @Test
    public void aFreeClassRunsItsWholeWorkout() {
        // Position 4 of the class list must open Cl5Act.
        Activity clase = next(tapClass(4), Cl5Act.class);
        clase.findViewById(R.id.continuar).performClick();
        // Eleven seconds after continue, the start countdown must have opened the first step;
        // next() fails otherwise.
        idle(11);
        Activity step = next(clase, W + 1);
        ShadowTextToSpeech voice = voice();
        assertEquals("Exercise z61", text(step, R.id.titulo));

        // After five seconds the timer reads 29 or 30, depending on where the tick falls relative
        // to the idle boundary. Either reading is accepted, and it is kept to compare against
        // after the pause.
        idle(5);
        String left = text(step, R.id.timer);
        assertTrue(left, left.equals("29") || left.equals("30"));
        step.findViewById(R.id.pausa).performClick();
        // A full minute of pause must leave both the displayed time and the started screens
        // unchanged.
        idle(60);
        assertEquals(left, text(step, R.id.timer));
        assertNull(shadowOf(step).getNextStartedActivity());
        step.findViewById(R.id.continuar).performClick();
        // After resuming, the remaining seconds plus one let the step run out and start the next
        // screen.
        idle(Integer.parseInt(left) + 1);
        // The recorded list grows across the whole screen: the pause cue, the continue cue, then
        // the cue spoken as the step ends.
        assertEquals("[Pause, Continue, Rest. Exercise z63]", voice.getSpokenTextList().toString());
        step = next(step, P + 2);
        assertEquals("Exercise z63", text(step, R.id.titulo));
        assertEquals("Get ready", text(step, R.id.textPausa));

        // The right and left buttons move between steps without waiting: P2 goes forward to M2,
        // back to P2, then forward again.
        step.findViewById(R.id.right).performClick();
        step = next(step, W + 2);
        step.findViewById(R.id.left).performClick();
        step = next(step, P + 2);
        step.findViewById(R.id.right).performClick();
        step = next(step, W + 2);
        // Each pass lets one M step run out in 36 s into the next P screen, then lets that P
        // screen run out in 26 s into the next M, covering steps 3 to 7.
        for (int k = 3; k <= 7; k++) {
            idle(36);
            step = next(step, P + k);
            idle(26);
            step = next(step, W + k);
        }
        // After M7 the chain goes to P15 and then M15, the last step.
        idle(36);
        step = next(step, P + 15);
        assertEquals("Exercise z92", text(step, R.id.titulo));
        idle(26);
        step = next(step, W + 15);
        // On the last step the right button and row ejer9 are hidden.
        assertEquals(View.GONE, step.findViewById(R.id.right).getVisibility());
        assertEquals(View.GONE, step.findViewById(R.id.ejer9).getVisibility());
        idle(36);
        // When the last step runs out, its timer shows End and no screen is started.
        assertEquals("End", text(step, R.id.timer));
        assertNull(shadowOf(step).getNextStartedActivity());
        // voice() is called again to get the TextToSpeech instance built most recently; from there
        // continue speaks only End.
        voice = voice();
        step.findViewById(R.id.continuar).performClick();
        idle(1);
        assertEquals("[End]", voice.getSpokenTextList().toString());

        // Close opens a dialog whose buttonSalir leads back to Cl5Act; that screen's close then
        // leads to the class list.
        step.findViewById(R.id.buttonClose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonSalir).performClick();
        clase = next(step, Cl5Act.class);

        clase.findViewById(R.id.buttonClose).performClick();
        Activity classes = next(clase, RutinasSinEquipActivity.class);
        // The class list must hold 24 entries, and back from it must start MainActivity.
        assertEquals(24, ((RecyclerView) classes.findViewById(R.id.recicladort)).getAdapter().getItemCount());
        classes.onBackPressed();
        next(classes, MainActivity.class);
    }

    @Test
    public void classOneOpensAMuscleRoutine() {
        // Position 0 opens Cl1Act, whose list has seven rows. Row 3 opens C1ActM4, and that
        // routine's countdown opens class M1 in package M4.w.
        Activity chooser = next(tapClass(0), Cl1Act.class);
        RecyclerView list = chooser.findViewById(R.id.reciclador);
        assertEquals(7, list.getAdapter().getItemCount());
        tapRow(list, 3);
        Activity routine = next(chooser, C1ActM4.class);
        assertEquals("Muscle group 5", text(routine, R.id.titulo));
        routine.findViewById(R.id.continuar).performClick();
        idle(11);
        assertEquals("Exercise z20", text(next(routine, "com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M4.w.M1"), R.id.titulo));
    }

    @Test
    public void classFourteenRunsTheExercisesOfTheClassBeforeIt() {
        Activity clase = next(tapClass(13), Cl14Act.class);
        assertEquals("Class 14", text(clase, R.id.titulo));
        assertEquals("Exercise z105", text(clase, R.id.text15));
        clase.findViewById(R.id.continuar).performClick();
        idle(11);
        Activity step = next(clase, "com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M1");
        assertEquals("Exercise z22", text(step, R.id.titulo));
        // The info button's dialog must list, in its first row, the same exercise that the step
        // shows as its title.
        step.findViewById(R.id.buttonInfoClases).performClick();
        TextView first = ShadowDialog.getLatestDialog().findViewById(R.id.text01);
        assertEquals("Exercise z22", first.getText().toString());
    }

    @Test
    public void aPremiumClassOpensOnlyForSubscribers() {
        // Without a subscription, position 7 leads to VideoRecClases1 with its video button
        // disabled.
        Activity gate = next(tapClass(7), VideoRecClases1.class);
        assertEquals("No video available now", text(gate, R.id.status));
        assertFalse(gate.findViewById(R.id.buttonVideo).isEnabled());

        // Once the yearlyId flag is stored in the MyPrfTRX preferences, the same tap must open
        // Cl8Act instead.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrfTRX", 0).edit()
                .putBoolean(SubsActivity.yearlyId, true).commit();
        next(tapClass(7), Cl8Act.class);
    }

    @Test
    public void voiceOffInTheSettingsSilencesTheCues() {
        Activity clase = next(tapClass(1), Cl2Act.class);
        clase.findViewById(R.id.buttonEditar).performClick();
        Activity settings = next(clase, UserSettingsActivity.class);
        // The switch in the settings screen turns voice off. The class screen's cues and the first
        // step's pause, continue and right taps must then record nothing.
        settings.findViewById(R.id.switchVoz).performClick();
        ShadowTextToSpeech classVoice = voice();

        clase.findViewById(R.id.continuar).performClick();
        idle(11);
        Activity step = next(clase, "com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w.M1");
        ShadowTextToSpeech stepVoice = voice();
        step.findViewById(R.id.pausa).performClick();
        step.findViewById(R.id.continuar).performClick();
        step.findViewById(R.id.right).performClick();
        idle(1);
        assertTrue(classVoice.getSpokenTextList().isEmpty());
        assertTrue(stepVoice.getSpokenTextList().isEmpty());
    }

    @Test
    public void voiceOffStaysOffWhenARestStepIsContinuedToItsEnd() {
        // Here voz is stored false directly rather than through the settings screen. P15, paused
        // and continued, must run to its end silently and still open M15.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("voz", false).commit();
        Activity rest = Robolectric.buildActivity(P15.class).setup().get();
        ShadowTextToSpeech voice = voice();
        rest.findViewById(R.id.pausa).performClick();
        rest.findViewById(R.id.continuar).performClick();
        idle(60);
        assertTrue(voice.getSpokenTextList().isEmpty());
        next(rest, W + 15);
    }

    @Test
    public void continueTappedWhileARestRunsOpensTheNextStepOnce() {
        Activity rest = Robolectric.buildActivity(P15.class).setup().get();
        // A continue tap while the P15 countdown runs must start M15 exactly once: one Intent
        // after 30 s, and none on a second read.
        rest.findViewById(R.id.continuar).performClick();
        idle(30);
        next(rest, W + 15);
        assertNull(shadowOf(rest).getNextStartedActivity());
    }

    @Test
    public void aPauseInTheLastTickOfARestKeepsItsScreen() {
        Activity rest = Robolectric.buildActivity(P15.class).setup().get();
        // Idles to 50 ms short of 25 seconds, which the test treats as inside the countdown's last
        // tick. A pause tap there must keep the screen from starting the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25000 - 50));
        rest.findViewById(R.id.pausa).performClick();
        idle(1);
        assertNull(shadowOf(rest).getNextStartedActivity());
    }

    @Test
    public void aPausedStepKeepsItsGifStillWhenTheScreenReturns() {
        ActivityController<P15> controller = Robolectric.buildActivity(P15.class).setup();
        // The Glide load is cleared and a two-frame AnimationDrawable is put in its place, so the
        // test controls the drawable.
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(Color.RED), 100);
        animation.addFrame(new ColorDrawable(Color.BLUE), 100);
        GifImageView gif = controller.get().findViewById(R.id.gifImageView);
        Glide.with(controller.get()).clear(gif);
        gif.setImageDrawable(animation);
        controller.get().findViewById(R.id.pausa).performClick();
        // After a pause tap and a full stop, restart and resume cycle, the animation must not be
        // running.
        controller.pause().stop().restart().start().resume();
        assertFalse(animation.isRunning());
    }

    @Test
    public void leavingARestThroughTheCloseDialogClosesIt() {
        // Salir in the close dialog of P10 must start C1ActM2, finish the step and dismiss the
        // dialog.
        Activity rest = Robolectric.buildActivity(com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P10.class).setup().get();
        rest.findViewById(R.id.buttonClose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttonSalir).performClick();
        next(rest, C1ActM2.class);
        assertTrue(rest.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theStartCountdownWaitsWhileTheSettingsAreOpen() {
        Activity clase = next(tapClass(1), Cl2Act.class);
        // Continue starts the start countdown, and opening the settings right away must hold it,
        // so nothing is started after 11 s.
        clase.findViewById(R.id.continuar).performClick();
        clase.findViewById(R.id.buttonEditar).performClick();
        next(clase, UserSettingsActivity.class);
        idle(11);
        assertNull(shadowOf(clase).getNextStartedActivity());
    }

    @Test
    public void theStartCountdownWaitsWhileTheMenuIsOpen() {
        Activity clase = next(tapClass(1), Cl2Act.class);
        clase.findViewById(R.id.continuar).performClick();
        // Opening the menu right after continue must likewise hold the countdown.
        clase.findViewById(R.id.buttonMenu).performClick();
        idle(11);
        assertNull(shadowOf(clase).getNextStartedActivity());
    }
}
