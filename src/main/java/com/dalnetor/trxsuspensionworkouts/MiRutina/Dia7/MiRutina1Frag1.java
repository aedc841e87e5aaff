/*
 * Shows a fixed list of 24 exercises in a one-column RecyclerView backed by RecyclerAdapter1, with
 * a banner ad below that is hidden when a subscription flag is stored. onCreateView starts the
 * Mobile Ads SDK, shows or hides the ad container from the boolean stored under
 * SubsActivity.monthlyId in the MyPrfTRX preferences, posts loadBanner so it runs after layout,
 * and wires the adapter with this fragment as its click listener before filling the list. A row
 * tap copies that Word's fields into the "spWords" preferences and then starts WordActivity, so
 * the exercise is passed through shared storage rather than through Intent extras. The banner's
 * pause, resume and destroy calls follow the fragment's own lifecycle callbacks.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter.RecyclerAdapter1;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag1 extends Fragment implements RecyclerAdapter1.ClickListener {

    private Context mContext;
    RecyclerAdapter1 mRecyclerAdapter;
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. getContext() is null once the fragment is detached, so
        // this and the methods built on it must be called while it is attached.
        return this.getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = this.getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never stored, so a missing subscription entry counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String a) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(a, false);
    }

    public void saveSubscribeItemValueToPref(String item, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        // commit writes synchronously and reports success as a boolean, which is discarded here.
        editor.putBoolean(item, value).commit();
    }

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits for initialization before the banner
        // request further down.
        MobileAds.initialize(
                this.requireContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        //Especifica los dispositivos de prueba.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applies to every ad request made after this call, including the one in loadBanner.
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = rootView.findViewById(R.id.ad_view_container);

        // A stored true under this key hides the ad container; a missing key or false leaves it
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        }
        else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Queued on the container's message queue so loadBanner runs after layout, when getAdSize
        // can read a measured width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // A separate preferences file from MyPrfTRX; itemClicked writes the tapped exercise here.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // Initialize the Variables.
        wordsList = new ArrayList<Word>();

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.reciclador);
        // The adapter keeps this same list object, so the words that prepareWordsList adds later
        // are the ones it displays.
        mRecyclerAdapter = new RecyclerAdapter1(getContext(), wordsList);

        // Set the Layout Manager.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 gives a single column of cards.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1 ));

        // Call the Adapter.
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Call the Prepared WordsList Function.
        prepareWordsList();

        // The list is filled before the view is returned, so the first layout pass already counts
        // all 24 words even though no notify call is made.
        return rootView;
    }

    @Override
    public void itemClicked(View view, int position) {
        // The position comes from the adapter, which indexes this same list.
        Word word = wordsList.get(position);
        int word_i = word.getWord();
        int part_of_speech = word.getPartOfSpeech();
        String gif_1 = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String vid = word.getVideo();

        // Each tap overwrites the six keys with the tapped Word's values, so only the most recent
        // selection is kept; commit finishes the write before startActivity runs.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word_i);
        mEditor.putInt("pos", part_of_speech);
        mEditor.putString("gif", gif_1);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", vid);
        mEditor.commit();

        // Call the WordActivity.
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);

    }

    // Prepare items list
    private void prepareWordsList() {

        // Every entry shares R.string.musculo_1 as its third argument, and the key in the last
        // argument ends with the entry's index from 0 to 23, so list order follows that suffix.
        Word word = new Word("71elshiqis0",R.string.trx_03, R.string.musculo_1, Gifs.trx_03, R.string.trx_03, "Dia7Ejer_1_0" );
        wordsList.add(word);
        word = new Word("q9oUsnOHtME",R.string.trx_13, R.string.musculo_1, Gifs.trx_13, R.string.trx_13, "Dia7Ejer_1_1" );
        wordsList.add(word);
        word = new Word("1KuN8DEI60E",R.string.trx_16, R.string.musculo_1, Gifs.trx_16, R.string.trx_16, "Dia7Ejer_1_2" );
        wordsList.add(word);
        word = new Word("bbwHnc35guY",R.string.trx_17, R.string.musculo_1, Gifs.trx_17, R.string.trx_17, "Dia7Ejer_1_3" );
        wordsList.add(word);
        word = new Word("wh105gSfmVI",R.string.trx_18, R.string.musculo_1, Gifs.trx_18, R.string.trx_18, "Dia7Ejer_1_4" );
        wordsList.add(word);
        word = new Word("FgA3zq0ygXE",R.string.z11, R.string.musculo_1, Gifs.z11, R.string.Desc_z11, "Dia7Ejer_1_5" );
        wordsList.add(word);
        word = new Word("SzlE8B9SV6U",R.string.z15, R.string.musculo_1, Gifs.z15, R.string.Desc_z15, "Dia7Ejer_1_6" );
        wordsList.add(word);
        word = new Word("mDIeogZ8SYQ",R.string.z17, R.string.musculo_1, Gifs.z17, R.string.Desc_z17, "Dia7Ejer_1_7" );
        wordsList.add(word);
        word = new Word("2lynchmmi9k",R.string.z18, R.string.musculo_1, Gifs.z18, R.string.Desc_z18, "Dia7Ejer_1_8" );
        wordsList.add(word);
        word = new Word("MXCiTkb6AOU",R.string.z21, R.string.musculo_1, Gifs.z21, R.string.Desc_z21, "Dia7Ejer_1_9" );
        wordsList.add(word);
        word = new Word("hovRGLJPQtU",R.string.z23, R.string.musculo_1, Gifs.z23, R.string.Desc_z23, "Dia7Ejer_1_10" );
        wordsList.add(word);
        word = new Word("3HQdnyGzHEU",R.string.z34, R.string.musculo_1, Gifs.z34, R.string.Desc_z34, "Dia7Ejer_1_11" );
        wordsList.add(word);
        word = new Word("rOmAC7jScvU",R.string.z37, R.string.musculo_1, Gifs.z37, R.string.Desc_z37, "Dia7Ejer_1_12" );
        wordsList.add(word);
        word = new Word("Mg-fZKe2OuA",R.string.z40, R.string.musculo_1, Gifs.z40, R.string.Desc_z40, "Dia7Ejer_1_13" );
        wordsList.add(word);
        word = new Word("ZCYXlIwMCVw",R.string.z50, R.string.musculo_1, Gifs.z50, R.string.Desc_z50, "Dia7Ejer_1_14" );
        wordsList.add(word);
        word = new Word("yadSyxuu0DA",R.string.z55, R.string.musculo_1, Gifs.z55, R.string.Desc_z55, "Dia7Ejer_1_15" );
        wordsList.add(word);
        word = new Word("PefclAK8zFk",R.string.z56, R.string.musculo_1, Gifs.z56, R.string.Desc_z56, "Dia7Ejer_1_16" );
        wordsList.add(word);
        word = new Word("diViHOkOZyg",R.string.z59, R.string.musculo_1, Gifs.z59, R.string.Desc_z59, "Dia7Ejer_1_17" );
        wordsList.add(word);
        word = new Word("sFNgGBd9M7w",R.string.z75, R.string.musculo_1, Gifs.z75, R.string.Desc_z75, "Dia7Ejer_1_18" );
        wordsList.add(word);
        word = new Word("ua4CCDebjy0",R.string.z80, R.string.musculo_1, Gifs.z80, R.string.Desc_z80, "Dia7Ejer_1_19" );
        wordsList.add(word);
        word = new Word("rOk4p4_Rjdc",R.string.z88, R.string.musculo_1, Gifs.z88, R.string.Desc_z88, "Dia7Ejer_1_20" );
        wordsList.add(word);
        word = new Word("io7QFa_4zgk",R.string.z89, R.string.musculo_1, Gifs.z89, R.string.Desc_z89, "Dia7Ejer_1_21" );
        wordsList.add(word);
        word = new Word("z53Hkzkpvic",R.string.z91, R.string.musculo_1, Gifs.z91, R.string.Desc_z91, "Dia7Ejer_1_22" );
        wordsList.add(word);
        word = new Word("Yas0kF33MVE",R.string.z105, R.string.musculo_1, Gifs.z105, R.string.Desc_z105, "Dia7Ejer_1_23" );
        wordsList.add(word);

    }

    /** Called when leaving the fragment. */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it in onResume, bracketing
        // the fragment's time in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment. */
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Creates the banner sized to the container and loads an ad into it. */
    private void loadBanner() {
        // Drops any earlier banner so that repeated calls never leave two live AdViews;
        // removeAllViews then clears its view from the container.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(this.requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd is called on the view.
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        // Width in pixels, which stays 0 until the container has been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates the result: for example, 1080 px at density 2.625
        // gives 411.43, stored as 411.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for an anchored adaptive banner of that dp width; the SDK chooses the
        // height for the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this.requireContext(), adWidth);
    }

}
