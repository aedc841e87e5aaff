/*
 * Builds a fixed list of exercise entries, shows them through RecyclerAdapter6 in a one-column
 * grid, and hands a tapped entry to WordActivity by writing its fields to the spWords preferences
 * file before starting it. onCreateView wires everything in order: it starts the Mobile Ads SDK,
 * shows or hides the ad container according to a boolean read from the MyPrfTRX preferences file,
 * posts the banner load until after layout, then attaches the adapter and fills the list. The
 * banner AdView is the state shared by the lifecycle methods, which pause, resume and destroy it
 * when it exists.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter.RecyclerAdapter6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the adapter's ClickListener so row taps come back to itemClicked; the adapter and
 * itemClicked work on the same wordsList object.
 */
public class MiRutina1Frag6 extends Fragment implements RecyclerAdapter6.ClickListener {
    RecyclerAdapter6 mRecyclerAdapter;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    public static final String PREF_FILE = "MyPrfTRX";//Encargada del valor monthsubscription
    private SharedPreferences.Editor mEditor;

    private List<Word> wordsList;
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Assigned to each new AdView in loadBanner before the ad is requested.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    //Métodos para manejar subscripciones

    //Get Preference Object
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE; going through the application context reads the same file
        // whatever the host activity, but getContext() must be non-null, so call only while the
        // fragment is attached.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    //Get Editor Object
    private SharedPreferences.Editor getPreferenceEditObject() {
        // Each call opens a fresh Editor, and its changes reach the file only when commit or apply
        // is called on it.
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    //Value from preference using item id which unlockStatus need to fetch
    public boolean getSubscribeItemValueFromPref(String id) {
        // Missing keys read as false, so a subscription never saved counts as not subscribed and
        // the ad container is shown.
        return getPreferenceObject().getBoolean(id, false);
    }

    //Saving status to preference
    public void saveSubscribeItemValueToPref(String id, boolean status) {
        // commit writes synchronously, and its returned success flag is ignored here.
        getPreferenceEditObject().putBoolean(id, status).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        //ADD ADS--------------------

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing waits on initialization; loadBanner runs
        // later, after layout, without checking it.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Marks the listed device id as a test device for ad requests made after this
        // configuration is set.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = view.findViewById(R.id.ad_view_container);

        // Only the container's visibility depends on the subscription flag; the banner below is
        // posted and loaded in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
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

        //Fin Ads---------------------

        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // The list is handed to the adapter empty and filled by prepareWordsList before the view
        // is returned.
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter6(getContext(), wordsList);

        // Declares that item changes won't alter the RecyclerView's own size, so it can skip
        // relayouts of itself.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();

        mRecyclerView.setItemAnimator(itemAnimator);

        // A span count of 1 makes the grid a single column, one entry per row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();

        return view;
    }


    @Override
    public void itemClicked(View view, int position) {
        // En esta sobreescritura definimos que ocurre al presionar el item de la lista
        Word word = wordsList.get(position);
        // position indexes wordsList directly, so it must match the order prepareWordsList added
        // entries, from 0 to 20.
        int w = word.getWord();
        int p = word.getPartOfSpeech();

        String g = word.getGif();
        int t = word.getTexto();
        String e = word.getEditText();
        String v = word.getVideo();

        // The six fields go into spWords under fixed keys; the Intent below carries no extras, so
        // this file is the only place this method leaves the tapped entry. commit finishes the
        // write before the activity is started.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", w);
        mEditor.putInt("pos", p);
        mEditor.putString("gif", g);
        mEditor.putInt("texto", t);
        mEditor.putString("editText", e);
        mEditor.putString("video", v);
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    /**
     * Adds 21 entries in display order, all with R.string.musculo_7 as the third argument; the
     * first nine pass the same resource id as second and fifth argument, the last twelve pass a
     * separate Desc_ resource as the fifth. Each last argument is a distinct Dia4Ejer_6_ key.
     */
    private void prepareWordsList() {
        // Cada uno de los siguientes datos (R.string) es un id de un recurso (strings.xml)

        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_7, Gifs.trx_02,R.string.trx_02,"Dia4Ejer_6_1");
        wordsList.add(word);

        word = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_7, Gifs.trx_03,R.string.trx_03,"Dia4Ejer_6_2");
        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_7, Gifs.trx_13,R.string.trx_13,"Dia4Ejer_6_3");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_7, Gifs.trx_14,R.string.trx_14,"Dia4Ejer_6_4");
        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_7, Gifs.trx_16,R.string.trx_16,"Dia4Ejer_6_5");
        wordsList.add(word);

        word = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_7, Gifs.trx_17,R.string.trx_17,"Dia4Ejer_6_6");
        wordsList.add(word);

        word = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_7, Gifs.trx_18,R.string.trx_18,"Dia4Ejer_6_7");
        wordsList.add(word);

        word = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_7, Gifs.trx_22,R.string.trx_22,"Dia4Ejer_6_8");
        wordsList.add(word);

        word = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_7, Gifs.trx_24,R.string.trx_24,"Dia4Ejer_6_9");
        wordsList.add(word);



        word = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_7, Gifs.z02,R.string.Desc_z02,"Dia4Ejer_6_15");
        wordsList.add(word);

        word = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_7, Gifs.z03,R.string.Desc_z03,"Dia4Ejer_6_16");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_7, Gifs.z08,R.string.Desc_z08,"Dia4Ejer_6_17");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_7, Gifs.z15,R.string.Desc_z15,"Dia4Ejer_6_18");
        wordsList.add(word);

        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_7, Gifs.z22,R.string.Desc_z22,"Dia4Ejer_6_19");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_7, Gifs.z34,R.string.Desc_z34,"Dia4Ejer_6_20");
        wordsList.add(word);

        word = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_7, Gifs.z88,R.string.Desc_z88,"Dia4Ejer_6_21");
        wordsList.add(word);

        word = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_7, Gifs.z89,R.string.Desc_z89,"Dia4Ejer_6_22");
        wordsList.add(word);

        word = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_7, Gifs.z91,R.string.Desc_z91,"Dia4Ejer_6_23");
        wordsList.add(word);

        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_7, Gifs.z93,R.string.Desc_z93,"Dia4Ejer_6_24");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_7, Gifs.z101,R.string.Desc_z101,"Dia4Ejer_6_25");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_7, Gifs.z105,R.string.Desc_z105,"Dia4Ejer_6_26");
        wordsList.add(word);


    }

    //Ads
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so the check is needed if the
        // fragment pauses first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resuming after super keeps the banner in step with the fragment becoming active again.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner when the fragment itself is destroyed, not when only its view is.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Destroying any previous AdView first leaves one live banner, and the container is emptied
     * before the new one is added so views don't pile up on repeated calls.
     */
    private void loadBanner() {
        if (adView != null) {
            adView.destroy();
        }
        // Create the banner view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd; it is computed here, after the posted layout pass,
        // so the container has a real width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width of the container in pixels, which is 0 if layout hasn't happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp with truncation: a 1080 px container at density 2.75 gives 392.7,
        // cast to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner size for that dp width in the current orientation,
        // with the height chosen by the SDK.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
