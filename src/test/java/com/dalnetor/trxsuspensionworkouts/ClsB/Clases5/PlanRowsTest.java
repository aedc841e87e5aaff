/*
 * Checks under Robolectric that routine info dialogs fill their fifteen exercise rows and hide the
 * unused ones. It also checks that tapping a row on two day screens starts a detail screen
 * carrying that row's title and video extras, and that a rest screen speaks the right exercise
 * name. The three id arrays turn a 1-based row number into its name, seconds and layout views.
 * assertRows always reads the most recently shown dialog, so each dialog has to be built right
 * before its own assertRows call.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_2.pause.Pause_15;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_6.Clase5Nivel1Entreno6;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_2.DialogInfoClases5Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_10.Clase6Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_13.DialogInfoClases6Nivel1Entreno13;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_3.DialogInfoClases6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_11.DialogInfoClases6Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class PlanRowsTest {

    /**
     * Index i holds the exercise-name view of row i+1. TEXTS, SECS and LAYOUTS share this
     * indexing, so each must keep exactly fifteen ids in row order.
     */
    private static final int[] TEXTS = {R.id.text01, R.id.text02, R.id.text03, R.id.text04, R.id.text05, R.id.text06,
            R.id.text07, R.id.text08, R.id.text09, R.id.text10, R.id.text11, R.id.text12, R.id.text13, R.id.text14, R.id.text15};
    private static final int[] SECS = {R.id.secs01, R.id.secs02, R.id.secs03, R.id.secs04, R.id.secs05, R.id.secs06,
            R.id.secs07, R.id.secs08, R.id.secs09, R.id.secs10, R.id.secs11, R.id.secs12, R.id.secs13, R.id.secs14, R.id.secs15};
    private static final int[] LAYOUTS = {R.id.layoutEjer01, R.id.layoutEjer02, R.id.layoutEjer03, R.id.layoutEjer04,
            R.id.layoutEjer05, R.id.layoutEjer06, R.id.layoutEjer07, R.id.layoutEjer08, R.id.layoutEjer09,
            R.id.layoutEjer10, R.id.layoutEjer11, R.id.layoutEjer12, R.id.layoutEjer13, R.id.layoutEjer14, R.id.layoutEjer15};

    /** Row {@code row} of the latest dialog shows the exercise and seconds, and the rows after {@code rows} are hidden. */
    private static void assertRows(int rows, int row, String exercise, String seconds) {
        // getLatestDialog returns the last dialog shown. A dialog that was built but never shown
        // would leave the previous dialog here, and the checks would run against the wrong
        // routine.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // row is 1-based. A row of 0 indexes TEXTS[-1] and throws ArrayIndexOutOfBoundsException.
        assertEquals(exercise, ((TextView) dialog.findViewById(TEXTS[row - 1])).getText().toString());
        assertEquals(seconds, ((TextView) dialog.findViewById(SECS[row - 1])).getText().toString());
        // Every row is checked, not only the asserted one. With rows = 8, layouts 1 to 8 must be
        // VISIBLE and 9 to 15 GONE, and the message "row n" names the first row that differs.
        for (int i = 0; i < 15; i++) {
            assertEquals("row " + (i + 1), i < rows ? View.VISIBLE : View.GONE, dialog.findViewById(LAYOUTS[i]).getVisibility());
        }
    }

    @Test
    public void infoDialogsShowTheirRoutinesRows() {
        // A plain Activity is enough as the context, since the dialogs are built directly from it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // No show() call follows, so the constructor itself must show the dialog for
        // getLatestDialog to find it.
        new DialogInfoClases5Nivel1Entreno4(activity);
        assertRows(8, 1, "TRX exercise 17", "20");
        new DialogInfoClases5Nivel2Entreno2(activity);
        assertRows(10, 1, "TRX exercise 11", "40");
        new DialogInfoClases6Nivel1Entreno3(activity);
        // The checked row is the last visible one, row 8 of 8, so filling one row too few or too
        // many fails here.
        assertRows(8, 8, "TRX exercise 06", "20");
        new DialogInfoClases6Nivel3Entreno11(activity);
        // All fifteen rows are expected visible, so the loop expects no GONE layout at all.
        assertRows(15, 15, "TRX exercise 03", "40");
        new DialogInfoClases6Nivel1Entreno13(activity);
        assertRows(8, 8, "TRX exercise 15", "20");
    }

    @Test
    public void detailAndVoiceNameTheRightExercise() {
        Clase5Nivel1Entreno6 day = Robolectric.buildActivity(Clase5Nivel1Entreno6.class).setup().get();
        // layoutEjer10 is the tenth row. The detail that opens must carry that row's exercise, not
        // the exercise of a neighbouring row.
        day.findViewById(R.id.layoutEjer10).performClick();
        // getNextStartedActivity removes the intent it returns and gives null if nothing was
        // started.
        Intent detail = shadowOf(day).getNextStartedActivity();
        assertEquals("TRX exercise 03", detail.getStringExtra("titulo"));
        assertEquals("71elshiqis0", detail.getStringExtra("video"));
        Clase6Nivel1Entreno10 otherDay = Robolectric.buildActivity(Clase6Nivel1Entreno10.class).setup().get();
        otherDay.findViewById(R.id.layoutEjer01).performClick();
        assertEquals("TRX exercise 11", shadowOf(otherDay).getNextStartedActivity().getStringExtra("titulo"));

        Pause_15 rest = Robolectric.buildActivity(Pause_15.class).setup().get();
        // This is the engine the Pause_15 screen created during setup.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The stored init listener is called with SUCCESS so that the screen treats the engine as
        // ready before the tap.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // The left tap is expected to speak the exercise name, which the assertion reads back as
        // the last spoken text.
        rest.findViewById(R.id.left).performClick();
        assertEquals("TRX exercise 07", shadowOf(tts).getLastSpokenText());
    }
}
