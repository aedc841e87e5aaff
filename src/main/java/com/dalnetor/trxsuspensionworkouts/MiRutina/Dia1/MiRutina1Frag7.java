/*
 * Shows one day's exercise list as a single-column RecyclerView and opens WordActivity for
 * whichever row is tapped, passing that exercise's fields through the "spWords" preferences file
 * rather than through Intent extras. onCreateView wires the adapter and calls back into
 * itemClicked, and prepareWordsList fills the list the adapter and click handler share, so list
 * order is row order. An adaptive banner ad is loaded once the ad container is laid out, and is
 * hidden when a boolean stored under SubsActivity.monthlyId in PREF_FILE is true. The lifecycle
 * methods pause, resume and destroy that banner.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia1.Adapter.RecyclerAdapter7;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registered with RecyclerAdapter7 as its click listener, so the adapter reports taps as a row
 * position that itemClicked resolves against wordsList.
 */
public class MiRutina1Frag7 extends Fragment implements RecyclerAdapter7.ClickListener {

    private RecyclerView mRecyclerView;
    /**
     * Built over wordsList before that list is filled; the rows are added later in onCreateView,
     * before the fragment's view is returned.
     */
    RecyclerAdapter7 mRecyclerAdapter;

    /**
     * Opened on the "spWords" file, which is separate from PREF_FILE; only itemClicked writes to
     * it.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Replaced by a fresh editor on every click, so no edits are carried over from one click to
     * the next.
     */
    private SharedPreferences.Editor mEditor;

    /**
     * Entry order equals display order: the index the adapter reports is used directly as the
     * index into this list.
     */
    private List<Word> wordsList;

    /**
     * Name of the preferences file that holds the purchase flags; mode 0 used with it is the value
     * of Context.MODE_PRIVATE.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    // Used to Get SharedPreference Object
    private SharedPreferences getPreferenceObject() {
        // Uses the application context, so the returned preferences do not depend on this
        // fragment's host activity.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // Used to Get SharedPreference Editor Object
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // We get boolean value from SharedPreference for the provided itemKey
    public boolean getSubscribeItemValueFromPref(String itemKey) {
        SharedPreferences pref = getPreferenceObject();
        // A key that was never saved reads as false, so ads stay visible until a true value has
        // been stored.
        return pref.getBoolean(itemKey, false);
    }

    // we save a boolean value to SharedPreference for the provided itemKey
    public void saveSubscribeItemValueToPref(String itemKey,
                                             boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemKey, value);
        // commit writes synchronously, so a read right after this call sees the new value.
        editor.commit();
    }


    private Context mContext;


    /**
     * Stays null until loadBanner first runs; each lifecycle method checks for null before
     * touching it.
     */
    private AdView adView;

