/*
 * Two Robolectric checks on the Datos screens. DetailActCls is built from an Intent carrying the
 * titulo, desc, gif and video extras and must show each of them. The two switches of
 * UserSettingsActivity must write the voz and pito booleans to the default SharedPreferences, the
 * same store the workout tests write.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Datos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.TestScreens;
import com.felipecsl.gifimageview.library.GifImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailAndSettingsTest {

    @Test
    public void detailShowsTheFourExtras() {
        // Gifs.z61 is passed as the gif extra. The video extra must appear inside the HTML loaded
        // into the WebView, as part of a youtube.com/embed URL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActCls.class)
                .putExtra("titulo", "Exercise z61").putExtra("desc", "Description of exercise z61")
                .putExtra("gif", Gifs.z61).putExtra("video", "KM56YRZ-RJ8");
        DetailActCls detail = Robolectric.buildActivity(DetailActCls.class, intent).setup().get();
        assertEquals("Exercise z61", ((TextView) detail.findViewById(R.id.titulo)).getText().toString());
        assertEquals("Description of exercise z61", ((TextView) detail.findViewById(R.id.texto)).getText().toString());
        GifImageView gif = detail.findViewById(R.id.imageGif);
        TestScreens.waitForImage(gif);
        assertTrue(gif.getDrawable() instanceof GifDrawable);
        WebView webView = detail.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("youtube.com/embed/KM56YRZ-RJ8"));
    }

    @Test
    public void settingsStoreVoiceAndWhistleWhereTheWorkoutsReadThem() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        UserSettingsActivity settings = Robolectric.buildActivity(UserSettingsActivity.class).setup().get();
        SwitchCompat voz = settings.findViewById(R.id.switchVoz);
        SwitchCompat pito = settings.findViewById(R.id.switchPito);
        // On a fresh preference store both switches start checked.
        assertTrue(voz.isChecked() && pito.isChecked());
        voz.performClick();
        // Each read passes the opposite default, so a pass proves the key was written. For pito
        // the true default means an untouched key also passes, which is what the test wants there.
        assertFalse(prefs.getBoolean("voz", true));
        assertTrue(prefs.getBoolean("pito", true));
        pito.performClick();
        assertFalse(prefs.getBoolean("pito", true));
        voz.performClick();
        // With false as the default, a second click on voz must store true.
        assertTrue(prefs.getBoolean("voz", false));
    }
}
