/*
 * Checks the subscription screen against a BillingClient that reports no owned subscriptions and
 * refuses every purchase. Opening the screen must clear a flag stored earlier. A monthly purchase
 * attempt must show the not-possible status and leave all three flags false.
 */
package com.dalnetor.trxsuspensionworkouts.Subs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.dalnetor.trxsuspensionworkouts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubsActivityTest {

    @Test
    public void purchaseAnswersUnpaidAndTheFlagsStayFalse() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrfTRX", 0);
        // A flag left from a lapsed subscription is cleared by what billing answers.
        prefs.edit().putBoolean(SubsActivity.yearlyId, true).commit();
        SubsActivity subs = Robolectric.buildActivity(SubsActivity.class).setup().get();
        // The default is true, so a missing key would fail the check, and only a stored false
        // passes.
        assertFalse(prefs.getBoolean(SubsActivity.yearlyId, true));

        subs.findViewById(R.id.buttonMonthly).performClick();
        assertEquals(subs.getString(R.string.subs_not_possible), ((TextView) subs.findViewById(R.id.status)).getText().toString());
        for (String id : new String[] {SubsActivity.monthlyId, SubsActivity.biyearlyId, SubsActivity.yearlyId}) {
            // Passing the id as the message names the flag that failed.
            assertFalse(id, prefs.getBoolean(id, true));
        }
    }
}
