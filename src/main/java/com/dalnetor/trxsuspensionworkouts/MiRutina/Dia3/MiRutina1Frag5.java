/*
 * Shows one day's exercise list in a single-column RecyclerView, with a banner ad below it whose
 * container is hidden when a stored subscription flag is true. onCreateView inflates the layout,
 * sets up the Mobile Ads SDK, and posts loadBanner to run once the container has a size. It then
 * fills wordsList through prepareWordsList. A tapped row reaches itemClicked through the adapter's
 * ClickListener, which copies that Word's fields into the "spWords" preferences and opens
 * WordActivity. The one adView field is shared by loadBanner and the pause, resume and destroy
 * callbacks, and each of them skips it while it is still null.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3.adapter.RecyclerAdapter5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The fragment registers itself as the adapter's listener in onCreateView, so row taps arrive in
 * itemClicked with the adapter position.
 */
public class MiRutina1Frag5 extends Fragment implements RecyclerAdapter5.ClickListener {

    /**
     * Name of the preference file that holds the subscription booleans; the selected exercise goes
     * to a different file, "spWords".
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * A fresh editor is taken on every click, so this field only holds the editor of the most
     * recent click.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * The list order is the row order, and itemClicked uses the clicked position as an index into
     * this same list.
     */
    private List<Word> wordsList;
    RecyclerAdapter5 mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";

