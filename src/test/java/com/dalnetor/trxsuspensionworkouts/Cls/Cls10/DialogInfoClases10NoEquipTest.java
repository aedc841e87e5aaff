/*
 * Builds a bare Activity, lets DialogInfoClases10NoEquip show its dialog on it, and checks what
 * that dialog holds. The first and tenth exercise rows must carry their titles and the eleventh
 * row must be hidden. The first row's gif must end up as a Glide GifDrawable, and the close button
 * must dismiss the dialog.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.TestScreens;
import com.felipecsl.gifimageview.library.GifImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogInfoClases10NoEquipTest {

    @Test
    public void showsTheClassRowsWithTheirGifs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The constructor alone puts the dialog on screen; the instance is dropped and the dialog
        // is fetched through ShadowDialog instead.
        new DialogInfoClases10NoEquip(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Exercise z01", ((TextView) dialog.findViewById(R.id.text01)).getText().toString());
        assertEquals("Exercise z43", ((TextView) dialog.findViewById(R.id.text10)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.layoutEjer11).getVisibility());
        GifImageView gif = dialog.findViewById(R.id.gif01);
        // The drawable type is checked only after TestScreens.waitForImage has returned for this
        // view.
        TestScreens.waitForImage(gif);
        assertTrue(gif.getDrawable() instanceof GifDrawable);
        dialog.findViewById(R.id.buttonCerrar).performClick();
        assertTrue(!dialog.isShowing());
    }
}
