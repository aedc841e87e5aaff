/*
 * Fragment that lists a fixed set of 24 Word entries through RecyclerAdapter1 and shows an
 * adaptive banner ad in a container of its layout. onCreateView starts the Mobile Ads SDK, hides
 * the ad container when the monthly subscription flag in the "MyPrfTRX" preferences is true, and
 * posts loadBanner so the banner is sized after the container is laid out. Tapping a row copies
 * that Word's fields into the "spWords" preferences and then opens WordActivity. The ad view
 * follows the fragment's pause, resume and destroy callbacks, and loadBanner destroys any earlier
 * ad view before building a new one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter.RecyclerAdapter1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself with the adapter as the ClickListener, so row taps arrive at itemClicked with
 * the row's adapter position.
 */
public class MiRutina1Frag1  extends Fragment implements RecyclerAdapter1.ClickListener {

    private RecyclerView mRecyclerView;
    RecyclerAdapter1 mRecyclerAdapter;
    private List<Word> wordsList;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context mContext;

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";


    /**
     * Reads the "MyPrfTRX" file in mode 0 (MODE_PRIVATE) through the application context;
     * getContext() is used, so the fragment must be attached when this is called.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never stored reads as false, so such a user is treated as not subscribed and
     * the ad container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * commit writes synchronously on the calling thread and returns only after the value is
     * stored.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialization runs asynchronously; the callback is empty, so nothing waits for it
        // before the banner request is made.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });

        // The configuration is set on the SDK globally and applies to every ad request made after
        // this call.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = v.findViewById(R.id.ad_view_container);

        // Visibility alone depends on the subscription flag; loadBanner below still creates and
        // loads the banner in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Waits for the container to be laid out, since its width determines the AdSize.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        // "spWords" is the store that itemClicked writes the tapped Word into.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();

        mRecyclerView = v.findViewById(R.id.reciclador);
        // The adapter receives the still-empty wordsList; prepareWordsList fills this same object
        // before onCreateView returns.
        mRecyclerAdapter = new RecyclerAdapter1(getContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with span count 1 lays out one item per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();

        return v;
    }

    @Override
    public void itemClicked(View view, int position) {
        // position comes from the adapter and indexes wordsList, the list the adapter was given.
        Word rawWordData = wordsList.get(position);
        int word = rawWordData.getWord();
        int pos = rawWordData.getPartOfSpeech();
        String gif = rawWordData.getGif();
        int texto = rawWordData.getTexto();
        String editText = rawWordData.getEditText();
        String video = rawWordData.getVideo();

        // Every tap overwrites the same six keys, so only the most recently tapped Word is kept.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // Because commit is synchronous, the values are already stored when WordActivity is
        // started.
        mEditor.commit();

        startActivity(new Intent(getContext(), WordActivity.class));
    }

    //adding data elements
    private void prepareWordsList() {
        // Entries are appended in display order, each with a last argument of "Dia4Ejer_1_" plus
        // its index from 0 to 23. The first five pass the same resource as the second and fifth
        // arguments, while the rest pass a Desc_ resource as the fifth.
        Word w = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_1, Gifs.trx_03, R.string.trx_03, "Dia4Ejer_1_0");
        wordsList.add(w);

        w = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_1, Gifs.trx_13, R.string.trx_13, "Dia4Ejer_1_1");
        wordsList.add(w);

        w = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_1, Gifs.trx_16, R.string.trx_16, "Dia4Ejer_1_2");
        wordsList.add(w);

        w = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_1, Gifs.trx_17, R.string.trx_17, "Dia4Ejer_1_3");
        wordsList.add(w);

        w = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_1, Gifs.trx_18, R.string.trx_18, "Dia4Ejer_1_4");
        wordsList.add(w);

        w = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_1, Gifs.z11, R.string.Desc_z11, "Dia4Ejer_1_5");
        wordsList.add(w);

        w = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_1, Gifs.z15, R.string.Desc_z15, "Dia4Ejer_1_6");
        wordsList.add(w);

        w = new Word("mDIeogZ8SYQ", R.string.z17, R.string.musculo_1, Gifs.z17, R.string.Desc_z17, "Dia4Ejer_1_7");
        wordsList.add(w);

        w = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_1, Gifs.z18, R.string.Desc_z18, "Dia4Ejer_1_8");
        wordsList.add(w);

        w = new Word("MXCiTkb6AOU", R.string.z21, R.string.musculo_1, Gifs.z21, R.string.Desc_z21, "Dia4Ejer_1_9");
        wordsList.add(w);

        w = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_1, Gifs.z23, R.string.Desc_z23, "Dia4Ejer_1_10");
        wordsList.add(w);

        w = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_1, Gifs.z34, R.string.Desc_z34, "Dia4Ejer_1_11");
        wordsList.add(w);

        w = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_1, Gifs.z37, R.string.Desc_z37, "Dia4Ejer_1_12");
        wordsList.add(w);

        w = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_1, Gifs.z40, R.string.Desc_z40, "Dia4Ejer_1_13");
        wordsList.add(w);

        w = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_1, Gifs.z50, R.string.Desc_z50, "Dia4Ejer_1_14");
        wordsList.add(w);

        w = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_1, Gifs.z55, R.string.Desc_z55, "Dia4Ejer_1_15");
        wordsList.add(w);

        w = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_1, Gifs.z56, R.string.Desc_z56, "Dia4Ejer_1_16");
        wordsList.add(w);

        w = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_1, Gifs.z59, R.string.Desc_z59, "Dia4Ejer_1_17");
        wordsList.add(w);

        w = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_1, Gifs.z75, R.string.Desc_z75, "Dia4Ejer_1_18");
        wordsList.add(w);

        w = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_1, Gifs.z80, R.string.Desc_z80, "Dia4Ejer_1_19");
        wordsList.add(w);

        w = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_1, Gifs.z88, R.string.Desc_z88, "Dia4Ejer_1_20");
        wordsList.add(w);

        w = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_1, Gifs.z89, R.string.Desc_z89, "Dia4Ejer_1_21");
        wordsList.add(w);

        w = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_1, Gifs.z91, R.string.Desc_z91, "Dia4Ejer_1_22");
        wordsList.add(w);

        w = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_1, Gifs.z105, R.string.Desc_z105, "Dia4Ejer_1_23");
        wordsList.add(w);
    }


    @Override
    public void onPause() {
        // The ad view is paused before the fragment itself pauses; it is null until loadBanner has
        // run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumed after super.onResume, mirroring the order used in onPause.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // Releases the ad view created by loadBanner before the fragment is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs from the Runnable posted in onCreateView, since getAdSize needs the container's
     * laid-out width; requireContext throws IllegalStateException if the fragment is no longer
     * attached by then.
     */
    private void loadBanner() {
        // Release the banner of a previous view before creating the new ad view.
        if (adView != null) {
            adView.destroy();
        }
        // Create the ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first leaves the new ad view as its only child.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width from pixels into dp for the adaptive size, using the full screen
     * width when the container still measures 0. Example: 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The int cast truncates toward zero, so 392.7 dp becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
