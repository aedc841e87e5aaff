/*
 * Shows one day's exercise list in a single-column RecyclerView, with an anchored adaptive banner
 * ad above or below it that is hidden when the stored subscription flag is true. onCreateView
 * wires the adapter to wordsList and then fills that list from prepareWordsList, while the banner
 * is built later in a posted runnable once its container has a width. Tapping a row copies that
 * entry's fields into the "spWords" preferences file and then starts WordActivity with an Intent
 * that carries no extras. The ad view's pause, resume and destroy calls follow the fragment's own
 * lifecycle callbacks.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter.RecyclerAdapter5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag5 extends Fragment implements RecyclerAdapter5.ClickListener{

    private Context mContext;
    private RecyclerView mRecyclerView;

    /**
     * Tag used for the debug log line that prints the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Holds the banner; its laid-out width decides the width of the requested ad size.
     */
    private FrameLayout adContainerView;
    /**
     * Null until the first posted loadBanner call runs, which is why each lifecycle method checks
     * it before use.
     */
    private AdView adView;

    /**
     * Name of the preferences file that holds the subscription booleans, opened with mode 0, the
     * value of MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * The "spWords" file, assigned in onCreateView; itemClicked writes to it, so a click must come
     * after onCreateView.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced by a fresh editor on every click rather than reused between clicks.
     */
    private SharedPreferences.Editor mEditor;

    // SUBS
    private SharedPreferences getPreferenceObject() {
        // Requires the fragment to be attached, because getContext() returns null before attach
        // and after detach.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call hands back a new editor, so callers never share pending edits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * An absent key reads as false, so a user counts as unsubscribed until true has been saved
     * under that name.
     */
    public boolean getSubscribeItemValueFromPref(String item_name) {
        return getPreferenceObject().getBoolean(item_name, false);
    }
    /**
     * commit writes synchronously on the calling thread, so the value is stored before this method
     * returns.
     */
    public void saveSubscribeItemValueToPref(String item_name, boolean value) {
        SharedPreferences.Editor edit = getPreferenceEditObject();
        edit.putBoolean(item_name, value);
        edit.commit();
    }

    /**
     * Row order here matches adapter positions, and itemClicked indexes this list directly with
     * the clicked position.
     */
    private List<Word> wordsList;

    RecyclerAdapter5 mRecyclerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialization before the banner
        // load is posted.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Applies globally to later ad requests, not only to this fragment's banner.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());


        adContainerView = view.findViewById(R.id.ad_view_container);
        //Si estas subscrito no se muestra el banner
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // A separate file from PREF_FILE; it acts as the hand-off store between this list and
        // WordActivity.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);

        mRecyclerAdapter = new RecyclerAdapter5(getContext(), wordsList);

        // Tells the RecyclerView that adapter content changes do not alter its own size, letting
        // it skip re-measuring itself.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the grid out as a single column, so it reads as a plain vertical
        // list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Runs after setAdapter and no notify call follows, so rows appear only because the list
        // is filled before the first layout pass.
        prepareWordsList();

        return view;
    }

    @Override
    public void itemClicked(View view, int position) {

        // The position comes from the adapter; an index outside the list size would throw from
        // get.
        Word word = wordsList.get(position);

        int idWords = word.getWord();
        int posWords = word.getPartOfSpeech();
        String gif = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String videoWords = word.getVideo();

        // Each click overwrites the same six keys, so only the most recently tapped entry is kept
        // in the file.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", idWords);
        mEditor.putInt("pos", posWords);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", videoWords);
        // commit rather than apply makes the write finish before startActivity, so the next screen
        // never reads the previous entry.
        mEditor.commit();

        // No extras are attached; the chosen entry reaches the next screen only through the
        // "spWords" preferences.
        Intent i = new Intent(getContext(), WordActivity.class);
        startActivity(i);

    }

    /**
     * Appends a fixed set of entries in display order: 12 that pass the same trx string resource
     * as both second and fifth arguments, then 42 that pair a z resource with its Desc_z
     * counterpart. Every entry uses musculo_6 as the third argument, and each last string argument
     * is distinct across the whole list.
     */
    private void prepareWordsList() {

        Word word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_6, Gifs.trx_06, R.string.trx_06, "Dia6Ejer_5_1");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_6, Gifs.trx_07, R.string.trx_07, "Dia6Ejer_5_2");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_6, Gifs.trx_08, R.string.trx_08, "Dia6Ejer_5_3");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_6, Gifs.trx_09, R.string.trx_09, "Dia6Ejer_5_4");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_6, Gifs.trx_10, R.string.trx_10, "Dia6Ejer_5_5");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_6, Gifs.trx_12, R.string.trx_12, "Dia6Ejer_5_6");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_6, Gifs.trx_13, R.string.trx_13, "Dia6Ejer_5_7");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_6, Gifs.trx_14, R.string.trx_14, "Dia6Ejer_5_8");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_6, Gifs.trx_15, R.string.trx_15, "Dia6Ejer_5_9");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_6, Gifs.trx_16, R.string.trx_16, "Dia6Ejer_5_10");
        wordsList.add(word);

        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.musculo_6, Gifs.trx_25, R.string.trx_25, "Dia6Ejer_5_11");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_6, Gifs.trx_26, R.string.trx_26, "Dia6Ejer_5_12");
        wordsList.add(word);


        /////////////////           EJERCICIOS RANDOM
        word = new Word("qcRAk5ydfu0", R.string.z01, R.string.musculo_6, Gifs.z01, R.string.Desc_z01, "Dia6Ejer_5_5_z");
        // Marks where the second group of entries starts. That group numbers its last argument
        // from 5 upward with a "_z" suffix, so those keys never clash with the first group's 1 to
        // 12.
        wordsList.add(word);
        word = new Word("HPfyY8XATxo", R.string.z07, R.string.musculo_6, Gifs.z07, R.string.Desc_z07, "Dia6Ejer_5_6_z");
        wordsList.add(word);
        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_6, Gifs.z15, R.string.Desc_z15, "Dia6Ejer_5_7_z");
        wordsList.add(word);
        word = new Word("huQF5U68EGE", R.string.z19, R.string.musculo_6, Gifs.z19, R.string.Desc_z19, "Dia6Ejer_5_8_z");
        wordsList.add(word);
        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_6, Gifs.z22, R.string.Desc_z22, "Dia6Ejer_5_9_z");
        wordsList.add(word);
        word = new Word("PCZJbQdYpsI", R.string.z32, R.string.musculo_6, Gifs.z32, R.string.Desc_z32, "Dia6Ejer_5_10_z");
        wordsList.add(word);
        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_6, Gifs.z34, R.string.Desc_z34, "Dia6Ejer_5_11_z");
        wordsList.add(word);
        word = new Word("dfI5p6mjDFo", R.string.z41, R.string.musculo_6, Gifs.z41, R.string.Desc_z41, "Dia6Ejer_5_12_z");
        wordsList.add(word);
        word = new Word("KM56YRZ-RJ8", R.string.z42, R.string.musculo_6, Gifs.z42, R.string.Desc_z42, "Dia6Ejer_5_13_z");
        wordsList.add(word);
        word = new Word("4h8Kr1iYGqs", R.string.z43, R.string.musculo_6, Gifs.z43, R.string.Desc_z43, "Dia6Ejer_5_14_z");
        wordsList.add(word);
        word = new Word("47MsLuknI1w", R.string.z44, R.string.musculo_6, Gifs.z44, R.string.Desc_z44, "Dia6Ejer_5_15_z");
        wordsList.add(word);
        word = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_6, Gifs.z48, R.string.Desc_z48, "Dia6Ejer_5_16_z");
        wordsList.add(word);
        word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_6, Gifs.z49, R.string.Desc_z49, "Dia6Ejer_5_17_z");
        wordsList.add(word);
        word = new Word("E0H8ps7zvb8", R.string.z52, R.string.musculo_6, Gifs.z52, R.string.Desc_z52, "Dia6Ejer_5_18_z");
        wordsList.add(word);
        word = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_6, Gifs.z53, R.string.Desc_z53, "Dia6Ejer_5_19_z");
        wordsList.add(word);
        word = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_6, Gifs.z54, R.string.Desc_z54, "Dia6Ejer_5_20_z");
        wordsList.add(word);
        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_6, Gifs.z56, R.string.Desc_z56, "Dia6Ejer_5_21_z");
        wordsList.add(word);
        word = new Word("MqFVcLfKbnI", R.string.z57, R.string.musculo_6, Gifs.z57, R.string.Desc_z57, "Dia6Ejer_5_22_z");
        wordsList.add(word);
        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_6, Gifs.z59, R.string.Desc_z59, "Dia6Ejer_5_23_z");
        wordsList.add(word);
        // Shares its first string with the entry added at 211, and the next entry shares one with
        // 213. Rows still differ in their other fields, and a click is resolved by position, not
        // by those strings.
        word = new Word("dfI5p6mjDFo", R.string.z60, R.string.musculo_6, Gifs.z60, R.string.Desc_z60, "Dia6Ejer_5_24_z");
        wordsList.add(word);
        word = new Word("KM56YRZ-RJ8", R.string.z61, R.string.musculo_6, Gifs.z61, R.string.Desc_z61, "Dia6Ejer_5_25_z");
        wordsList.add(word);
        word = new Word("W-whbDygCLM", R.string.z63, R.string.musculo_6, Gifs.z63, R.string.Desc_z63, "Dia6Ejer_5_26_z");
        wordsList.add(word);
        word = new Word("kJTcAzsC1Go", R.string.z64, R.string.musculo_6, Gifs.z64, R.string.Desc_z64, "Dia6Ejer_5_27_z");
        wordsList.add(word);
        word = new Word("CfPpScpPQVc", R.string.z73, R.string.musculo_6, Gifs.z73, R.string.Desc_z73, "Dia6Ejer_5_28_z");
        wordsList.add(word);
        word = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_6, Gifs.z75, R.string.Desc_z75, "Dia6Ejer_5_29_z");
        wordsList.add(word);
        word = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_6, Gifs.z79, R.string.Desc_z79, "Dia6Ejer_5_30_z");
        wordsList.add(word);
        word = new Word("gRpViqO-H6M", R.string.z83, R.string.musculo_6, Gifs.z83, R.string.Desc_z83, "Dia6Ejer_5_31_z");
        wordsList.add(word);
        word = new Word("-yK3pmNJ6eI", R.string.z92, R.string.musculo_6, Gifs.z92, R.string.Desc_z92, "Dia6Ejer_5_32_z");
        wordsList.add(word);
        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_6, Gifs.z93, R.string.Desc_z93, "Dia6Ejer_5_33_z");
        wordsList.add(word);
        word = new Word("CtCXpxIJpZs", R.string.z94, R.string.musculo_6, Gifs.z94, R.string.Desc_z94, "Dia6Ejer_5_34_z");
        wordsList.add(word);
        word = new Word("GvXwMoOGGiE", R.string.z95, R.string.musculo_6, Gifs.z95, R.string.Desc_z95, "Dia6Ejer_5_35_z");
        wordsList.add(word);
        word = new Word("R99ADR9aIxI", R.string.z96, R.string.musculo_6, Gifs.z96, R.string.Desc_z96, "Dia6Ejer_5_36_z");
        wordsList.add(word);
        word = new Word("gcFTKTqT-1Y", R.string.z97, R.string.musculo_6, Gifs.z97, R.string.Desc_z97, "Dia6Ejer_5_37_z");
        wordsList.add(word);
        word = new Word("sMMFQFeQhh8", R.string.z98, R.string.musculo_6, Gifs.z98, R.string.Desc_z98, "Dia6Ejer_5_38_z");
        wordsList.add(word);
        word = new Word("eEH107-AsGI", R.string.z99, R.string.musculo_6, Gifs.z99, R.string.Desc_z99, "Dia6Ejer_5_39_z");
        wordsList.add(word);
        word = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_6, Gifs.z100, R.string.Desc_z100, "Dia6Ejer_5_40_z");
        wordsList.add(word);
        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_6, Gifs.z101, R.string.Desc_z101, "Dia6Ejer_5_41_z");
        wordsList.add(word);
        word = new Word("qWGC6RQJqGk", R.string.z102, R.string.musculo_6, Gifs.z102, R.string.Desc_z102, "Dia6Ejer_5_42_z");
        wordsList.add(word);
        word = new Word("DILcloQLjns", R.string.z103, R.string.musculo_6, Gifs.z103, R.string.Desc_z103, "Dia6Ejer_5_43_z");
        wordsList.add(word);
        word = new Word("ee5gWZl_jPw", R.string.z104, R.string.musculo_6, Gifs.z104, R.string.Desc_z104, "Dia6Ejer_5_44_z");
        wordsList.add(word);
        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_6, Gifs.z105, R.string.Desc_z105, "Dia6Ejer_5_45_z");
        wordsList.add(word);
        word = new Word("iZVyrm-bR1Y", R.string.z106, R.string.musculo_6, Gifs.z106, R.string.Desc_z106, "Dia6Ejer_5_46_z");
        wordsList.add(word);
    }

    @Override
    public void onPause() {
        // Pausing before super stops ad activity while the fragment is leaving the foreground; the
        // null check covers a pause that comes before the posted load has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        // Resumes only after super has finished restoring the fragment, the reverse of the order
        // used in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // Releases the ad view's resources before the fragment is torn down; later loads never
        // happen because the only loadBanner call is the one posted from onCreateView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called from the runnable posted in onCreateView, after the container has had a layout pass,
     * so getAdSize can usually read a real width.
     */
    private void loadBanner() {
        // Destroying any earlier view first means a repeated call never leaves a second live ad
        // behind.
        if (adView != null) {
            adView.destroy();
        }
        // Create a new ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container keeps exactly one ad view inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed from the container, not from the new ad view, so adding the view
        // first does not change the measured width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Loading runs in the background; this call returns before any ad is shown.
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width into the dp width that the adaptive banner call needs, falling
     * back to the full screen width when the container has none yet.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // getMetrics fills this object in place with the display's size and density.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // A view that has not been measured reports a width of 0, which triggers the fallback
        // below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // widthPixels is the whole display width, so an unmeasured container gets a banner as
            // wide as the screen.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Dividing by the display density turns pixels into dp, which
        // the adaptive banner call expects. For example, 1080 px at density 2.75 gives 392 dp, and
        // the int cast drops the fraction.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this dp width and the device's current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