    /**
     * Mode 0 is Context.MODE_PRIVATE. The file is opened through the application context, but
     * getContext() is null when the fragment is not attached, so this must only be called while
     * attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE,
                0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(
                PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a device with no saved value is treated as
     * not subscribed and shows the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes to storage synchronously and blocks the caller until the write finishes.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vista = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization and the posted
        // banner load runs independently of it.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Ad requests from devices whose id is in this list are served as test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = vista.findViewById(R.id.ad_view_container);

        //Si ya compró, entonces desaparece ADS, sino siempre se vá hacer el procedimiento para ver ADS.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // GONE takes the container out of the layout entirely, so no empty space is left below
            // the list. The flag is read under the key SubsActivity.monthlyId.
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // This second preference file is how the clicked exercise is handed to WordActivity; it is
        // separate from PREF_FILE.
        mSharedPreferences =getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();
        mRecyclerView = vista.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter5(getContext(), wordsList);

        // Fixed size tells the RecyclerView that its own dimensions do not change with the
        // adapter's item count, which lets it skip re-measuring on updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 puts one exercise in each row, so the grid behaves like a vertical
        // list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Entries are appended after the adapter is attached but before the view is returned, so
        // they are in place before the list's first layout pass. wordsList is a new list on each
        // onCreateView, so a recreated view does not duplicate rows.
        prepareWordsList();
        return vista;
    }

    @Override
    public void itemClicked(View view, int position) {

        // position comes from the adapter, so this only finds the tapped exercise while the
        // adapter shows wordsList in the same order.
        Word clickedWord = wordsList.get(position);
        int word = clickedWord.getWord();
        int pos = clickedWord.getPartOfSpeech();
        String gif = clickedWord.getGif();
        int texto = clickedWord.getTexto();
        String editText = clickedWord.getEditText();
        String video = clickedWord.getVideo();

        // The keys are fixed, so each click overwrites the values from the previous one and only
        // the last tapped exercise is stored.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif",gif);
        mEditor.putInt("texto",texto);
        mEditor.putString("editText",editText);
        mEditor.putString("video",video);
        // commit() finishes writing before startActivity is called, so the values are already
        // stored when the new activity is launched.
        mEditor.commit();
        startActivity(new Intent(getContext(), WordActivity.class));
    }

    /**
     * Builds the 54 rows in display order: 12 entries in the first group and 42 in the second.
     * Each entry passes a video string, two string resources, a Gifs value, a text resource and a
     * key string. The method only appends, so calling it twice on the same list would show every
     * exercise twice.
     */
    private void prepareWordsList() {

        //Lista de Ejercicios para realizar al iniciar
        Word word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_6, Gifs.trx_06,R.string.trx_06,"Dia3Ejer_5_1");
        wordsList.add(word);
        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_6, Gifs.trx_07,R.string.trx_07,"Dia3Ejer_5_2");
        wordsList.add(word);
        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_6, Gifs.trx_08,R.string.trx_08,"Dia3Ejer_5_3");
        wordsList.add(word);
        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_6, Gifs.trx_09,R.string.trx_09,"Dia3Ejer_5_4");
        wordsList.add(word);
        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_6, Gifs.trx_10,R.string.trx_10,"Dia3Ejer_5_5");
        wordsList.add(word);
        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_6, Gifs.trx_12,R.string.trx_12,"Dia3Ejer_5_6");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_6, Gifs.trx_13,R.string.trx_13,"Dia3Ejer_5_7");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_6, Gifs.trx_14,R.string.trx_14,"Dia3Ejer_5_8");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_6, Gifs.trx_15,R.string.trx_15,"Dia3Ejer_5_9");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_6, Gifs.trx_16,R.string.trx_16,"Dia3Ejer_5_10");
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.musculo_6, Gifs.trx_25,R.string.trx_25,"Dia3Ejer_5_11");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_6, Gifs.trx_26,R.string.trx_26,"Dia3Ejer_5_12");
        wordsList.add(word);

        // From here on, the fifth argument is a separate Desc_ string resource instead of
        // repeating the title resource, and every key string ends in "_z".
        word = new Word("qcRAk5ydfu0", R.string.z01, R.string.musculo_6, Gifs.z01,R.string.Desc_z01, "Dia3Ejer_5_5_z");
        wordsList.add(word);
        word = new Word("HPfyY8XATxo", R.string.z07, R.string.musculo_6, Gifs.z07,R.string.Desc_z07, "Dia3Ejer_5_6_z");
        wordsList.add(word);
        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_6, Gifs.z15,R.string.Desc_z15, "Dia3Ejer_5_7_z");
        wordsList.add(word);
        word = new Word("huQF5U68EGE", R.string.z19, R.string.musculo_6, Gifs.z19,R.string.Desc_z19, "Dia3Ejer_5_8_z");
        wordsList.add(word);
        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_6, Gifs.z22,R.string.Desc_z22, "Dia3Ejer_5_9_z");
        wordsList.add(word);
        word = new Word("PCZJbQdYpsI", R.string.z32, R.string.musculo_6, Gifs.z32,R.string.Desc_z32, "Dia3Ejer_5_10_z");
        wordsList.add(word);
        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_6, Gifs.z34,R.string.Desc_z34, "Dia3Ejer_5_11_z");
        wordsList.add(word);
        word = new Word("dfI5p6mjDFo", R.string.z41, R.string.musculo_6, Gifs.z41,R.string.Desc_z41, "Dia3Ejer_5_12_z");
        wordsList.add(word);
        word = new Word("KM56YRZ-RJ8", R.string.z42, R.string.musculo_6, Gifs.z42,R.string.Desc_z42, "Dia3Ejer_5_13_z");
        wordsList.add(word);
        word = new Word("4h8Kr1iYGqs", R.string.z43, R.string.musculo_6, Gifs.z43,R.string.Desc_z43, "Dia3Ejer_5_14_z");
        wordsList.add(word);
        word = new Word("47MsLuknI1w", R.string.z44, R.string.musculo_6, Gifs.z44,R.string.Desc_z44, "Dia3Ejer_5_15_z");
        wordsList.add(word);
        word = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_6, Gifs.z48,R.string.Desc_z48, "Dia3Ejer_5_16_z");
        wordsList.add(word);
        word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_6, Gifs.z49,R.string.Desc_z49, "Dia3Ejer_5_17_z");
        wordsList.add(word);
        word = new Word("E0H8ps7zvb8", R.string.z52, R.string.musculo_6, Gifs.z52,R.string.Desc_z52, "Dia3Ejer_5_18_z");
        wordsList.add(word);
        word = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_6, Gifs.z53,R.string.Desc_z53, "Dia3Ejer_5_19_z");
        wordsList.add(word);
        word = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_6, Gifs.z54,R.string.Desc_z54, "Dia3Ejer_5_20_z");
        wordsList.add(word);
        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_6, Gifs.z56,R.string.Desc_z56, "Dia3Ejer_5_21_z");
        wordsList.add(word);
        word = new Word("MqFVcLfKbnI", R.string.z57, R.string.musculo_6, Gifs.z57,R.string.Desc_z57, "Dia3Ejer_5_22_z");
        wordsList.add(word);
        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_6, Gifs.z59,R.string.Desc_z59, "Dia3Ejer_5_23_z");
        wordsList.add(word);
        word = new Word("dfI5p6mjDFo", R.string.z60, R.string.musculo_6, Gifs.z60,R.string.Desc_z60, "Dia3Ejer_5_24_z");
        wordsList.add(word);
        word = new Word("KM56YRZ-RJ8", R.string.z61, R.string.musculo_6, Gifs.z61,R.string.Desc_z61, "Dia3Ejer_5_25_z");
        wordsList.add(word);
        word = new Word("W-whbDygCLM", R.string.z63, R.string.musculo_6, Gifs.z63,R.string.Desc_z63, "Dia3Ejer_5_26_z");
        wordsList.add(word);
        word = new Word("kJTcAzsC1Go", R.string.z64, R.string.musculo_6, Gifs.z64,R.string.Desc_z64, "Dia3Ejer_5_27_z");
        wordsList.add(word);
        word = new Word("CfPpScpPQVc", R.string.z73, R.string.musculo_6, Gifs.z73,R.string.Desc_z73, "Dia3Ejer_5_28_z");
        wordsList.add(word);
        word = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_6, Gifs.z75,R.string.Desc_z75, "Dia3Ejer_5_29_z");
        wordsList.add(word);
        word = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_6, Gifs.z79,R.string.Desc_z79, "Dia3Ejer_5_30_z");
        wordsList.add(word);
        word = new Word("gRpViqO-H6M", R.string.z83, R.string.musculo_6, Gifs.z83,R.string.Desc_z83, "Dia3Ejer_5_31_z");
        wordsList.add(word);
        word = new Word("-yK3pmNJ6eI", R.string.z92, R.string.musculo_6, Gifs.z92,R.string.Desc_z92, "Dia3Ejer_5_32_z");
        wordsList.add(word);
        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_6, Gifs.z93,R.string.Desc_z93, "Dia3Ejer_5_33_z");
        wordsList.add(word);
        word = new Word("CtCXpxIJpZs", R.string.z94, R.string.musculo_6, Gifs.z94,R.string.Desc_z94, "Dia3Ejer_5_34_z");
        wordsList.add(word);
        word = new Word("GvXwMoOGGiE", R.string.z95, R.string.musculo_6, Gifs.z95,R.string.Desc_z95, "Dia3Ejer_5_35_z");
        wordsList.add(word);
        word = new Word("R99ADR9aIxI", R.string.z96, R.string.musculo_6, Gifs.z96,R.string.Desc_z96, "Dia3Ejer_5_36_z");
        wordsList.add(word);
        word = new Word("gcFTKTqT-1Y", R.string.z97, R.string.musculo_6, Gifs.z97,R.string.Desc_z97, "Dia3Ejer_5_37_z");
        wordsList.add(word);
        word = new Word("sMMFQFeQhh8", R.string.z98, R.string.musculo_6, Gifs.z98,R.string.Desc_z98, "Dia3Ejer_5_38_z");
        wordsList.add(word);
        word = new Word("eEH107-AsGI", R.string.z99, R.string.musculo_6, Gifs.z99,R.string.Desc_z99, "Dia3Ejer_5_39_z");
        wordsList.add(word);
        word = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_6, Gifs.z100,R.string.Desc_z100, "Dia3Ejer_5_40_z");
        wordsList.add(word);
        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_6, Gifs.z101,R.string.Desc_z101, "Dia3Ejer_5_41_z");
        wordsList.add(word);
        word = new Word("qWGC6RQJqGk", R.string.z102, R.string.musculo_6, Gifs.z102,R.string.Desc_z102, "Dia3Ejer_5_42_z");
        wordsList.add(word);
        word = new Word("DILcloQLjns", R.string.z103, R.string.musculo_6, Gifs.z103,R.string.Desc_z103, "Dia3Ejer_5_43_z");
        wordsList.add(word);
        word = new Word("ee5gWZl_jPw", R.string.z104, R.string.musculo_6, Gifs.z104,R.string.Desc_z104, "Dia3Ejer_5_44_z");
        wordsList.add(word);
        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_6, Gifs.z105,R.string.Desc_z105, "Dia3Ejer_5_45_z");
        wordsList.add(word);
        word = new Word("iZVyrm-bR1Y", R.string.z106, R.string.musculo_6, Gifs.z106,R.string.Desc_z106, "Dia3Ejer_5_46_z");
        wordsList.add(word);
    }

    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so a pause before the first
        // layout pass has nothing to pause.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass pause runs, mirroring onResume, which resumes it
        // only after the superclass call.
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // The destroy here only reaches the most recent adView, because loadBanner already
        // destroys any earlier one before replacing it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Show a banner ad in the ad_view_container. */
    private void loadBanner() {
        // Release the banner of a previous view before creating a new ad view.
        if (adView != null) {
            adView.destroy();
        }
        // requireContext() throws if the posted runnable runs after the fragment has been
        // detached.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container first means it holds only the new ad view and never a stale one
        // from an earlier load.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Request an anchored adaptive banner sized to the container width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The ad unit id and the ad size are both set before this call, because a banner cannot
        // load until both are known.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is in pixels and is 0 until the container has been laid out, which is why
        // loadBanner is posted rather than called directly.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The fallback uses the whole display width in pixels, such as 1440 on a
            // 1440-pixel-wide screen, which the division below then converts to dp.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by the display density turns pixels
        // into dp, the unit the adaptive size call expects. For example, a 1080 px container at
        // density 2.75 gives 392.7, cut down by the int cast to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width and the current orientation, so a new
        // size is needed whenever loadBanner runs after a rotation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
