/*
 * Shows a one-column list of exercises and, for users without the monthly subscription flag, an
 * adaptive banner ad. onCreateView inflates the layout, starts the Mobile Ads SDK, shows or hides
 * the ad container from a boolean stored in the MyPrfTRX preferences, and posts loadBanner to run
 * after layout. It then builds wordsList and binds it to a RecyclerAdapter6. A tap stores the
 * chosen exercise in the spWords preferences and opens WordActivity, while the lifecycle overrides
 * forward pause, resume and destroy to the current AdView.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter.RecyclerAdapter6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered as the adapter's listener, so the adapter calls itemClicked with the tapped row's
 * position, which is used directly as an index into wordsList.
 */
public class MiRutina1Frag6 extends Fragment implements RecyclerAdapter6.ClickListener {

    RecyclerAdapter6 mRecyclerAdapter;
    private List<Word> wordsList;
    private FrameLayout adContainerView;
    private RecyclerView mRecyclerView;
    /**
     * Points to the spWords file, which is separate from PREF_FILE where the subscription flags
     * live.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    // ADMOB
    private AdView adView;
    private Context mContext;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Subscription flags are read from this file. Mode 0 in the helpers below is
     * Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * getContext() returns null once the fragment is detached, so these helpers must only run
     * while it is attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Defaults to false, so a key that was never saved counts as not subscribed and the ad
     * container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Set the test devices.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = rootView.findViewById(R.id.ad_view_container);

        // The flag is keyed by SubsActivity.monthlyId, so only that subscription hides the ads.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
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

        // getActivity() is non-null while onCreateView runs. The editor for this file is created
        // on each click.
        mSharedPreferences = getActivity().getSharedPreferences("spWords",Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();
        mRecyclerView = rootView.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter6(getContext(), wordsList);
        // Tells the RecyclerView that content changes will not alter its own size, which lets it
        // skip some layout passes.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid lay items out as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();


        return rootView;
    }

    @Override
    public void itemClicked(View view, int position) {
        // Assumes the adapter's positions follow the order of wordsList, as built in
        // prepareWordsList.
        final Word word = wordsList.get(position);
        final int wordRes = word.getWord();
        int partOfSpeech = word.getPartOfSpeech();
        String gif= word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        final String video = word.getVideo();

        // The intent started below carries no extras, so the selected exercise reaches
        // WordActivity only through these spWords keys.
        mEditor =mSharedPreferences.edit();

        //  save the selected word to preferences
        mEditor.putInt("word",wordRes);
        mEditor.putInt("pos",partOfSpeech);
        mEditor.putString("gif",gif);
        mEditor.putInt("texto",texto);
        mEditor.putString("editText",editText);
        mEditor.putString("video",video);

        // commit() completes the write before startActivity runs, so the new screen can read the
        // values that were just stored.
        mEditor.commit();

        Intent myIntent = new Intent(getContext(), WordActivity.class);
        startActivity(myIntent);

    }


    /**
     * Appends 21 fixed entries, all with the same musculo_7 resource and each with a distinct
     * Dia2Ejer_6_N key. The first nine reuse the name resource where the later twelve pass a Desc_
     * resource.
     */
    private void prepareWordsList() {
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02,R.string.musculo_7, Gifs.trx_02, R.string.trx_02,"Dia2Ejer_6_1");
        wordsList.add(word);
        word = new Word("71elshiqis0", R.string.trx_03,R.string.musculo_7, Gifs.trx_03, R.string.trx_03,"Dia2Ejer_6_2");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13,R.string.musculo_7, Gifs.trx_13, R.string.trx_13,"Dia2Ejer_6_3");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14,R.string.musculo_7, Gifs.trx_14, R.string.trx_14,"Dia2Ejer_6_4");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16,R.string.musculo_7, Gifs.trx_16, R.string.trx_16,"Dia2Ejer_6_5");
        wordsList.add(word);
        word = new Word("bbwHnc35guY", R.string.trx_17,R.string.musculo_7, Gifs.trx_17, R.string.trx_17,"Dia2Ejer_6_6");
        wordsList.add(word);
        word = new Word("wh105gSfmVI", R.string.trx_18,R.string.musculo_7, Gifs.trx_18, R.string.trx_18,"Dia2Ejer_6_7");
        wordsList.add(word);
        word = new Word("llKOsz8iqDg", R.string.trx_22,R.string.musculo_7, Gifs.trx_22, R.string.trx_22,"Dia2Ejer_6_8");
        wordsList.add(word);
        word = new Word("PpHk_idgmws", R.string.trx_24,R.string.musculo_7, Gifs.trx_24, R.string.trx_24,"Dia2Ejer_6_9");
        wordsList.add(word);


        // From here on, each entry pairs its name resource with a matching Desc_ description
        // resource.
        word = new Word("sNKyT22Drak", R.string.z02,R.string.musculo_7, Gifs.z02, R.string.Desc_z02,"Dia2Ejer_6_15");
        wordsList.add(word);
        word = new Word("x08sjIS7Q-Y", R.string.z03,R.string.musculo_7, Gifs.z03, R.string.Desc_z03,"Dia2Ejer_6_16");
        wordsList.add(word);
        word = new Word("OzBfHyk3uvc", R.string.z08,R.string.musculo_7, Gifs.z08, R.string.Desc_z08,"Dia2Ejer_6_17");
        wordsList.add(word);
        word = new Word("SzlE8B9SV6U", R.string.z15,R.string.musculo_7, Gifs.z15, R.string.Desc_z15,"Dia2Ejer_6_18");
        wordsList.add(word);
        word = new Word("8DfxDglAL5Y", R.string.z22,R.string.musculo_7, Gifs.z22, R.string.Desc_z22,"Dia2Ejer_6_19");
        wordsList.add(word);
        word = new Word("3HQdnyGzHEU", R.string.z34,R.string.musculo_7, Gifs.z34, R.string.Desc_z34,"Dia2Ejer_6_20");
        wordsList.add(word);
        word = new Word("rOk4p4_Rjdc", R.string.z88,R.string.musculo_7, Gifs.z88, R.string.Desc_z88,"Dia2Ejer_6_21");
        wordsList.add(word);
        word = new Word("io7QFa_4zgk", R.string.z89,R.string.musculo_7, Gifs.z89, R.string.Desc_z89,"Dia2Ejer_6_22");
        wordsList.add(word);
        word = new Word("z53Hkzkpvic", R.string.z91,R.string.musculo_7, Gifs.z91, R.string.Desc_z91,"Dia2Ejer_6_23");
        wordsList.add(word);
        word = new Word("Q2eWSg5oHZw", R.string.z93,R.string.musculo_7, Gifs.z93, R.string.Desc_z93,"Dia2Ejer_6_24");
        wordsList.add(word);
        word = new Word("zZxMxLtjVgI", R.string.z101,R.string.musculo_7, Gifs.z101, R.string.Desc_z101,"Dia2Ejer_6_25");
        wordsList.add(word);
        word = new Word("Yas0kF33MVE", R.string.z105,R.string.musculo_7, Gifs.z105, R.string.Desc_z105,"Dia2Ejer_6_26");
        wordsList.add(word);
    }

    /** Called when leaving the fragment */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so a pause before then does
        // nothing.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        // The ad resumes after super.onResume(), mirroring onPause, which pauses the ad before
        // calling super.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // Releases the banner's resources. A later loadBanner creates a fresh AdView anyway.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the banner view, releasing any earlier one first.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first ensures it holds only the new banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd, because the request needs it.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's width from pixels to dp for an anchored adaptive banner. For
     * example, a 1080 px width at density 2.75 gives 1080 / 2.75 = 392.7, which truncates to 392
     * dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast truncates rather than rounds, so the ad never comes out wider than the
        // measured space.
        int adWidth = (int) (adWidthPixels / density);

        // Returns a banner height suited to the given width in the device's current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }




}
