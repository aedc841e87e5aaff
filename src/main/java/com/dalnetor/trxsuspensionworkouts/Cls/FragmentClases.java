/*
 * Hosts the class list and a bottom banner ad. onCreateView inflates the layout, sets up the ads
 * SDK, hides or shows the banner container from the monthly subscription flag, posts loadBanner to
 * run after layout, and attaches an AdapterCls to a single-column RecyclerView. The lifecycle
 * methods pass pause, resume and destroy on to the banner once it exists. The banner's size is
 * worked out from the container's measured width.
 */
package com.dalnetor.trxsuspensionworkouts.Cls;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class FragmentClases extends Fragment {


    private RecyclerView recicladort;
    private GridLayoutManager layoutManagerc;
    private AdapterCls adaptadort;

    /**
     * Has the same value as AdapterCls.PREF_FILE, so both classes see one set of subscription
     * flags.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }
    /**
     * Stays null until the posted loadBanner runs, which is why the lifecycle methods check it
     * first.
     */
    private AdView adView;

    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    private static final String TAG = "MyActivity";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragmento_rutinas, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device ids as test devices for ad requests made after this call.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = vista.findViewById(R.id.ad_view_container);

        // Only the monthly flag controls the container's visibility. The posted loadBanner still
        // runs in either case, so a banner is requested even into a hidden container.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        recicladort=(RecyclerView) vista.findViewById(R.id.recicladort);

        // A span count of 1 with vertical orientation gives a plain single-column list.
        layoutManagerc = new GridLayoutManager(getContext(),1,RecyclerView.VERTICAL,false);
        recicladort.setLayoutManager(layoutManagerc);

        // getContext() is the host Activity here, which AdapterCls needs for showing
        // interstitials.
        adaptadort =new AdapterCls(getContext());
        recicladort.setAdapter(adaptadort);
        return vista;
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and in onResume it is resumed after
        // super.onResume.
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
        adView = new AdView(requireContext());

        adView.setAdUnitId(AD_UNIT_ID);
        // Any earlier view in the container is removed first, so only one banner is attached at a
        // time.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This reads 0 if the container has not been laid out, or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // With no measured width, the full screen width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp because the adaptive size call expects a width in dp. For
        // example, 1080 px at density 2.75 gives 392.7, which the cast truncates to 392.
        int adWidth = (int) (adWidthPixels / density);

        // The returned banner size has the given width and a height chosen for the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public FragmentClases(){

    }
}
