package com.dalnetor.trxsuspensionworkouts;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** What the tests need to drive the app's screens under Robolectric. */
public final class TestScreens {

    private TestScreens() {
    }

    /** Shows the start screen's tab with this label, as a tap on its button does; returns the tab's view. */
    public static View tab(MainActivity main, String label) {
        LinearLayout bar = main.findViewById(R.id.bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (label.equals(((Button) bar.getChildAt(i)).getText().toString())) {
                bar.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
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
