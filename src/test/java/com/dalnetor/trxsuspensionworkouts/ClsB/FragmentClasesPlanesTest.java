/*
 * Checks that rows of the list in the "Plans" tab start their plan screens. Row 5 must start a
 * different screen once the "MyPrfTRX" preferences hold the yearly subscription flag.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnetor.trxsuspensionworkouts.Ent.R7.Rutina7Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R9.Rutina9Activity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.dalnetor.trxsuspensionworkouts.TestScreens;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecRutina1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FragmentClasesPlanesTest {

    private static String open(MainActivity main, int row) {
        // The list is looked up inside the tab labelled "Plans" rather than in the activity as a
        // whole.
        RecyclerView list = TestScreens.tab(main, "Plans").findViewById(R.id.recicladort);
        // Measuring and laying the list out creates its row view holders. A row outside the 4000
        // px area gives null and the click throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The started intent is consumed here, so each call reads only the screen its own tap
        // started.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void planRowsOpenTheirPlansAndThePremiumPlanStaysBehindItsGate() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Rutina7Activity.class.getName(), open(main, 3));
        assertEquals(VideoRecRutina1.class.getName(), open(main, 5));
        // Only test code may set a subscription flag: the billing stand-in never does.
        main.getSharedPreferences("MyPrfTRX", 0).edit().putBoolean(SubsActivity.yearlyId, true).commit();
        // main was created before the flag was set, so the gate must read the flag at tap time.
        assertEquals(Rutina9Activity.class.getName(), open(main, 5));
    }
}