    /**
     * Width of this container sets the banner width in getAdSize, and its visibility is set from
     * the purchase flag.
     */
    private FrameLayout adContainerView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, and loadBanner is not made to wait for initialization
        // to finish.
        MobileAds.initialize(
                requireContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Marks the listed device IDs as test devices for every later ad request.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = view.findViewById(R.id.ad_view_container);

        // Verificar si el usuario ha comprado la version completa que si es asi no muestres publicidad
        boolean subscribeItemValue = getSubscribeItemValueFromPref(
                SubsActivity.monthlyId);
        // if subscribeItemValue is true, it means user has already purchased that item
        if (subscribeItemValue == true) {
            // GONE removes the container from layout so it takes no space; its width then reads 0,
            // which getAdSize handles.
            adContainerView.setVisibility(View.GONE);

        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs only after the container has been laid out, so getAdSize can read a real
                // width in most cases.
                loadBanner();
            }
        });




        // Read by itemClicked; WordActivity is started with no extras, so these keys are the only
        // way the selection reaches it.
        mSharedPreferences = this.getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();

        mRecyclerView = (RecyclerView) view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter7(getContext(), wordsList);
        // The item count does not change after setup, so RecyclerView may skip remeasuring itself
        // when contents change.
        mRecyclerView.setHasFixedSize(true);



        // Must be set so that taps reach itemClicked; without it rows display but do nothing.
        mRecyclerAdapter.setListener(this);



        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with a span count of 1 lays the items out as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));




        mRecyclerView.setAdapter(mRecyclerAdapter);


        // Fills the list the adapter already holds; no notify call follows, so this must stay
        // before the view is returned and first laid out.
        prepareWordsList();

        return view;
    }

    @Override
    public void itemClicked(View view, int position) {

        // position is a row index from the adapter, such as 0 for the first entry added in
        // prepareWordsList.
        Word word = wordsList.get(position);

        // Copies all six fields of the tapped Word so they can be written under fixed keys below.
        int currentWord =  word.getWord();
        int currentPos = word.getPartOfSpeech();
        String currentGif = word.getGif();
        int currentTexto = word.getTexto();
        String currentEditText = word.getEditText();
        String currentVideo =  word.getVideo();

        mEditor = mSharedPreferences.edit();
        // Each key is overwritten on every click, so the file only ever holds the most recently
        // tapped exercise.
        mEditor.putInt("word", currentWord);
        mEditor.putInt("pos", currentPos);
        mEditor.putString("gif", currentGif);
        mEditor.putInt("texto", currentTexto);
        mEditor.putString("editText", currentEditText);
        mEditor.putString("video", currentVideo);
        // The write finishes synchronously here, before startActivity, so the new activity can
        // read the values as soon as it starts.
        mEditor.commit();

        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    private void prepareWordsList() {



        // Adds 42 entries, word through word41, in display order; the last argument differs on
        // each entry.
        Word word = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_13, Gifs.trx_02, R.string.trx_02, "Dia1Ejer_7_1");
        wordsList.add(word);

        Word word1 = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_13, Gifs.trx_03, R.string.trx_03, "Dia1Ejer_7_2");
        wordsList.add(word1);

        Word word2 = new Word("YydaGr2-88o", R.string.trx_04, R.string.musculo_13, Gifs.trx_04, R.string.trx_04, "Dia1Ejer_7_3");
        wordsList.add(word2);

        Word word3 = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.musculo_13, Gifs.trx_05, R.string.trx_05, "Dia1Ejer_7_4");
        wordsList.add(word3);

        Word word4 = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_13, Gifs.trx_06, R.string.trx_06, "Dia1Ejer_7_5");
        wordsList.add(word4);

        Word word5 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_13, Gifs.trx_07, R.string.trx_07, "Dia1Ejer_7_6");
        wordsList.add(word5);

        Word word6 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_13, Gifs.trx_12, R.string.trx_12, "Dia1Ejer_7_7");
        wordsList.add(word6);

        Word word7 = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_13, Gifs.trx_13, R.string.trx_13, "Dia1Ejer_7_8");
        wordsList.add(word7);

        Word word8 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_13, Gifs.trx_14, R.string.trx_14, "Dia1Ejer_7_9");
        wordsList.add(word8);

        Word word9 = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_13, Gifs.trx_15, R.string.trx_15, "Dia1Ejer_7_10");
        wordsList.add(word9);

        Word word10 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_13, Gifs.trx_16, R.string.trx_16, "Dia1Ejer_7_11");
        wordsList.add(word10);

        Word word11 = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_13, Gifs.trx_17, R.string.trx_17, "Dia1Ejer_7_12");
        wordsList.add(word11);

        Word word12 = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_13, Gifs.trx_18, R.string.trx_18, "Dia1Ejer_7_13");
        wordsList.add(word12);

        Word word13 = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.musculo_13, Gifs.trx_19, R.string.trx_19, "Dia1Ejer_7_14");
        wordsList.add(word13);

        Word word14 = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_13, Gifs.trx_22, R.string.trx_22, "Dia1Ejer_7_15");
        wordsList.add(word14);

        Word word15 = new Word("jgL64QfouPQ", R.string.trx_23, R.string.musculo_13, Gifs.trx_23, R.string.trx_23, "Dia1Ejer_7_16");
        wordsList.add(word15);

        Word word16 = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_13, Gifs.trx_24, R.string.trx_24, "Dia1Ejer_7_17");
        wordsList.add(word16);



        // From here on, the fifth argument is a separate Desc_ resource; in the entries above it
        // repeats the second argument.
        Word word17 = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_13, Gifs.z02, R.string.Desc_z02, "Dia1Ejer_7_23");
        wordsList.add(word17);

        Word word18 = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_13, Gifs.z03, R.string.Desc_z03, "Dia1Ejer_7_24");
        wordsList.add(word18);

        Word word19 = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_13, Gifs.z08, R.string.Desc_z08, "Dia1Ejer_7_25");
        wordsList.add(word19);

        Word word20 = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_13, Gifs.z11, R.string.Desc_z11, "Dia1Ejer_7_26");
        wordsList.add(word20);

        Word word21 = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_13, Gifs.z15, R.string.Desc_z15, "Dia1Ejer_7_27");
        wordsList.add(word21);

        Word word22 = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_13, Gifs.z18, R.string.Desc_z18, "Dia1Ejer_7_28");
        wordsList.add(word22);

        Word word23 = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_13, Gifs.z22, R.string.Desc_z22, "Dia1Ejer_7_29");
        wordsList.add(word23);

        Word word24 = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_13, Gifs.z23, R.string.Desc_z23, "Dia1Ejer_7_30");
        wordsList.add(word24);

        Word word25 = new Word("RpBphrBnkzM", R.string.z28, R.string.musculo_13, Gifs.z28, R.string.Desc_z28, "Dia1Ejer_7_31");
        wordsList.add(word25);

        Word word26 = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_13, Gifs.z34, R.string.Desc_z34, "Dia1Ejer_7_32");
        wordsList.add(word26);

        Word word27 = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_13, Gifs.z37, R.string.Desc_z37, "Dia1Ejer_7_33");
        wordsList.add(word27);

        Word word28 = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_13, Gifs.z40, R.string.Desc_z40, "Dia1Ejer_7_34");
        wordsList.add(word28);

        Word word29 = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_13, Gifs.z49, R.string.Desc_z49, "Dia1Ejer_7_35");
        wordsList.add(word29);

        Word word30 = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_13, Gifs.z50, R.string.Desc_z50, "Dia1Ejer_7_36");
        wordsList.add(word30);

        Word word31 = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_13, Gifs.z54, R.string.Desc_z54, "Dia1Ejer_7_37");
        wordsList.add(word31);

        Word word32 = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_13, Gifs.z55, R.string.Desc_z55, "Dia1Ejer_7_38");
        wordsList.add(word32);

        Word word33 = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_13, Gifs.z56, R.string.Desc_z56, "Dia1Ejer_7_39");
        wordsList.add(word33);

        Word word34 = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_13, Gifs.z59, R.string.Desc_z59, "Dia1Ejer_7_40");
        wordsList.add(word34);

        Word word35 = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_13, Gifs.z75, R.string.Desc_z75, "Dia1Ejer_7_41");
        wordsList.add(word35);

        Word word36 = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_13, Gifs.z80, R.string.Desc_z80, "Dia1Ejer_7_42");
        wordsList.add(word36);

        Word word37 = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_13, Gifs.z88, R.string.Desc_z88, "Dia1Ejer_7_43");
        wordsList.add(word37);

        Word word38 = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_13, Gifs.z89, R.string.Desc_z89, "Dia1Ejer_7_44");
        wordsList.add(word38);

        Word word39 = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_13, Gifs.z91, R.string.Desc_z91, "Dia1Ejer_7_45");
        wordsList.add(word39);

        Word word40 = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_13, Gifs.z101, R.string.Desc_z101, "Dia1Ejer_7_46");
        wordsList.add(word40);

        Word word41 = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_13, Gifs.z105, R.string.Desc_z105, "Dia1Ejer_7_47");
        wordsList.add(word41);




    }


    /** Called when leaving the fragment. */
    @Override
    public void onPause() {
        // Pauses the banner's activity while the fragment is not in the foreground.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment. */
    @Override
    public void onResume() {
        // The fragment resumes first, then the banner resumes.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Frees the banner's resources before the fragment itself is destroyed.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }



    /**
     * Destroys any earlier banner first, so a repeat call never leaves two AdViews alive.
     */
    private void loadBanner() {
        // Create a new ad view.
        if (adView != null) {
            adView.destroy();
        }
        // Uses requireContext, which throws if the fragment is not attached when the posted
        // Runnable runs.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // removeAllViews before addView keeps the container holding only the current banner.
        adContainerView.addView(adView);



        // The size is computed after the view is attached and before loadAd is called, so the
        // request uses the adaptive size.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }



    /**
     * Works out the banner width in dp from the container's pixel width and the screen density,
     * then asks the ads SDK for an anchored adaptive size for the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics with the display's density and its width in pixels.
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads 0 before layout and also when the container is GONE for a purchased user.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width in pixels whenever the container reports no
            // width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Casting truncates the width in dp: a 1080 px width at density 2.625 gives 411.43, stored
        // as 411.
        int adWidth = (int) (adWidthPixels / density);


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);


    }

    /**
     * Log tag used for the SDK version message in onCreateView.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit ID that loadBanner sets on each new AdView before the ad is requested.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";




}
