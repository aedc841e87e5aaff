/*
 * Shows one workout day's fourteen exercises as a single-column list, with an adaptive banner ad
 * above it that is hidden when the monthly-subscription flag is stored as true. onCreateView sets
 * up the ads SDK, the ad container and the list, and posts the banner load until after layout. A
 * tap copies the chosen exercise's fields into the "spWords" preferences and then opens
 * WordActivity. The pause, resume and destroy callbacks pass through to the current banner.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter.RecyclerAdapter2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag2 extends Fragment implements RecyclerAdapter2.ClickListener {
    private AdView adView;
    private FrameLayout adContainerView;

    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";

    /**
     * Uses the application context so the preferences do not hold this fragment's activity;
     * getContext() is null once the fragment is detached, so call this only while it is attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Missing keys read as false, so a user with no stored subscription flag is treated as
     * unsubscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String pref_key) {
        return getPreferenceObject().getBoolean(pref_key, false);
    }
    /**
     * commit() writes synchronously and blocks until the value is stored.
     */
    public void saveSubscribeItemValueToPref(String pref_key, boolean flag) {
        getPreferenceEditObject().putBoolean(pref_key,flag).commit();
    }


    private RecyclerView mRecyclerView;
    /**
     * Package-private, unlike the other view fields.
     */
    RecyclerAdapter2 mRecyclerAdapter;
    private Context mContext;
    private List<Word> wordsList;
    private SharedPreferences mSharedPreferences;
    /**
     * Recreated on each click rather than kept across edits.
     */
    private SharedPreferences.Editor mEditor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = view.findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the flag; the posted banner load below runs
        // in both branches.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the container is laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // Shares this preference file with WordActivity through the keys written in itemClicked.
        mSharedPreferences =  getActivity().getSharedPreferences("spWords", 0);
        wordsList = new ArrayList<>();

        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter2(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with a span count of 1 lays items out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);


        // Runs after the adapter is attached but before the view is returned, so the entries are
        // in place before the list is first drawn.
        prepareWordsList();

        return view;

    }

    private void prepareWordsList(){

        // Each entry carries a string key of the form "Dia6Ejer_2_n" that is distinct within this
        // list.
        Word word = new Word ("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_2, Gifs.trx_02, R.string.trx_02, "Dia6Ejer_2_1");
        wordsList.add(word);

        word = new Word ("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_2, Gifs.trx_06, R.string.trx_06, "Dia6Ejer_2_2");
        wordsList.add(word);

        word = new Word ("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_2, Gifs.trx_12, R.string.trx_12, "Dia6Ejer_2_3");
        wordsList.add(word);

        word = new Word ("q9oUsnOHtME", R.string.trx_13, R.string.musculo_2, Gifs.trx_13, R.string.trx_13, "Dia6Ejer_2_4");
        wordsList.add(word);

        word = new Word ("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_2, Gifs.trx_14, R.string.trx_14, "Dia6Ejer_2_5");
        wordsList.add(word);

        word = new Word ("llKOsz8iqDg", R.string.trx_22, R.string.musculo_2, Gifs.trx_22, R.string.trx_22, "Dia6Ejer_2_6");
        wordsList.add(word);

        word = new Word ("PpHk_idgmws", R.string.trx_24, R.string.musculo_2, Gifs.trx_24, R.string.trx_24, "Dia6Ejer_2_7");
        wordsList.add(word);


        word = new Word ("2lynchmmi9k", R.string.z18, R.string.musculo_2, Gifs.z18, R.string.Desc_z18, "Dia6Ejer_2_12");
        wordsList.add(word);

        word = new Word ("3HQdnyGzHEU", R.string.z34, R.string.musculo_2, Gifs.z34, R.string.Desc_z34, "Dia6Ejer_2_13");
        wordsList.add(word);

        word = new Word ("PefclAK8zFk", R.string.z56, R.string.musculo_2, Gifs.z56, R.string.Desc_z56, "Dia6Ejer_2_14");
        wordsList.add(word);

        word = new Word ("diViHOkOZyg", R.string.z59, R.string.musculo_2, Gifs.z59, R.string.Desc_z59, "Dia6Ejer_2_15");
        wordsList.add(word);

        word = new Word ("ZcEpO65_OdU", R.string.z86, R.string.musculo_2, Gifs.z86, R.string.Desc_z86, "Dia6Ejer_2_16");
        wordsList.add(word);

        word = new Word ("v_vhmbfQRcE", R.string.z100, R.string.musculo_2, Gifs.z100, R.string.Desc_z100, "Dia6Ejer_2_17");
        wordsList.add(word);

        word = new Word ("zZxMxLtjVgI", R.string.z101, R.string.musculo_2, Gifs.z101, R.string.Desc_z101, "Dia6Ejer_2_18");
        wordsList.add(word);
    }

    @Override
    public void itemClicked(View view, int position) {
        // position comes from the adapter and indexes the same list that prepareWordsList filled,
        // in the same order.
        Word word = wordsList.get(position);
        int wordName = word.getWord();
        int wordPartOfSpeech = word.getPartOfSpeech();
        String gifImage = word.getGif();
        int texto = word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();

        // Each tap overwrites the same six keys, so the stored values always describe the most
        // recently tapped exercise.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordName);
        mEditor.putInt("pos", wordPartOfSpeech);
        mEditor.putString("gif", gifImage);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() rather than apply() makes sure the values are stored before WordActivity starts
        // and reads them.
        mEditor.commit();

        startActivity(new Intent(getContext(), WordActivity.class));
    }


    /**
     * The banner is paused before the superclass call and, in onResume, resumed after it, so the
     * ad only runs while the fragment is fully active.
     */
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

    /**
     * Destroys the banner before the fragment goes away so that the ad view's resources are
     * released.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Called from the posted runnable after layout. Any earlier banner is destroyed and the
     * container is cleared first, so at most one AdView is live and shown at a time.
     */
    private void loadBanner() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is set after the view is attached to the container and before loadAd, since the
        // request needs a known size.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Turns the container width from pixels into density-independent pixels, the unit the anchored
     * adaptive size expects. For example, a 1080 px container at density 2.75 gives 1080 / 2.75 =
     * 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is 0 both before layout and when the container is GONE, which is the case for
        // subscribers.
        float adWidthPixels = adContainerView.getWidth();

        // Container not laid out yet: fall back to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The banner height is chosen by the SDK for the current screen orientation, so a rotation
        // needs a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
