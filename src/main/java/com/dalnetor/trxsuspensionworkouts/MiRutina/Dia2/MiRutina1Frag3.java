/*
 * Shows a fixed list of exercises in a single-column RecyclerView with an adaptive banner ad
 * underneath, hidden for users whose stored subscription flag is set. onCreateView starts the
 * Mobile Ads SDK and sets the container's visibility from a boolean in the "MyPrfTRX" preferences.
 * It posts loadBanner so the ad is sized after layout, then wires the adapter to wordsList and
 * fills that list. A tap reaches itemClicked through the adapter listener, which copies the chosen
 * Word's fields into the "spWords" preferences before starting WordActivity. The pause, resume and
 * destroy callbacks pass the fragment lifecycle on to whichever AdView loadBanner last created.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter.RecyclerAdapter3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag3 extends Fragment implements RecyclerAdapter3.ClickListener {

    /**
     * Used only to tag the SDK version log line in onCreateView.
     */
    private static final String TAG = "MyActivity";

    RecyclerAdapter3 mRecyclerAdapter;

    private RecyclerView mRecyclerView;
    private Context mContext;

    private AdView adView;

    private FrameLayout adContainerView;

    /**
     * Set on every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Handle to the "spWords" file, a different file from PREF_FILE; it is opened in onCreateView
     * and written by itemClicked, so a click before onCreateView would find it null.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * The same list instance goes to the adapter, and itemClicked indexes it by adapter position,
     * so its order must stay the displayed order.
     */
    private List<Word> wordsList;
    /**
     * Replaced with a fresh editor on every click rather than reused.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Preferences file that holds the subscription flags; the mode 0 passed alongside it is
     * MODE_PRIVATE.
     */
    public static final String PREF_FILE= "MyPrfTRX";


    /**
     * Goes through getContext(), which is null while the fragment is detached, so this must only
     * run while attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens a new Editor, so edits from separate calls are not batched together.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Absent keys read as false, so a user with no stored flag is treated as not subscribed and
     * sees the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String Key){
        return getPreferenceObject().getBoolean(Key,false);
    }

    /**
     * commit writes synchronously on the calling thread; its success result is dropped.
     */
    public void saveSubscribeItemValueToPref(String Key,boolean value){
        getPreferenceEditObject().putBoolean(Key,value).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework inserts the returned view into the
        // container itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());


// Initialize the Mobile Ads SDK.
        MobileAds.initialize(
                requireContext(),
                new OnInitializationCompleteListener() {
                    // The completion status is ignored; the banner request in loadBanner does not
                    // wait for this callback.
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests from devices whose IDs appear in this list receive test ads instead of live
        // ones.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Gather a reference to the ad container; it is hidden for subscribers.

        adContainerView = view.findViewById(R.id.ad_view_container);

        // The flag is read once per view creation, so a change in subscription shows only when the
        // view is next built.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

            adContainerView.setVisibility(View.GONE);

        } else {

            adContainerView.setVisibility(View.VISIBLE);

        }


// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // Runs on the UI thread after the pending layout pass, when adContainerView
                    // has a measured width for getAdSize.
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        // Mode 0 is MODE_PRIVATE; the file name must match whatever reads the selected exercise
        // back.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);


        // A new list on every onCreateView, so rebuilding the view does not append the entries a
        // second time.
        wordsList = new ArrayList<>();


        mRecyclerView = view.findViewById(R.id.reciclador);

        mRecyclerAdapter = new RecyclerAdapter3(getContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);

        // Makes this fragment the click target, which routes taps to itemClicked.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // A span count of 1 gives a single column, laid out like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Filled after the adapter is attached but before the view is returned, so the list is
        // complete before the first layout pass.
        prepareWordsList();


        return view;
    }

    /**
     * position is an index into wordsList; with 54 entries the valid range is 0 to 53.
     */
    @Override
    public void itemClicked(View view, int position) {


        //    The following code will fetch the single item model for particular position of our recyclerview
        Word clickedWord = wordsList.get(position);

        //fetch the word and part of speech(Part of section)
        int word = clickedWord.getWord();
        // These six values are the Word's getters read in turn; they are copied as they are, with
        // no lookup of the int resource ids.
        int partOfSpeech = clickedWord.getPartOfSpeech();
        String gif = clickedWord.getGif();
        int texto = clickedWord.getTexto();
        String editText = clickedWord.getEditText();
        String video = clickedWord.getVideo();


        //C. save the selected item to shared preference
        mEditor = mSharedPreferences.edit();
        // Each field goes under its own fixed key ("word", "pos", "gif", "texto", "editText",
        // "video"); a reader of "spWords" must use these same names.
        mEditor.putInt("word", word);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit blocks until the write finishes, so all six values are stored before WordActivity
        // starts.
        mEditor.commit();


        //2 Start WordActivity
        startActivity(new Intent(getContext(), WordActivity.class));
    }

    // Fills the list with the exercises shown in the RecyclerView

    private void prepareWordsList() {


        // The insertion order here is the on-screen order and therefore the position itemClicked
        // resolves; each entry's last argument is a distinct "Dia2Ejer_3_n" key.
        Word ejercicio1 = new Word("zo6UENcKIsg", R.string.trx_01, R.string.musculo_12, Gifs.trx_01, R.string.trx_01, "Dia2Ejer_3_1");
        wordsList.add(ejercicio1);

        Word ejercicio2 = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_12, Gifs.trx_06, R.string.trx_06, "Dia2Ejer_3_2");
        wordsList.add(ejercicio2);

        Word ejercicio3 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_12, Gifs.trx_07, R.string.trx_07, "Dia2Ejer_3_3");
        wordsList.add(ejercicio3);

        Word ejercicio4 = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_12, Gifs.trx_08, R.string.trx_08, "Dia2Ejer_3_4");
        wordsList.add(ejercicio4);

        Word ejercicio5 = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_12, Gifs.trx_09, R.string.trx_09, "Dia2Ejer_3_5");
        wordsList.add(ejercicio5);

        Word ejercicio6 = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_12, Gifs.trx_10, R.string.trx_10, "Dia2Ejer_3_6");
        wordsList.add(ejercicio6);

        Word ejercicio7 = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.musculo_12, Gifs.trx_11, R.string.trx_11, "Dia2Ejer_3_7");
        wordsList.add(ejercicio7);

        Word ejercicio8 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_12, Gifs.trx_12, R.string.trx_12, "Dia2Ejer_3_8");
        wordsList.add(ejercicio8);

        Word ejercicio9 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_12, Gifs.trx_14, R.string.trx_14, "Dia2Ejer_3_9");
        wordsList.add(ejercicio9);

        Word ejercicio10 = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_12, Gifs.trx_15, R.string.trx_15, "Dia2Ejer_3_10");
        wordsList.add(ejercicio10);

        // Variable names skip 11, but the key suffix also jumps from 10 to 12, so keys and
        // variable names still match here.
        Word ejercicio12 = new Word("66fminpAxmw", R.string.trx_20, R.string.musculo_12, Gifs.trx_20, R.string.trx_20, "Dia2Ejer_3_12");
        wordsList.add(ejercicio12);

        Word ejercicio13 = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.musculo_12, Gifs.trx_21, R.string.trx_21, "Dia2Ejer_3_13");
        wordsList.add(ejercicio13);

        Word ejercicio14 = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_12, Gifs.trx_26, R.string.trx_26, "Dia2Ejer_3_14");
        wordsList.add(ejercicio14);

        // From this entry on, the fifth argument is a separate Desc_ resource; the entries above
        // pass the same resource id for both the second and fifth arguments.
        Word ejercicio15 = new Word("Y7G1Vp_f314", R.string.z04, R.string.musculo_12, Gifs.z04, R.string.Desc_z04, "Dia2Ejer_3_15");
        wordsList.add(ejercicio15);

        Word ejercicio16 = new Word("nRtDrd__ibI", R.string.z05, R.string.musculo_12, Gifs.z05, R.string.Desc_z05, "Dia2Ejer_3_16");
        wordsList.add(ejercicio16);

        Word ejercicio17 = new Word("setxD5B4_Sk", R.string.z06, R.string.musculo_12, Gifs.z06, R.string.Desc_z06, "Dia2Ejer_3_17");
        wordsList.add(ejercicio17);

        Word ejercicio18 = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_12, Gifs.z08, R.string.Desc_z08, "Dia2Ejer_3_18");
        wordsList.add(ejercicio18);

        Word ejercicio19 = new Word("L-LGD9r77wg", R.string.z09, R.string.musculo_12, Gifs.z09, R.string.Desc_z09, "Dia2Ejer_3_19");
        wordsList.add(ejercicio19);

        Word ejercicio20 = new Word("dCf5YExPDwE", R.string.z10, R.string.musculo_12, Gifs.z10, R.string.Desc_z10, "Dia2Ejer_3_20");
        wordsList.add(ejercicio20);

        Word ejercicio21 = new Word("voRLqCVuFsA", R.string.z12, R.string.musculo_12, Gifs.z12, R.string.Desc_z12, "Dia2Ejer_3_21");
        wordsList.add(ejercicio21);

        Word ejercicio22 = new Word("GdptS7IsEnQ", R.string.z13, R.string.musculo_12, Gifs.z13, R.string.Desc_z13, "Dia2Ejer_3_22");
        wordsList.add(ejercicio22);

        Word ejercicio23 = new Word("mb20Un3wPSY", R.string.z14, R.string.musculo_12, Gifs.z14, R.string.Desc_z14, "Dia2Ejer_3_23");
        wordsList.add(ejercicio23);

        Word ejercicio24 = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_12, Gifs.z15, R.string.Desc_z15, "Dia2Ejer_3_24");
        wordsList.add(ejercicio24);

        Word ejercicio25 = new Word("Nevs3w-r_bs", R.string.z16, R.string.musculo_12, Gifs.z16, R.string.Desc_z16, "Dia2Ejer_3_25");
        wordsList.add(ejercicio25);

        Word ejercicio26 = new Word("cGd6TOb4q1I", R.string.z20, R.string.musculo_12, Gifs.z20, R.string.Desc_z20, "Dia2Ejer_3_26");
        wordsList.add(ejercicio26);

        Word ejercicio27 = new Word("R4repvKqAmw", R.string.z33, R.string.musculo_12, Gifs.z33, R.string.Desc_z33, "Dia2Ejer_3_27");
        wordsList.add(ejercicio27);

        Word ejercicio28 = new Word("GzjEFH4ioqY", R.string.z39, R.string.musculo_12, Gifs.z39, R.string.Desc_z39, "Dia2Ejer_3_28");
        wordsList.add(ejercicio28);

        Word ejercicio29 = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.musculo_12, Gifs.z45, R.string.Desc_z45, "Dia2Ejer_3_29");
        wordsList.add(ejercicio29);

        Word ejercicio30 = new Word("udBYUk9Hyro", R.string.z46, R.string.musculo_12, Gifs.z46, R.string.Desc_z46, "Dia2Ejer_3_30");
        wordsList.add(ejercicio30);

        Word ejercicio31 = new Word("D7rwphgy1kY", R.string.z47, R.string.musculo_12, Gifs.z47, R.string.Desc_z47, "Dia2Ejer_3_31");
        wordsList.add(ejercicio31);

        Word ejercicio32 = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_12, Gifs.z48, R.string.Desc_z48, "Dia2Ejer_3_32");
        wordsList.add(ejercicio32);

        Word ejercicio33 = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_12, Gifs.z49, R.string.Desc_z49, "Dia2Ejer_3_33");
        wordsList.add(ejercicio33);

        Word ejercicio34 = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_12, Gifs.z50, R.string.Desc_z50, "Dia2Ejer_3_34");
        wordsList.add(ejercicio34);

        Word ejercicio35 = new Word("_GCwqq-gKc4", R.string.z51, R.string.musculo_12, Gifs.z51, R.string.Desc_z51, "Dia2Ejer_3_35");
        wordsList.add(ejercicio35);

        // From here the key suffixes run on in sequence (36, 37, 38, and so on) while variable
        // names skip numbers, so the name no longer matches the key.
        Word ejercicio37 = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_12, Gifs.z53, R.string.Desc_z53, "Dia2Ejer_3_36");
        wordsList.add(ejercicio37);

        Word ejercicio40 = new Word("8bOE-awwvdc", R.string.z62, R.string.musculo_12, Gifs.z62, R.string.Desc_z62, "Dia2Ejer_3_37");
        wordsList.add(ejercicio40);

        Word ejercicio43 = new Word("BCW8kgr8D9c", R.string.z65, R.string.musculo_12, Gifs.z65, R.string.Desc_z65, "Dia2Ejer_3_38");
        wordsList.add(ejercicio43);

        Word ejercicio44 = new Word("DAgKBDxyKpc", R.string.z66, R.string.musculo_12, Gifs.z66, R.string.Desc_z66, "Dia2Ejer_3_39");
        wordsList.add(ejercicio44);

        Word ejercicio45 = new Word("mW9Pqq1JOgg", R.string.z67, R.string.musculo_12, Gifs.z67, R.string.Desc_z67, "Dia2Ejer_3_40");
        wordsList.add(ejercicio45);

        Word ejercicio46 = new Word("ZOJA0dN1yUw", R.string.z68, R.string.musculo_12, Gifs.z68, R.string.Desc_z68, "Dia2Ejer_3_41");
        wordsList.add(ejercicio46);

        Word ejercicio47 = new Word("KgbXYG50FC0", R.string.z69, R.string.musculo_12, Gifs.z69, R.string.Desc_z69, "Dia2Ejer_3_42");
        wordsList.add(ejercicio47);

        Word ejercicio48 = new Word("loYlX3awwt0", R.string.z70, R.string.musculo_12, Gifs.z70, R.string.Desc_z70, "Dia2Ejer_3_43");
        wordsList.add(ejercicio48);

        Word ejercicio49 = new Word("oJr-W97tVWc", R.string.z71, R.string.musculo_12, Gifs.z71, R.string.Desc_z71, "Dia2Ejer_3_44");
        wordsList.add(ejercicio49);

        Word ejercicio50 = new Word("WG-n88Uwyls", R.string.z72, R.string.musculo_12, Gifs.z72, R.string.Desc_z72, "Dia2Ejer_3_45");
        wordsList.add(ejercicio50);

        Word ejercicio51 = new Word("RbeZLKiAk50", R.string.z74, R.string.musculo_12, Gifs.z74, R.string.Desc_z74, "Dia2Ejer_3_46");
        wordsList.add(ejercicio51);

        Word ejercicio52 = new Word("5P_54Ds7-D4", R.string.z76, R.string.musculo_12, Gifs.z76, R.string.Desc_z76, "Dia2Ejer_3_47");
        wordsList.add(ejercicio52);

        Word ejercicio53 = new Word("1uZfCPPS5Hk", R.string.z77, R.string.musculo_12, Gifs.z77, R.string.Desc_z77, "Dia2Ejer_3_48");
        wordsList.add(ejercicio53);

        Word ejercicio54 = new Word("P4JLDGwpY1w", R.string.z78, R.string.musculo_12, Gifs.z78, R.string.Desc_z78, "Dia2Ejer_3_49");
        wordsList.add(ejercicio54);

        Word ejercicio55 = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_12, Gifs.z79, R.string.Desc_z79, "Dia2Ejer_3_50");
        wordsList.add(ejercicio55);

        Word ejercicio56 = new Word("4uAg63GuC1I", R.string.z82, R.string.musculo_12, Gifs.z82, R.string.Desc_z82, "Dia2Ejer_3_51");
        wordsList.add(ejercicio56);

        Word ejercicio57 = new Word("e84sxfF4Uv0", R.string.z84, R.string.musculo_12, Gifs.z84, R.string.Desc_z84, "Dia2Ejer_3_52");
        wordsList.add(ejercicio57);

        Word ejercicio58 = new Word("zVGzY3E61rs", R.string.z85, R.string.musculo_12, Gifs.z85, R.string.Desc_z85, "Dia2Ejer_3_53");
        wordsList.add(ejercicio58);

        Word ejercicio59 = new Word("C3TrNDt-qIY", R.string.z87, R.string.musculo_12, Gifs.z87, R.string.Desc_z87, "Dia2Ejer_3_54");
        wordsList.add(ejercicio59);

        Word ejercicio60 = new Word("1N6IO0p89mQ", R.string.z90, R.string.musculo_12, Gifs.z90, R.string.Desc_z90, "Dia2Ejer_3_55");
        // The method appends 54 entries in total, with key suffixes 1 to 10 and 12 to 55.
        wordsList.add(ejercicio60);
    }

    /**
     * Called when leaving the fragment
     */
    @Override
    public void onPause() {
        // adView stays null until loadBanner has run, hence the check; pausing comes before super
        // so the ad stops first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the fragment
     */
    @Override
    public void onResume() {
        // Resumed after super, the mirror of the order in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the fragment is destroyed
     */
    @Override
    public void onDestroy() {
        // Releases the ad's resources; after this the AdView must not be used again.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Loads an adaptive banner ad sized to the width of the ad container.
     */
    private void loadBanner() {
        // Create the ad view.
        if (adView != null) {
            // loadBanner may run again when the view is recreated, so the previous AdView is
            // destroyed before it is replaced.
            adView.destroy();
        }
        adView = new AdView(requireContext());

        adView.setAdUnitId(AD_UNIT_ID);

        // Clearing the container ensures it holds only the new AdView and not one left over from
        // an earlier load.
        adContainerView.removeAllViews();
        // Replace ad container with new ad view.
        adContainerView.addView(adView);

        // The size is set after the view is added and before loadAd, because the request needs a
        // size.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);


        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous; the ad appears in the container when the request completes.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container's pixel width to density-independent pixels and asks the SDK for an
     * anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {
// Step 2 - Determine the screen width (less decorations) to use for the ad width
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Pixels per dp, for example 2.625 on a 420 dpi screen.
        float density = outMetrics.density;

        // Measured width in pixels; it is 0 if the container has not been laid out yet.
        float adWidthPixels = adContainerView.getWidth();

// If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full display width, which ignores any padding or margins the
            // container would have.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Truncating division to dp, for example 1080 px / 2.625 = 411.43, which gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

// Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }

}
