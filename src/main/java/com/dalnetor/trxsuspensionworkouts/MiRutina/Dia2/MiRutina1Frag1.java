/*
 * Shows a fixed list of exercises in a single-column RecyclerView under an adaptive banner ad that
 * is hidden when a monthly-subscription flag is set. onCreateView initialises the Mobile Ads SDK,
 * sets the ad container's visibility from the boolean stored in the "MyPrfTRX" preferences, posts
 * loadBanner so it runs after layout, and then builds the adapter and fills its list. A row tap
 * arrives in itemClicked, which copies that Word's fields into the "spWords" preferences and
 * starts WordActivity. onPause, onResume and onDestroy pass the fragment's lifecycle on to the
 * AdView.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter.RecyclerAdapter1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag1 extends Fragment implements RecyclerAdapter1.ClickListener {

    /**
     * Log tag for the SDK version line written in onCreateView.
     */
    private static final String TAG = "MyActivity";

    /**
     * Filled by prepareWordsList; itemClicked indexes it by the adapter position, so row order
     * must match this list.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    RecyclerAdapter1 mRecyclerAdapter;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;


    private Context mContext;

    /**
     * Both helpers below open this file through the application context with mode 0, which is
     * Context.MODE_PRIVATE; getContext() must be non-null, so they work only while the fragment is
     * attached.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //FUNCION para  true ó false de suscripción mensual
    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so ads stay visible until the flag has been saved as true.
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes to disk synchronously on the calling thread, unlike apply.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    //PARA Google AdMob
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Holds at most the single AdView that loadBanner adds after clearing it.
     */
    private FrameLayout adContainerView;
    private AdView adView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        //PARA Google AdMob
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty; the banner load below does not wait for initialisation
        // to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // Applies to ad requests made after this call, which includes the banner requested from
        // the posted Runnable.
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = view.findViewById(R.id.ad_view_container);
            //ELIMINAR ANUNCIOS DE SUBSCRIPCIÓN
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until the container is attached and laid out, so getAdSize can
        // read its real width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        //Retrives reference of an instance of SharePreference Class.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        //Necessary Instances creation

        wordsList = new ArrayList<>();
        // The "spWords" preferences opened just above through the activity are separate from
        // PREF_FILE and receive the last tapped exercise.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter1(getContext(), wordsList);

        // Tells RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself on item updates.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(MiRutina1Frag1.this);
        mRecyclerView.setItemAnimator( new DefaultItemAnimator() );

        // A span count of 1 gives one column, the same as a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();



        return view;

    }


    @Override
    public void itemClicked(View view, int position) {
        // position comes from the adapter's ClickListener call and must be a valid index into
        // wordsList.
        Word myWord = wordsList.get(position);
        int word = myWord.getWord();
        int pos = myWord.getPartOfSpeech();
        String gif = myWord.getGif();
        int texto = myWord.getTexto();
        String editText = myWord.getEditText();
        String video = myWord.getVideo();

        // Each tap overwrites the same six keys, so only the latest selection is kept; commit
        // finishes writing before startActivity is called.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);

        mEditor.commit();   // The changes are committed in SharedPreferences object.

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);

    }

    /**
     * Adds 24 entries in a fixed order; each one's last string argument ends with its index in the
     * list, from 0 to 23.
     */
    private void prepareWordsList() {
        Word words = new Word("71elshiqis0",  R.string.trx_03, R.string.musculo_1, Gifs.trx_03, R.string.trx_03, "Dia2Ejer_1_0");
        wordsList.add(words);
        words = new Word("q9oUsnOHtME",  R.string.trx_13, R.string.musculo_1, Gifs.trx_13, R.string.trx_13, "Dia2Ejer_1_1");
        wordsList.add(words);
        words = new Word("1KuN8DEI60E",  R.string.trx_16, R.string.musculo_1, Gifs.trx_16, R.string.trx_16, "Dia2Ejer_1_2");
        wordsList.add(words);
        words = new Word("bbwHnc35guY",  R.string.trx_17, R.string.musculo_1, Gifs.trx_17, R.string.trx_17, "Dia2Ejer_1_3");
        wordsList.add(words);
        words = new Word("wh105gSfmVI",  R.string.trx_18, R.string.musculo_1, Gifs.trx_18, R.string.trx_18, "Dia2Ejer_1_4");
        wordsList.add(words);
        words = new Word("FgA3zq0ygXE",  R.string.z11, R.string.musculo_1, Gifs.z11, R.string.Desc_z11, "Dia2Ejer_1_5");
        wordsList.add(words);
        words = new Word("SzlE8B9SV6U",  R.string.z15, R.string.musculo_1, Gifs.z15, R.string.Desc_z15, "Dia2Ejer_1_6");
        wordsList.add(words);
        words = new Word("mDIeogZ8SYQ",  R.string.z17, R.string.musculo_1, Gifs.z17, R.string.Desc_z17, "Dia2Ejer_1_7");
        wordsList.add(words);
        words = new Word("2lynchmmi9k",  R.string.z18, R.string.musculo_1, Gifs.z18, R.string.Desc_z18, "Dia2Ejer_1_8");
        wordsList.add(words);
        words = new Word("MXCiTkb6AOU",  R.string.z21, R.string.musculo_1, Gifs.z21, R.string.Desc_z21, "Dia2Ejer_1_9");
        wordsList.add(words);
        words = new Word("hovRGLJPQtU",  R.string.z23, R.string.musculo_1, Gifs.z23, R.string.Desc_z23, "Dia2Ejer_1_10");
        wordsList.add(words);
        words = new Word("3HQdnyGzHEU",  R.string.z34, R.string.musculo_1, Gifs.z34, R.string.Desc_z34, "Dia2Ejer_1_11");
        wordsList.add(words);
        words = new Word("rOmAC7jScvU",  R.string.z37, R.string.musculo_1, Gifs.z37, R.string.Desc_z37, "Dia2Ejer_1_12");
        wordsList.add(words);
        words = new Word("Mg-fZKe2OuA",  R.string.z40, R.string.musculo_1, Gifs.z40, R.string.Desc_z40, "Dia2Ejer_1_13");
        wordsList.add(words);
        words = new Word("ZCYXlIwMCVw",  R.string.z50, R.string.musculo_1, Gifs.z50, R.string.Desc_z50, "Dia2Ejer_1_14");
        wordsList.add(words);
        words = new Word("yadSyxuu0DA",  R.string.z55, R.string.musculo_1, Gifs.z55, R.string.Desc_z55, "Dia2Ejer_1_15");
        wordsList.add(words);
        words = new Word("PefclAK8zFk",  R.string.z56, R.string.musculo_1, Gifs.z56, R.string.Desc_z56, "Dia2Ejer_1_16");
        wordsList.add(words);
        words = new Word("diViHOkOZyg",  R.string.z59, R.string.musculo_1, Gifs.z59, R.string.Desc_z59, "Dia2Ejer_1_17");
        wordsList.add(words);
        words = new Word("sFNgGBd9M7w",  R.string.z75, R.string.musculo_1, Gifs.z75, R.string.Desc_z75, "Dia2Ejer_1_18");
        wordsList.add(words);
        words = new Word("ua4CCDebjy0",  R.string.z80, R.string.musculo_1, Gifs.z80, R.string.Desc_z80, "Dia2Ejer_1_19");
        wordsList.add(words);
        words = new Word("rOk4p4_Rjdc",  R.string.z88, R.string.musculo_1, Gifs.z88, R.string.Desc_z88, "Dia2Ejer_1_20");
        wordsList.add(words);
        words = new Word("io7QFa_4zgk",  R.string.z89, R.string.musculo_1, Gifs.z89, R.string.Desc_z89, "Dia2Ejer_1_21");
        wordsList.add(words);
        words = new Word("z53Hkzkpvic",  R.string.z91, R.string.musculo_1, Gifs.z91, R.string.Desc_z91, "Dia2Ejer_1_22");
        wordsList.add(words);
        words = new Word("Yas0kF33MVE",  R.string.z105, R.string.musculo_1, Gifs.z105, R.string.Desc_z105, "Dia2Ejer_1_23");
        wordsList.add(words);

    }

    //PARA Google AdMob
    @Override
    public void onPause() {
        // Pausing the ad before super.onPause and resuming it after super.onResume ties it to the
        // fragment's visible lifecycle.
        if (adView != null) {
            adView.pause();
        }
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
        // Null when the fragment is destroyed before the posted loadBanner has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Destroys any earlier AdView before making a new one, so a repeated call leaves one live ad
     * in the container; removeAllViews clears the old view out of the layout.
     */
    private void loadBanner() {
        if (adView != null) {
            adView.destroy();
        }
        // Create a new ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive size. Example: a width of
     * 1080 px at density 2.75 gives 1080 / 2.75 = 392.7, cast down to 392 dp; a width of 0 (not
     * laid out yet, or GONE) falls back to the display width in pixels first.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        final Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        final DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
