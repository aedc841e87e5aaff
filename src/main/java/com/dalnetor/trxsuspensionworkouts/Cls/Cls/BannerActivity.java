/*
 * Puts an adaptive anchored banner into the layout's ad_view_container and ties it to the screen's
 * lifecycle. A subclass calls banner() after setContentView, because banner() looks the container
 * up by id. banner() hides the container for monthly subscribers and posts loadBanner, which
 * creates the AdView and sizes it to the container's width. Until that posted call runs, adView is
 * null, so each lifecycle hook checks it first.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

/**
 * A workout screen with a banner in its ad_view_container, as the routines' own screens have:
 * hidden for monthly subscribers, paused, resumed and destroyed with the screen.
 */
public abstract class BannerActivity extends AppCompatActivity {

    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * A key that was never written reads as false, so the user counts as unsubscribed until true
     * is stored under itemId.
     */
    protected boolean getSubscribeItemValueFromPref(String itemId) {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).getBoolean(itemId, false);
    }

    /** Sets the banner up once the layout is set; it loads after layout, when its width is known. */
    protected void banner() {
        MobileAds.initialize(this, initializationStatus -> {
        });
        adContainerView = findViewById(R.id.ad_view_container);
        adContainerView.setVisibility(getSubscribeItemValueFromPref(SubsActivity.monthlyId) ? View.GONE : View.VISIBLE);
        // Posting delays loadBanner until after the pending layout pass, so the container usually
        // has its measured width by then.
        adContainerView.post(this::loadBanner);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        float adWidthPixels = adContainerView.getWidth() == 0 ? outMetrics.widthPixels : adContainerView.getWidth();
        // The width is converted from pixels to dp: 1080 px at density 2.75 gives 392.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / outMetrics.density)));
        adView.loadAd(new AdRequest.Builder().build());
    }
}
