/*
 * Lists the exercises of one workout routine in a single-column RecyclerView and shows an adaptive
 * banner ad under it unless a monthly subscription flag is stored. onCreateView inflates the
 * layout, sets up the Mobile Ads SDK, shows or hides the ad container, posts loadBanner to run
 * after layout, then wires the adapter and fills the list with 42 Word entries. Tapping a row
 * makes itemClicked copy that exercise's fields into the "spWords" preferences and start
 * WordActivity, so the detail screen receives its data only through those keys. The lifecycle
 * overrides pause, resume and destroy whichever AdView loadBanner last created.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia3.adapter.RecyclerAdapter7;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as RecyclerAdapter7's click listener; the adapter is told to call itemClicked through
 * setListener in onCreateView.
 */
public class MiRutina1Frag7 extends Fragment implements RecyclerAdapter7.ClickListener {

    private Context mContext;

    /**
     * Name of the preferences file holding the subscription flags, separate from the "spWords"
     * file that itemClicked writes.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Set to the "spWords" store in onCreateView; itemClicked depends on it, so clicks are only
     * handled once the view has been created.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * A new editor is taken from mSharedPreferences on every click instead of one being kept.
     */
    private SharedPreferences.Editor mEditor;

    // Exercises shown in the list
    private List<Word> wordsList;

    // Adapter Class
    RecyclerAdapter7 mRecyclerAdapter;
    private RecyclerView mRecyclerView;

    //ADMOD(S)
    private static final String TAG = "MyActivity";

    /**
     * Unit id given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Stays null until the posted loadBanner runs, which is why every lifecycle method checks for
     * null first.
     */
    private AdView adView;
    /**
     * Holds the banner: loadBanner clears it and adds a new AdView, and getAdSize reads its width.
     */
    private FrameLayout adContainerView;

    /**
     * getContext() returns null once the fragment is detached, so call this only while attached;
     * mode 0 is MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never stored, so a user with no saved flag counts as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes to disk synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    //ADMOD(E)

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        //ADMOD(S)
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization and the banner
            // request goes ahead whether or not it has finished.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // setRequestConfiguration applies to all later ad requests in the app, not only to this
        // fragment's banner.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = (FrameLayout) view.findViewById(R.id.ad_view_container);

        // Subscribers don't see the banner
        if (this.getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
            // Only visibility changes here; the posted loadBanner still runs in both branches, and
            // with GONE the container width stays 0, so getAdSize falls back to the screen width.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Load the banner once the container has been laid out.
        adContainerView.post(new Runnable() {
            // post() queues the runnable until after the container's layout pass, so getAdSize can
            // read a real width.
            @Override
            public void run() {
                loadBanner();
            }
        });
        //ADMOD(E)

        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        // Starts empty and is handed to the adapter first; prepareWordsList adds the entries at
        // the end of onCreateView.
        wordsList = new ArrayList<>();

        // References of RecyclerView
        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);

        // This will pass the ArrayList to our Adapter
        mRecyclerAdapter = new RecyclerAdapter7(getContext(), wordsList);

        // Setting the Adapter data to the Recyclerview
        mRecyclerView.setHasFixedSize(true);

        // Implement ClickListener
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A GridLayoutManager with a span count of 1 lays the items out in a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Adding the data to the list
        prepareWordsList();

        return view;
    }

    /**
     * position is used directly as an index into wordsList, so it must be within the list's 42
     * entries.
     */
    @Override
    public void itemClicked(View view, int position) {
        // Handling the item click using Interface

        // Save gif
        String gif = wordsList.get(position).getGif();

        int texto = wordsList.get(position).getTexto();

        String editText = wordsList.get(position).getEditText();

        String video = wordsList.get(position).getVideo();


        // Each click writes to the same keys, so only the most recently tapped exercise remains
        // stored.
        mEditor = mSharedPreferences.edit();
        // Put the value of word variable against word key in sp. This will override any
        // existing data against the word key.
        mEditor.putInt("word", wordsList.get(position).getWord());
        // The "pos" key holds the word's getPartOfSpeech() value, not the list position that was
        // tapped.
        mEditor.putInt("pos", wordsList.get(position).getPartOfSpeech());
        mEditor.putString("gif", gif);

        mEditor.putInt("texto", texto);

        mEditor.putString("editText", editText);

        mEditor.putString("video", video);

        //Do not forget to call commit() when working with preferences else your changes won't be saved.
        mEditor.commit();


        // Open the detail screen; it reads the selected exercise from the shared preferences
        Intent intent = new Intent(MiRutina1Frag7.this.getContext(), WordActivity.class);
        // Because commit() above returns only after the write, the new values are already stored
        // when WordActivity starts.
        startActivity(intent);

    }

    // Adding the exercises of this routine to the List
    private void prepareWordsList() {

        // The order of the adds is the display order; each entry's last string is distinct (_1 to
        // _17, then _23 to _47), and in these first 17 entries the fifth argument repeats the
        // second.
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02 ,R.string.musculo_13, Gifs.trx_02, R.string.trx_02, "Dia3Ejer_7_1");
        wordsList.add(word);

