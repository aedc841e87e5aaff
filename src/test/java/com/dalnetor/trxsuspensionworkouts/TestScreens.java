package com.dalnetor.trxsuspensionworkouts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

/** What the tests need to drive the app's screens under Robolectric. */
public final class TestScreens {

    private TestScreens() {
    }

    /** Glide decodes on its own threads and delivers on the main looper: idle it until the image is in. */
    public static void waitForImage(ImageView view) {
        for (int i = 0; i < 200 && view.getDrawable() == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("Glide did not deliver an image", view.getDrawable());
    }
}
