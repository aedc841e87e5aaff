/*
 * Shows a single-column list of fourteen exercise entries and an adaptive banner ad. onCreateView
 * sets up the ads SDK, hides the banner container when the stored monthly subscription flag is
 * true, and queues loadBanner until after layout. It then attaches a RecyclerAdapter2 to wordsList
 * and fills the list in prepareWordsList. A tap calls itemClicked, which writes the tapped entry's
 * fields into the "spWords" preference file and then starts WordActivity. The pause, resume and
 * destroy callbacks pass the fragment lifecycle on to the banner once it exists.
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

import androidx.annotation.NonNull;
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3.adapter.RecyclerAdapter2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MiRutina1Frag2 extends Fragment implements RecyclerAdapter2.ClickListener{
    /**
     * Tag used for the Log.d call that prints the ads SDK version.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the preference file that holds the subscription flags read by
     * getSubscribeItemValueFromPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private Context mContext;
    /**
     * The list the adapter is built with; itemClicked reads entries from it by adapter position,
     * so the two must keep the same order.
     */
    private List<Word> wordsList;
    RecyclerAdapter2 mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    /**
     * Stays null until loadBanner first runs, which is why each lifecycle callback checks it
     * before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String AD_UNIT_ID ="ca-app-pub-0000000000000000/0000000000";
    // shared preference object from share preference class
    private SharedPreferences getPreferenceObject() {
        // Needs the fragment to be attached, because getContext() is dereferenced directly here
        // and in getPreferenceEditObject.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }

    //this shared preference is for edit or split values inside that object which we created
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * A key that was never saved reads as false, so a user with no stored flag is treated as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        /** Get all prefrences in object form */
        SharedPreferences preferences = getPreferenceObject();
        /** Get Value for Subscribe item and store it in object as a boolean */
        return preferences.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread rather than in the background.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        /** Get all prefrences in object form
         *  Add Value for particular Subscribe item. i.e either represent in boolean form
         *  Finally call commit() to save in pereference file
         */
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing in this fragment waits for initialization
        // to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {}
        });

        // Registers the listed id as a test device for every later ad request.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build());

        adContainerView = view.findViewById(R.id.ad_view_container);
        // Only the monthly subscription key is checked; any other stored flag leaves the container
        // visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize can read a
        // real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        // This is a separate file from PREF_FILE and is opened through the host activity;
        // itemClicked writes into it.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
        wordsList = new ArrayList<>();

        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter2(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // The list is filled only after the adapter is attached. The order of the adds sets the
        // positions that itemClicked later indexes.
        prepareWordsList();
        return view;
    }

    @Override
    public void itemClicked(View view, int position) {
        // The position comes from the adapter and is used directly as an index into wordsList.
        Word wordToModify = wordsList.get(position);
        int wordToStore = wordToModify.getWord();
        int posToStore = wordToModify.getPartOfSpeech();
        String gifStore = wordToModify.getGif();
        int textoStore = wordToModify.getTexto();
        String editTextStore = wordToModify.getEditText();
        String videoStore = wordToModify.getVideo();


        // The same six keys are overwritten on every tap, so the file only ever holds the last
        // tapped entry.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordToStore);
        mEditor.putInt("pos", posToStore);
        mEditor.putString("gif", gifStore);
        mEditor.putInt("texto", textoStore);
        mEditor.putString("editText", editTextStore);
        mEditor.putString("video", videoStore);

        // commit() is used instead of apply() so the values are already on disk when startActivity
        // runs.
        mEditor.commit();

        startActivity(new Intent(getContext(),WordActivity.class));
    }
    private void prepareWordsList() {
        // Each add fixes one list position: these seven are positions 0–6, and the z-series below
        // are positions 7–13.
        Word mWordData = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_2, Gifs.trx_02, R.string.trx_02,"Dia3Ejer_2_1");
        wordsList.add(mWordData);
        mWordData = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_2, Gifs.trx_06, R.string.trx_06,"Dia3Ejer_2_2");
        wordsList.add(mWordData);
        mWordData = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_2, Gifs.trx_12, R.string.trx_12,"Dia3Ejer_2_3");
        wordsList.add(mWordData);
        mWordData = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_2, Gifs.trx_13, R.string.trx_13,"Dia3Ejer_2_4");
        wordsList.add(mWordData);
        mWordData = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_2, Gifs.trx_14, R.string.trx_14,"Dia3Ejer_2_5");
        wordsList.add(mWordData);
        mWordData = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_2, Gifs.trx_22, R.string.trx_22,"Dia3Ejer_2_6");
        wordsList.add(mWordData);
        mWordData = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_2, Gifs.trx_24, R.string.trx_24,"Dia3Ejer_2_7");
        wordsList.add(mWordData);

        mWordData = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_2, Gifs.z18, R.string.Desc_z18,"Dia3Ejer_2_12");
        wordsList.add(mWordData);
        mWordData = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_2, Gifs.z34, R.string.Desc_z34,"Dia3Ejer_2_13");
        wordsList.add(mWordData);
        mWordData = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_2, Gifs.z56, R.string.Desc_z56,"Dia3Ejer_2_14");
        wordsList.add(mWordData);
        mWordData = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_2, Gifs.z59, R.string.Desc_z59,"Dia3Ejer_2_15");
        wordsList.add(mWordData);
        mWordData = new Word("ZcEpO65_OdU", R.string.z86, R.string.musculo_2, Gifs.z86, R.string.Desc_z86,"Dia3Ejer_2_16");
        wordsList.add(mWordData);
        mWordData = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_2, Gifs.z100, R.string.Desc_z100,"Dia3Ejer_2_17");
        wordsList.add(mWordData);
        mWordData = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_2, Gifs.z101, R.string.Desc_z101,"Dia3Ejer_2_18");
        wordsList.add(mWordData);


        }
    @Override
    public void onPause() {
        // Pauses the banner before the superclass handles the pause.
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
        // Releases the banner before the fragment is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // A repeat call destroys the old banner, and removeAllViews below detaches it, so the
        // container never holds two.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size has to be set before loadAd is called.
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

        // Before layout the width is 0, so the screen width is used instead.
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units. Example: a 1080 px width at density 2.625
        // gives 411.43, which the int cast truncates to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for the current orientation at the computed
        // width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