        Word word1 = new Word("71elshiqis0", R.string.trx_03 ,R.string.musculo_13, Gifs.trx_03, R.string.trx_03, "Dia3Ejer_7_2");
        wordsList.add(word1);

        Word word2 = new Word("YydaGr2-88o", R.string.trx_04 ,R.string.musculo_13, Gifs.trx_04, R.string.trx_04, "Dia3Ejer_7_3");
        wordsList.add(word2);

        Word word3 = new Word("Le_HtGd7_SU", R.string.trx_05 ,R.string.musculo_13, Gifs.trx_05, R.string.trx_05, "Dia3Ejer_7_4");
        wordsList.add(word3);

        Word word4 = new Word("k7OD8v9VTC8", R.string.trx_06 ,R.string.musculo_13, Gifs.trx_06, R.string.trx_06, "Dia3Ejer_7_5");
        wordsList.add(word4);

        Word word5 = new Word("s-ImSgX1Fl4", R.string.trx_07 ,R.string.musculo_13, Gifs.trx_07, R.string.trx_07, "Dia3Ejer_7_6");
        wordsList.add(word5);

        Word word6 = new Word("0ClPx1LCoBg", R.string.trx_12 ,R.string.musculo_13, Gifs.trx_12, R.string.trx_12, "Dia3Ejer_7_7");
        wordsList.add(word6);

        Word word7 = new Word("q9oUsnOHtME", R.string.trx_13 ,R.string.musculo_13, Gifs.trx_13, R.string.trx_13, "Dia3Ejer_7_8");
        wordsList.add(word7);

        Word word8 = new Word("fb1c0VB7pAc", R.string.trx_14 ,R.string.musculo_13, Gifs.trx_14, R.string.trx_14, "Dia3Ejer_7_9");
        wordsList.add(word8);

        Word word9 = new Word("1vX7DHlMyOo", R.string.trx_15 ,R.string.musculo_13, Gifs.trx_15, R.string.trx_15, "Dia3Ejer_7_10");
        wordsList.add(word9);

        Word word10 = new Word("1KuN8DEI60E", R.string.trx_16 ,R.string.musculo_13, Gifs.trx_16, R.string.trx_16, "Dia3Ejer_7_11");
        wordsList.add(word10);

        Word word11 = new Word("bbwHnc35guY", R.string.trx_17 ,R.string.musculo_13, Gifs.trx_17, R.string.trx_17, "Dia3Ejer_7_12");
        wordsList.add(word11);

        Word word12 = new Word("wh105gSfmVI", R.string.trx_18 ,R.string.musculo_13, Gifs.trx_18, R.string.trx_18, "Dia3Ejer_7_13");
        wordsList.add(word12);

        Word word13 = new Word("IOi_UpRf5a4", R.string.trx_19 ,R.string.musculo_13, Gifs.trx_19, R.string.trx_19, "Dia3Ejer_7_14");
        wordsList.add(word13);

        Word word14 = new Word("llKOsz8iqDg", R.string.trx_22 ,R.string.musculo_13, Gifs.trx_22, R.string.trx_22, "Dia3Ejer_7_15");
        wordsList.add(word14);

        Word word15 = new Word("jgL64QfouPQ", R.string.trx_23 ,R.string.musculo_13, Gifs.trx_23, R.string.trx_23, "Dia3Ejer_7_16");
        wordsList.add(word15);

        Word word16 = new Word("PpHk_idgmws", R.string.trx_24 ,R.string.musculo_13, Gifs.trx_24, R.string.trx_24, "Dia3Ejer_7_17");
        wordsList.add(word16);

        // From this entry on, the fifth argument is a separate Desc_ resource instead of a repeat
        // of the second.
        Word word17 = new Word("sNKyT22Drak", R.string.z02 ,R.string.musculo_13, Gifs.z02, R.string.Desc_z02, "Dia3Ejer_7_23");
        wordsList.add(word17);

        Word word18 = new Word("x08sjIS7Q-Y", R.string.z03 ,R.string.musculo_13, Gifs.z03, R.string.Desc_z03, "Dia3Ejer_7_24");
        wordsList.add(word18);

        Word word19 = new Word("OzBfHyk3uvc", R.string.z08 ,R.string.musculo_13, Gifs.z08, R.string.Desc_z08, "Dia3Ejer_7_25");
        wordsList.add(word19);

        Word word20 = new Word("FgA3zq0ygXE", R.string.z11 ,R.string.musculo_13, Gifs.z11, R.string.Desc_z11, "Dia3Ejer_7_26");
        wordsList.add(word20);

        Word word21 = new Word("SzlE8B9SV6U", R.string.z15 ,R.string.musculo_13, Gifs.z15, R.string.Desc_z15, "Dia3Ejer_7_27");
        wordsList.add(word21);

        Word word22 = new Word("2lynchmmi9k", R.string.z18 ,R.string.musculo_13, Gifs.z18, R.string.Desc_z18, "Dia3Ejer_7_28");
        wordsList.add(word22);

        Word word23 = new Word("8DfxDglAL5Y", R.string.z22 ,R.string.musculo_13, Gifs.z22, R.string.Desc_z22, "Dia3Ejer_7_29");
        wordsList.add(word23);

