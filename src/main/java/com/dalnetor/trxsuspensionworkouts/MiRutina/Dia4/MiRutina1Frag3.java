/*
 * Shows a single-column list of exercise entries with an adaptive banner ad underneath, and opens
 * a detail screen when an entry is tapped. onCreateView inflates the layout, configures the ads
 * SDK, hides or shows the ad container from a stored subscription flag, and defers banner loading
 * until the container can be measured. It then wires a RecyclerAdapter3 to the wordsList field and
 * fills that list. A tap copies the chosen entry's fields into the "spWords" preferences and
 * starts WordActivity. The adView field is created lazily by loadBanner and is then paused,
 * resumed and destroyed by the lifecycle overrides.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter.RecyclerAdapter3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag3 extends Fragment implements RecyclerAdapter3.ClickListener {

    /**
     * Tag for the Log.d call that records the ads SDK version when the view is created.
     */
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit passed to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the preference file that holds the subscription flags read and written by the
     * helpers below.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Reads through the application context in mode 0 (MODE_PRIVATE), so it must only be called
     * while the fragment is attached; getContext() is null otherwise.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Opens the same file as getPreferenceObject and returns a fresh editor, so each call starts
     * with no pending edits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never written reads as false, which onCreateView treats as not subscribed, so
     * the ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String KEY_NAME) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(KEY_NAME, false);
    }
    /**
     * commit() writes synchronously on the calling thread; its boolean success result is not
     * checked.
     */
    public void saveSubscribeItemValueToPref(String KEY_NAME, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(KEY_NAME, value);
        editor.commit();
    }

    private Context mContext;


    /**
     * Receives wordsList at construction and reports taps back through itemClicked once
     * setListener(this) has been called.
     */
    RecyclerAdapter3 mRecyclerAdapter;

    /**
     * Opened in onCreateView on the "spWords" file and used by itemClicked to pass the tapped
     * entry to WordActivity.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Row order here is display order, so the position given to itemClicked indexes straight into
     * this list.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        final View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container,
                false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization; the banner
        // request in loadBanner can be made before it finishes.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device id as a test device for every ad request made afterwards.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = view.findViewById(R.id.ad_view_container);


        // A true value under SubsActivity.monthlyId only hides the container; the banner below is
        // still created and loaded, and visibility alone decides whether it is seen.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() runs loadBanner in a later UI-thread message, by which point the container has
        // usually been laid out, so getAdSize can read its real width instead of zero.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });



        // Opened before the adapter is wired so that a tap can never reach itemClicked with this
        // field still null.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter3(getContext(), wordsList);
        // Rows are all built from one list whose length does not change after prepareWordsList, so
        // the RecyclerView can skip re-measuring itself when items change.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // The list is filled after setAdapter and no change notification follows; this still runs
        // before the view is returned, which is before the first layout pass.
        prepareWordsList();



        return view;
    }



    /**
     * Reads the tapped entry, copies its six fields under fixed keys, then opens WordActivity. The
     * Intent carries no extras, so these preference keys are the only hand-off.
     */
    @Override
    public void itemClicked(View view, int position) {
        // Throws if the position is outside wordsList; the adapter must only report positions of
        // rows it built from this list.
        Word w = wordsList.get(position);

        int word = w.getWord();
        int pos = w.getPartOfSpeech();
        String gif = w.getGif();
        int textId = w.getTexto();
        String editText = w.getEditText();
        String youtube = w.getVideo();

        mEditor = mSharedPreferences.edit();

        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", textId);
        mEditor.putString("editText", editText);
        mEditor.putString("video", youtube);

        // commit() finishes writing before startActivity below, so the new activity never starts
        // ahead of the stored values.
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    /**
     * Appends every entry in a fixed order; each one reuses R.string.musculo_12 as its third
     * argument and carries a unique "Dia4Ejer_3_" tag as its last.
     */
    private void prepareWordsList() {

        // For this entry and the twelve that follow, the same string id is passed in both the
        // second and fifth positions.
        Word w = new Word("zo6UENcKIsg",
                R.string.trx_01, R.string.musculo_12, Gifs.trx_01,
                R.string.trx_01,
                "Dia4Ejer_3_1");
        wordsList.add(w);

        w = new Word("k7OD8v9VTC8",
                R.string.trx_06, R.string.musculo_12, Gifs.trx_06,
                R.string.trx_06,
                "Dia4Ejer_3_2");
        wordsList.add(w);

        w = new Word("s-ImSgX1Fl4",
                R.string.trx_07, R.string.musculo_12, Gifs.trx_07,
                R.string.trx_07,
                "Dia4Ejer_3_3");
        wordsList.add(w);

        w = new Word("puC1GZkIyxA",
                R.string.trx_08, R.string.musculo_12, Gifs.trx_08,
                R.string.trx_08,
                "Dia4Ejer_3_4");
        wordsList.add(w);

        w = new Word("YzOvnvRDBLQ",
                R.string.trx_09, R.string.musculo_12, Gifs.trx_09,
                R.string.trx_09,
                "Dia4Ejer_3_5");
        wordsList.add(w);

        w = new Word("X4llxIUyG6s",
                R.string.trx_10, R.string.musculo_12, Gifs.trx_10,
                R.string.trx_10,
                "Dia4Ejer_3_6");
        wordsList.add(w);

        w = new Word("Fk57kheTfgQ",
                R.string.trx_11, R.string.musculo_12, Gifs.trx_11,
                R.string.trx_11,
                "Dia4Ejer_3_7");
        wordsList.add(w);

        w = new Word("0ClPx1LCoBg",
                R.string.trx_12, R.string.musculo_12, Gifs.trx_12,
                R.string.trx_12,
                "Dia4Ejer_3_8");
        wordsList.add(w);

        w = new Word("fb1c0VB7pAc",
                R.string.trx_14, R.string.musculo_12, Gifs.trx_14,
                R.string.trx_14,
                "Dia4Ejer_3_9");
        wordsList.add(w);

        w = new Word("1vX7DHlMyOo",
                R.string.trx_15, R.string.musculo_12, Gifs.trx_15,
                R.string.trx_15,
                "Dia4Ejer_3_10");
        wordsList.add(w);

        w = new Word("66fminpAxmw",
                R.string.trx_20, R.string.musculo_12, Gifs.trx_20,
                R.string.trx_20,
                "Dia4Ejer_3_12");
        wordsList.add(w);

        w = new Word("WNcOTAtM6n4",
                R.string.trx_21, R.string.musculo_12, Gifs.trx_21,
                R.string.trx_21,
                "Dia4Ejer_3_13");
        wordsList.add(w);

        w = new Word("UzcNo31MqDY",
                R.string.trx_26, R.string.musculo_12, Gifs.trx_26,
                R.string.trx_26,
                "Dia4Ejer_3_14");
        wordsList.add(w);

        // From this entry to the end, the fifth argument is the matching Desc_ string id rather
        // than a repeat of the second.
        w = new Word("Y7G1Vp_f314",
                R.string.z04, R.string.musculo_12, Gifs.z04,
                R.string.Desc_z04,
                "Dia4Ejer_3_15");
        wordsList.add(w);

        w = new Word("nRtDrd__ibI",
                R.string.z05, R.string.musculo_12, Gifs.z05,
                R.string.Desc_z05,
                "Dia4Ejer_3_16");
        wordsList.add(w);

        w = new Word("setxD5B4_Sk",
                R.string.z06, R.string.musculo_12, Gifs.z06,
                R.string.Desc_z06,
                "Dia4Ejer_3_17");
        wordsList.add(w);


        w = new Word("OzBfHyk3uvc",
                R.string.z08, R.string.musculo_12, Gifs.z08,
                R.string.Desc_z08,
                "Dia4Ejer_3_18");
        wordsList.add(w);

        w = new Word("L-LGD9r77wg",
                R.string.z09, R.string.musculo_12, Gifs.z09,
                R.string.Desc_z09,
                "Dia4Ejer_3_19");
        wordsList.add(w);

        w = new Word("dCf5YExPDwE",
                R.string.z10, R.string.musculo_12, Gifs.z10,
                R.string.Desc_z10,
                "Dia4Ejer_3_20");
        wordsList.add(w);

        w = new Word("voRLqCVuFsA",
                R.string.z12, R.string.musculo_12, Gifs.z12,
                R.string.Desc_z12,
                "Dia4Ejer_3_21");
        wordsList.add(w);

        w = new Word("GdptS7IsEnQ",
                R.string.z13, R.string.musculo_12, Gifs.z13,
                R.string.Desc_z13,
                "Dia4Ejer_3_22");
        wordsList.add(w);

        w = new Word("mb20Un3wPSY",
                R.string.z14, R.string.musculo_12, Gifs.z14,
                R.string.Desc_z14,
                "Dia4Ejer_3_23");
        wordsList.add(w);

        w = new Word("SzlE8B9SV6U",
                R.string.z15, R.string.musculo_12, Gifs.z15,
                R.string.Desc_z15,
                "Dia4Ejer_3_24");
        wordsList.add(w);

        w = new Word("Nevs3w-r_bs",
                R.string.z16, R.string.musculo_12, Gifs.z16,
                R.string.Desc_z16,
                "Dia4Ejer_3_25");
        wordsList.add(w);

        w = new Word("cGd6TOb4q1I",
                R.string.z20, R.string.musculo_12, Gifs.z20,
                R.string.Desc_z20,
                "Dia4Ejer_3_26");
        wordsList.add(w);

        w = new Word("R4repvKqAmw",
                R.string.z33, R.string.musculo_12, Gifs.z33,
                R.string.Desc_z33,
                "Dia4Ejer_3_27");
        wordsList.add(w);

        w = new Word("GzjEFH4ioqY",
                R.string.z39, R.string.musculo_12, Gifs.z39,
                R.string.Desc_z39,
                "Dia4Ejer_3_28");
        wordsList.add(w);

        w = new Word("Gd_n6VHpwJQ",
                R.string.z45, R.string.musculo_12, Gifs.z45,
                R.string.Desc_z45,
                "Dia4Ejer_3_29");
        wordsList.add(w);

        w = new Word("udBYUk9Hyro",
                R.string.z46, R.string.musculo_12, Gifs.z46,
                R.string.Desc_z46,
                "Dia4Ejer_3_30");
        wordsList.add(w);

        w = new Word("D7rwphgy1kY",
                R.string.z47, R.string.musculo_12, Gifs.z47,
                R.string.Desc_z47,
                "Dia4Ejer_3_31");
        wordsList.add(w);

        w = new Word("8BLeDR1QCwc",
                R.string.z48, R.string.musculo_12, Gifs.z48,
                R.string.Desc_z48,
                "Dia4Ejer_3_32");
        wordsList.add(w);

        w = new Word("P7nsub4t6AE",
                R.string.z49, R.string.musculo_12, Gifs.z49,
                R.string.Desc_z49,
                "Dia4Ejer_3_33");
        wordsList.add(w);

        w = new Word("ZCYXlIwMCVw",
                R.string.z50, R.string.musculo_12, Gifs.z50,
                R.string.Desc_z50,
                "Dia4Ejer_3_34");
        wordsList.add(w);

        w = new Word("_GCwqq-gKc4",
                R.string.z51, R.string.musculo_12, Gifs.z51,
                R.string.Desc_z51,
                "Dia4Ejer_3_35");
        wordsList.add(w);

        w = new Word("aKRixbyS1wE",
                R.string.z53, R.string.musculo_12, Gifs.z53,
                R.string.Desc_z53,
                "Dia4Ejer_3_36");
        wordsList.add(w);

        w = new Word("8bOE-awwvdc",
                R.string.z62, R.string.musculo_12, Gifs.z62,
                R.string.Desc_z62,
                "Dia4Ejer_3_37");
        wordsList.add(w);

        w = new Word("BCW8kgr8D9c",
                R.string.z65, R.string.musculo_12, Gifs.z65,
                R.string.Desc_z65,
                "Dia4Ejer_3_38");
        wordsList.add(w);

        w = new Word("DAgKBDxyKpc",
                R.string.z66, R.string.musculo_12, Gifs.z66,
                R.string.Desc_z66,
                "Dia4Ejer_3_39");
        wordsList.add(w);

        w = new Word("mW9Pqq1JOgg",
                R.string.z67, R.string.musculo_12, Gifs.z67,
                R.string.Desc_z67,
                "Dia4Ejer_3_40");
        wordsList.add(w);

        w = new Word("ZOJA0dN1yUw",
                R.string.z68, R.string.musculo_12, Gifs.z68,
                R.string.Desc_z68,
                "Dia4Ejer_3_41");
        wordsList.add(w);

        w = new Word("KgbXYG50FC0",
                R.string.z69, R.string.musculo_12, Gifs.z69,
                R.string.Desc_z69,
                "Dia4Ejer_3_42");
        wordsList.add(w);

        w = new Word("loYlX3awwt0",
                R.string.z70, R.string.musculo_12, Gifs.z70,
                R.string.Desc_z70,
                "Dia4Ejer_3_43");
        wordsList.add(w);

        w = new Word("oJr-W97tVWc",
                R.string.z71, R.string.musculo_12, Gifs.z71,
                R.string.Desc_z71,
                "Dia4Ejer_3_44");
        wordsList.add(w);

        w = new Word("WG-n88Uwyls",
                R.string.z72, R.string.musculo_12, Gifs.z72,
                R.string.Desc_z72,
                "Dia4Ejer_3_45");
        wordsList.add(w);

        w = new Word("RbeZLKiAk50",
                R.string.z74, R.string.musculo_12, Gifs.z74,
                R.string.Desc_z74,
                "Dia4Ejer_3_46");
        wordsList.add(w);

        w = new Word("5P_54Ds7-D4",
                R.string.z76, R.string.musculo_12, Gifs.z76,
                R.string.Desc_z76,
                "Dia4Ejer_3_47");
        wordsList.add(w);

        w = new Word("1uZfCPPS5Hk",
                R.string.z77, R.string.musculo_12, Gifs.z77,
                R.string.Desc_z77,
                "Dia4Ejer_3_48");
        wordsList.add(w);

        w = new Word("P4JLDGwpY1w",
                R.string.z78, R.string.musculo_12, Gifs.z78,
                R.string.Desc_z78,
                "Dia4Ejer_3_49");
        wordsList.add(w);

        w = new Word("p4_2zLcvmLY",
                R.string.z79, R.string.musculo_12, Gifs.z79,
                R.string.Desc_z79,
                "Dia4Ejer_3_50");
        wordsList.add(w);

        w = new Word("4uAg63GuC1I",
                R.string.z82, R.string.musculo_12, Gifs.z82,
                R.string.Desc_z82,
                "Dia4Ejer_3_51");
        wordsList.add(w);

        w = new Word("e84sxfF4Uv0",
                R.string.z84, R.string.musculo_12, Gifs.z84,
                R.string.Desc_z84,
                "Dia4Ejer_3_52");
        wordsList.add(w);

        w = new Word("zVGzY3E61rs",
                R.string.z85, R.string.musculo_12, Gifs.z85,
                R.string.Desc_z85,
                "Dia4Ejer_3_53");
        wordsList.add(w);

        w = new Word("C3TrNDt-qIY",
                R.string.z87, R.string.musculo_12, Gifs.z87,
                R.string.Desc_z87,
                "Dia4Ejer_3_54");
        wordsList.add(w);

        // Last entry, so it is also the last row shown in the list.
        w = new Word("1N6IO0p89mQ",
                R.string.z90, R.string.musculo_12, Gifs.z90,
                R.string.Desc_z90,
                "Dia4Ejer_3_55");
        wordsList.add(w);

    }


    /**
     * Pauses the banner before the superclass call; the null check covers a pause that arrives
     * before the posted loadBanner has run.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Resumes the banner only after the superclass call, the reverse of the order used in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the current banner; any earlier AdView was already destroyed by loadBanner when
        // it was replaced.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Begin loading the banner ad.
     */

    private void loadBanner() {

        // Any previous AdView is destroyed and a fresh one is created on each call. Clearing the
        // container first keeps exactly one banner in it, and the field then points at the view
        // that lifecycle callbacks pause, resume and destroy.
        if (adView != null) {
            adView.destroy();
        }
        // requireContext() throws if the fragment has been detached by the time the posted
        // Runnable runs.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the AdView is added to the container and before loadAd, and
        // it must be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Built with default settings; the test-device configuration set in onCreateView still
        // applies to it.
        AdRequest adRequest = new AdRequest.Builder().build();


        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units and asks the SDK for
     * an anchored adaptive banner sized for the current orientation.
     */
    private AdSize getAdSize() {

        // The display metrics supply both the density and the screen-width fallback used below.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's laid-out width is preferred, so the banner matches the space it actually
        // occupies.
        float adWidthPixels = adContainerView.getWidth();


        // A width of zero means the container has not been measured yet, so the full screen width
        // is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates: a 1080-pixel width at density 2.625 gives 411.43, which becomes 411
        // dp.
        int adWidth = (int) (adWidthPixels / density);



        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }


}
