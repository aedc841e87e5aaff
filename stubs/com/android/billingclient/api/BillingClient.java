/*
 * Stand-in for the app store's billing service, which is not on this host and which no registry
 * this build reaches serves. It always answers unpaid: nobody owns a subscription here and no
 * purchase can be made.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.List;

public class BillingClient {

    public BillingClient(Context context) {
    }

    /** The subscription product ids the user owns: none. */
    public List<String> queryOwnedSubscriptions() {
        return Collections.emptyList();
    }

    /** Starts the purchase of a product; returns whether it could start: never here. */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }
}