        Word word24 = new Word("hovRGLJPQtU", R.string.z23 ,R.string.musculo_13, Gifs.z23, R.string.Desc_z23, "Dia3Ejer_7_30");
        wordsList.add(word24);

        Word word25 = new Word("RpBphrBnkzM", R.string.z28 ,R.string.musculo_13, Gifs.z28, R.string.Desc_z28, "Dia3Ejer_7_31");
        wordsList.add(word25);

        Word word26 = new Word("3HQdnyGzHEU", R.string.z34 ,R.string.musculo_13, Gifs.z34, R.string.Desc_z34, "Dia3Ejer_7_32");
        wordsList.add(word26);

        Word word27 = new Word("rOmAC7jScvU", R.string.z37 ,R.string.musculo_13, Gifs.z37, R.string.Desc_z37, "Dia3Ejer_7_33");
        wordsList.add(word27);

        Word word28 = new Word("Mg-fZKe2OuA", R.string.z40 ,R.string.musculo_13, Gifs.z40, R.string.Desc_z40, "Dia3Ejer_7_34");
        wordsList.add(word28);

        Word word29 = new Word("P7nsub4t6AE", R.string.z49 ,R.string.musculo_13, Gifs.z49, R.string.Desc_z49, "Dia3Ejer_7_35");
        wordsList.add(word29);

        Word word30 = new Word("ZCYXlIwMCVw", R.string.z50 ,R.string.musculo_13, Gifs.z50, R.string.Desc_z50, "Dia3Ejer_7_36");
        wordsList.add(word30);

        Word word31 = new Word("8ZT4m47m0bU", R.string.z54 ,R.string.musculo_13, Gifs.z54, R.string.Desc_z54, "Dia3Ejer_7_37");
        wordsList.add(word31);

        Word word32 = new Word("yadSyxuu0DA", R.string.z55 ,R.string.musculo_13, Gifs.z55, R.string.Desc_z55, "Dia3Ejer_7_38");
        wordsList.add(word32);

        Word word33 = new Word("PefclAK8zFk", R.string.z56 ,R.string.musculo_13, Gifs.z56, R.string.Desc_z56, "Dia3Ejer_7_39");
        wordsList.add(word33);

        Word word34 = new Word("diViHOkOZyg", R.string.z59 ,R.string.musculo_13, Gifs.z59, R.string.Desc_z59, "Dia3Ejer_7_40");
        wordsList.add(word34);

        Word word35 = new Word("sFNgGBd9M7w", R.string.z75 ,R.string.musculo_13, Gifs.z75, R.string.Desc_z75, "Dia3Ejer_7_41");
        wordsList.add(word35);

        Word word36 = new Word("ua4CCDebjy0", R.string.z80 ,R.string.musculo_13, Gifs.z80, R.string.Desc_z80, "Dia3Ejer_7_42");
        wordsList.add(word36);

        Word word37 = new Word("rOk4p4_Rjdc", R.string.z88 ,R.string.musculo_13, Gifs.z88, R.string.Desc_z88, "Dia3Ejer_7_43");
        wordsList.add(word37);

        Word word38 = new Word("io7QFa_4zgk", R.string.z89 ,R.string.musculo_13, Gifs.z89, R.string.Desc_z89, "Dia3Ejer_7_44");
        wordsList.add(word38);

        Word word39 = new Word("z53Hkzkpvic", R.string.z91 ,R.string.musculo_13, Gifs.z91, R.string.Desc_z91, "Dia3Ejer_7_45");
        wordsList.add(word39);

        Word word40 = new Word("zZxMxLtjVgI", R.string.z101 ,R.string.musculo_13, Gifs.z101, R.string.Desc_z101, "Dia3Ejer_7_46");
        wordsList.add(word40);

        Word word41 = new Word("Yas0kF33MVE", R.string.z105 ,R.string.musculo_13, Gifs.z105, R.string.Desc_z105, "Dia3Ejer_7_47");
        // Last of the 42 entries: word through word41.
        wordsList.add(word41);

    }

    //ADMOD_Banner(S)

    @Override
    public void onPause() {
        // onPause can run before the posted loadBanner has created a banner, hence the null check.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super runs first on resume but last on pause, so the ad resumes after the fragment and
        // pauses before it.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the banner's resources when the fragment is destroyed; adView keeps the
            // reference but it must not be reused.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Safe to call again: any previous banner is destroyed and removed, so the container holds at
     * most one AdView.
     */
    private void loadBanner() {
        // Create an ad request.
        if (adView != null) {
            adView.destroy();
        }
        // requireContext() throws IllegalStateException if the fragment is no longer attached when
        // the posted runnable runs.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container first so the old, destroyed AdView is not left beside the new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view
        adView.setAdSize(adSize);

        // Start loading the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously; the call returns before the ad is fetched.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to dp, because the adaptive size API takes the
     * width in dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // getWidth() is 0 before layout and also when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // For example, a container 1080 px wide at density 2.75 gives 392.7, which the int cast
        // truncates to 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation, so the size
        // depends on the orientation at load time.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
    //ADMOD_Banner(E)

}
