package com.dalnetor.trxsuspensionworkouts.Subs;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.List;

/**
 * The Pro subscription: three plans, bought or restored through billing. Each plan's product id is
 * also the key of its boolean in the preferences file "MyPrfTRX", which every screen reads to hide
 * ads and unlock premium content; this screen is the only one that writes them, always from what
 * billing answers.
 */
public class SubsActivity extends AppCompatActivity {

    public static final String monthlyId = "trx_pro_monthly";
    public static final String biyearlyId = "trx_pro_biyearly";
    public static final String yearlyId = "trx_pro_yearly";

    public static final String PREF_FILE = "MyPrfTRX";

    private BillingClient billingClient;
    private TextView status;

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    public void saveSubscribeItemValueToPref(String itemId, boolean purchased) {
        getPreferenceEditObject().putBoolean(itemId, purchased).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subs);
        status = findViewById(R.id.status);
        billingClient = new BillingClient(this);
        findViewById(R.id.buttonMonthly).setOnClickListener(v -> buy(monthlyId));
        findViewById(R.id.buttonBiyearly).setOnClickListener(v -> buy(biyearlyId));
        findViewById(R.id.buttonYearly).setOnClickListener(v -> buy(yearlyId));
        findViewById(R.id.buttonRestore).setOnClickListener(v -> restore());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every visit, so a lapsed subscription is cleared.
        restore();
    }

    private void buy(String productId) {
        if (!billingClient.purchase(this, productId)) {
            status.setText(R.string.subs_not_possible);
        }
        restore();
    }

    private void restore() {
        List<String> owned = billingClient.queryOwnedSubscriptions();
        saveSubscribeItemValueToPref(monthlyId, owned.contains(monthlyId));
        saveSubscribeItemValueToPref(biyearlyId, owned.contains(biyearlyId));
        saveSubscribeItemValueToPref(yearlyId, owned.contains(yearlyId));
    }
}
