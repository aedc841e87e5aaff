/*
 * Shows a fixed list of 54 exercise entries in a one-column RecyclerView, with an adaptive banner
 * ad in a container that is hidden when a stored subscription flag is true. onCreateView sets up
 * the ads SDK, decides the container's visibility, posts loadBanner to run after layout, then
 * wires the adapter and fills wordsList through prepareWordsList. A tap in itemClicked copies the
 * chosen Word's fields into the "spWords" preferences and starts WordActivity, so the handoff goes
 * through shared preferences rather than Intent extras. The adView field is shared between
 * loadBanner and the pause, resume and destroy callbacks, which forward the fragment lifecycle to
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter.RecyclerAdapter3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The adapter reports taps back through itemClicked, which is why the fragment implements its
 * ClickListener.
 */
public class MiRutina1Frag3 extends Fragment implements RecyclerAdapter3.ClickListener {

    /**
     * Ad unit given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";


    private static final String TAG = "MyActivity";

    private Context mContext;

    private FrameLayout adContainerView;
    private AdView adView;


    /**
     * Preferences file that holds the subscription flags read by getSubscribeItemValueFromPref; it
     * is separate from the "spWords" file used for the item handoff.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    RecyclerAdapter3 mRecyclerAdapter;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;


    /**
     * Calls getContext() directly, so this only works while the fragment is attached; detached,
     * the call chain throws a NullPointerException. Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject(){
        return this.getContext().getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }
    /**
     * Each call opens a new editor, so changes made through one returned editor are not seen by
     * another until committed.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        return this.getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }

    /**
     * Absent keys read as false, so a user with no stored flag is treated as not subscribed and
     * sees the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String item) {
        return getPreferenceObject().getBoolean(item,false);
    }
    /**
     * commit writes synchronously on the calling thread; its boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String item, boolean value){
        getPreferenceEditObject().putBoolean(item, value).commit();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootview = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization; the banner
        // request happens later, when the posted loadBanner runs.
        MobileAds.initialize(
                requireContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Requests from the listed test device IDs are served test ads; the configuration is
        // applied globally before any banner is loaded.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = rootview.findViewById(R.id.ad_view_container);

        //check if subscribe
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // Only the monthly subscription key is checked. The banner is still created and loaded
            // even when the container is GONE; then the container's width reads 0 and getAdSize
            // falls back to the full screen width.
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the container's layout pass, so getAdSize can read a real width
                // instead of 0 when the container is visible.
                loadBanner();

            }
        });

        // Destination of the item handoff in itemClicked; getActivity() is non-null here because
        // onCreateView only runs while attached.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);

        wordsList = new ArrayList<>();

        //Create instance of RecyclerView and RecylerView Adapter
        mRecyclerView = rootview.findViewById(R.id.reciclador);

        // The adapter is built while wordsList is still empty.
        mRecyclerAdapter = new RecyclerAdapter3(getContext(), wordsList);
        //RecyclerView size does not depend on its content
        mRecyclerView.setHasFixedSize(true);
        //call to method in RecyclerView Adapter class
        mRecyclerAdapter.setListener(this);

        //setup animation for RecyclerView
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        //Setup Layout Manager for RecyclerView
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));


        //Set adapter to RecyclerView
        mRecyclerView.setAdapter(mRecyclerAdapter);

        //call the method to add word sample to words list
        prepareWordsList();

        // prepareWordsList ran after setAdapter but before this view is returned, and no change
        // notification follows it, so the list is complete before the RecyclerView's first layout.
        return rootview;
    }



    //OnClick on RecyclerView item to open activity with entire word information.
    @Override
    public void itemClicked(View v, int position) {
        //Get the entire word information clicked by user from words list in RecyclerView.
        Word word = wordsList.get(position);

        //Read every word field
        int wordId= word.getWord();
        // position indexes wordsList directly, so it follows the order in which prepareWordsList
        // adds entries; a tap on the 11th row reads the entry tagged "Dia5Ejer_3_12".
        int posId= word.getPartOfSpeech();
        String gif= word.getGif();
        int textId= word.getTexto();
        String editextId= word.getEditText();
        String youtube= word.getVideo();

        //Use Shared Preferences to send data to next activity
        mEditor = mSharedPreferences.edit();
        // These key names are the contract with whatever reads "spWords"; renaming one here
        // without changing the reader leaves that field at the reader's default.
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", posId);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", textId);
        mEditor.putString("editText", editextId);
        mEditor.putString("video", youtube);
        // commit finishes writing all six values before startActivity below, so they are stored
        // before the next activity can read them.
        mEditor.commit();

        //Start new activity
        Intent mIntent = new Intent(getContext(), WordActivity.class);
        // The Intent carries no extras; the item data travels only through the preferences written
        // above.
        startActivity(mIntent);
    }

    //Method to prepare word samples for words list
    private void prepareWordsList() {
        // Each Word gets a video ID string, a title resource, the shared musculo_12 resource, a
        // Gifs constant, a second text resource and a "Dia5Ejer_3_n" tag; list order here is
        // display order and tap position.
        Word word;

        // In the first thirteen entries the second text resource is the same trx_ resource as the
        // title.
        word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.musculo_12, Gifs.trx_01, R.string.trx_01,  "Dia5Ejer_3_1");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_12, Gifs.trx_06, R.string.trx_06,  "Dia5Ejer_3_2");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_12, Gifs.trx_07, R.string.trx_07,  "Dia5Ejer_3_3");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_12, Gifs.trx_08, R.string.trx_08,  "Dia5Ejer_3_4");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_12, Gifs.trx_09, R.string.trx_09,  "Dia5Ejer_3_5");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_12, Gifs.trx_10, R.string.trx_10,  "Dia5Ejer_3_6");
        wordsList.add(word);

        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.musculo_12, Gifs.trx_11, R.string.trx_11,  "Dia5Ejer_3_7");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_12, Gifs.trx_12, R.string.trx_12,  "Dia5Ejer_3_8");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_12, Gifs.trx_14, R.string.trx_14,  "Dia5Ejer_3_9");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_12, Gifs.trx_15, R.string.trx_15,  "Dia5Ejer_3_10");
        wordsList.add(word);

        // The tag sequence jumps from 3_10 to 3_12, so position 10 holds tag 3_12 and tags stop
        // matching position plus one from here on.
        word = new Word("66fminpAxmw", R.string.trx_20, R.string.musculo_12, Gifs.trx_20, R.string.trx_20,  "Dia5Ejer_3_12");
        wordsList.add(word);

        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.musculo_12, Gifs.trx_21, R.string.trx_21,  "Dia5Ejer_3_13");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_12, Gifs.trx_26, R.string.trx_26,  "Dia5Ejer_3_14");
        wordsList.add(word);

        // From here on the second text resource is a separate Desc_ resource paired with each z
        // title.
        word = new Word("Y7G1Vp_f314", R.string.z04, R.string.musculo_12, Gifs.z04, R.string.Desc_z04,  "Dia5Ejer_3_15");
        wordsList.add(word);

        word = new Word("nRtDrd__ibI", R.string.z05, R.string.musculo_12, Gifs.z05, R.string.Desc_z05,  "Dia5Ejer_3_16");
        wordsList.add(word);

        word = new Word("setxD5B4_Sk", R.string.z06, R.string.musculo_12, Gifs.z06, R.string.Desc_z06,  "Dia5Ejer_3_17");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_12, Gifs.z08, R.string.Desc_z08,  "Dia5Ejer_3_18");
        wordsList.add(word);

        word = new Word("L-LGD9r77wg", R.string.z09, R.string.musculo_12, Gifs.z09, R.string.Desc_z09,  "Dia5Ejer_3_19");
        wordsList.add(word);

        word = new Word("dCf5YExPDwE", R.string.z10, R.string.musculo_12, Gifs.z10, R.string.Desc_z10,  "Dia5Ejer_3_20");
        wordsList.add(word);

        word = new Word("voRLqCVuFsA", R.string.z12, R.string.musculo_12, Gifs.z12, R.string.Desc_z12,  "Dia5Ejer_3_21");
        wordsList.add(word);

        word = new Word("GdptS7IsEnQ", R.string.z13, R.string.musculo_12, Gifs.z13, R.string.Desc_z13,  "Dia5Ejer_3_22");
        wordsList.add(word);

        word = new Word("mb20Un3wPSY", R.string.z14, R.string.musculo_12, Gifs.z14, R.string.Desc_z14,  "Dia5Ejer_3_23");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_12, Gifs.z15, R.string.Desc_z15,  "Dia5Ejer_3_24");
        wordsList.add(word);

        word = new Word("Nevs3w-r_bs", R.string.z16, R.string.musculo_12, Gifs.z16, R.string.Desc_z16,  "Dia5Ejer_3_25");
        wordsList.add(word);

        word = new Word("cGd6TOb4q1I", R.string.z20, R.string.musculo_12, Gifs.z20, R.string.Desc_z20,  "Dia5Ejer_3_26");
        wordsList.add(word);

        word = new Word("R4repvKqAmw", R.string.z33, R.string.musculo_12, Gifs.z33, R.string.Desc_z33,  "Dia5Ejer_3_27");
        wordsList.add(word);

        word = new Word("GzjEFH4ioqY", R.string.z39, R.string.musculo_12, Gifs.z39, R.string.Desc_z39,  "Dia5Ejer_3_28");
        wordsList.add(word);

        word = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.musculo_12, Gifs.z45, R.string.Desc_z45,  "Dia5Ejer_3_29");
        wordsList.add(word);

        word = new Word("udBYUk9Hyro", R.string.z46, R.string.musculo_12, Gifs.z46, R.string.Desc_z46,  "Dia5Ejer_3_30");
        wordsList.add(word);

        word = new Word("D7rwphgy1kY", R.string.z47, R.string.musculo_12, Gifs.z47, R.string.Desc_z47,  "Dia5Ejer_3_31");
        wordsList.add(word);

        word = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_12, Gifs.z48, R.string.Desc_z48,  "Dia5Ejer_3_32");
        wordsList.add(word);

        word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_12, Gifs.z49, R.string.Desc_z49,  "Dia5Ejer_3_33");
        wordsList.add(word);

        word = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_12, Gifs.z50, R.string.Desc_z50,  "Dia5Ejer_3_34");
        wordsList.add(word);

        word = new Word("_GCwqq-gKc4", R.string.z51, R.string.musculo_12, Gifs.z51, R.string.Desc_z51,  "Dia5Ejer_3_35");
        wordsList.add(word);

        word = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_12, Gifs.z53, R.string.Desc_z53,  "Dia5Ejer_3_36");
        wordsList.add(word);

        word = new Word("8bOE-awwvdc", R.string.z62, R.string.musculo_12, Gifs.z62, R.string.Desc_z62,  "Dia5Ejer_3_37");
        wordsList.add(word);

        word = new Word("BCW8kgr8D9c", R.string.z65, R.string.musculo_12, Gifs.z65, R.string.Desc_z65,  "Dia5Ejer_3_38");
        wordsList.add(word);

        word = new Word("DAgKBDxyKpc", R.string.z66, R.string.musculo_12, Gifs.z66, R.string.Desc_z66,  "Dia5Ejer_3_39");
        wordsList.add(word);

        word = new Word("mW9Pqq1JOgg", R.string.z67, R.string.musculo_12, Gifs.z67, R.string.Desc_z67,  "Dia5Ejer_3_40");
        wordsList.add(word);

        word = new Word("ZOJA0dN1yUw", R.string.z68, R.string.musculo_12, Gifs.z68, R.string.Desc_z68,  "Dia5Ejer_3_41");
        wordsList.add(word);

        word = new Word("KgbXYG50FC0", R.string.z69, R.string.musculo_12, Gifs.z69, R.string.Desc_z69,  "Dia5Ejer_3_42");
        wordsList.add(word);

        word = new Word("loYlX3awwt0", R.string.z70, R.string.musculo_12, Gifs.z70, R.string.Desc_z70,  "Dia5Ejer_3_43");
        wordsList.add(word);

        word = new Word("oJr-W97tVWc", R.string.z71, R.string.musculo_12, Gifs.z71, R.string.Desc_z71,  "Dia5Ejer_3_44");
        wordsList.add(word);

        word = new Word("WG-n88Uwyls", R.string.z72, R.string.musculo_12, Gifs.z72, R.string.Desc_z72,  "Dia5Ejer_3_45");
        wordsList.add(word);

        word = new Word("RbeZLKiAk50", R.string.z74, R.string.musculo_12, Gifs.z74, R.string.Desc_z74,  "Dia5Ejer_3_46");
        wordsList.add(word);

        word = new Word("5P_54Ds7-D4", R.string.z76, R.string.musculo_12, Gifs.z76, R.string.Desc_z76,  "Dia5Ejer_3_47");
        wordsList.add(word);

        word = new Word("1uZfCPPS5Hk", R.string.z77, R.string.musculo_12, Gifs.z77, R.string.Desc_z77,  "Dia5Ejer_3_48");
        wordsList.add(word);

        word = new Word("P4JLDGwpY1w", R.string.z78, R.string.musculo_12, Gifs.z78, R.string.Desc_z78,  "Dia5Ejer_3_49");
        wordsList.add(word);

        word = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_12, Gifs.z79, R.string.Desc_z79,  "Dia5Ejer_3_50");
        wordsList.add(word);

        word = new Word("4uAg63GuC1I", R.string.z82, R.string.musculo_12, Gifs.z82, R.string.Desc_z82,  "Dia5Ejer_3_51");
        wordsList.add(word);

        word = new Word("e84sxfF4Uv0", R.string.z84, R.string.musculo_12, Gifs.z84, R.string.Desc_z84,  "Dia5Ejer_3_52");
        wordsList.add(word);

        word = new Word("zVGzY3E61rs", R.string.z85, R.string.musculo_12, Gifs.z85, R.string.Desc_z85,  "Dia5Ejer_3_53");
        wordsList.add(word);

        word = new Word("C3TrNDt-qIY", R.string.z87, R.string.musculo_12, Gifs.z87, R.string.Desc_z87,  "Dia5Ejer_3_54");
        wordsList.add(word);


        // Last entry, at position 53; its tag is 3_55 because of the skipped number earlier.
        word = new Word("1N6IO0p89mQ", R.string.z90, R.string.musculo_12, Gifs.z90, R.string.Desc_z90,  "Dia5Ejer_3_55");
        wordsList.add(word);



    }

    /**
     * adView stays null until the posted loadBanner has run, so every lifecycle forwarder checks
     * for null first.
     */
    @Override public void onPause() {
        if (adView != null) {
            // The ad is paused before super.onPause so it stops its work while the fragment is
            // still fully active.
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        // The ad resumes only after super.onResume has brought the fragment back.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // The AdView is destroyed before super.onDestroy, releasing the ad while the fragment is
        // still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /** Called to load an ad in the ad container. */
    private void loadBanner() {
        // Release the banner of an earlier view before creating the ad view.
        if (adView != null) {
            // onCreateView can run again for the same fragment instance and post another load;
            // destroying the old AdView first keeps the previous banner from staying alive.
            adView.destroy();
        }
        // requireContext throws IllegalStateException if the fragment has detached before the
        // posted runnable executes.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears any earlier AdView so the container holds exactly one banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the width (in dps) of the ad view.
        AdSize mAdSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(mAdSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The adaptive size must be set before loadAd; the request itself carries no extra
        // targeting.
        adView.loadAd(adRequest);

    }

    // Determine the screen width (less decorations) to use for the ad width.
    private AdSize getAdSize() {


        // getActivity() is assumed non-null here, which holds only while the fragment is attached.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container is GONE or not yet laid out in the cases where this width is 0.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Example: on a 1080-pixel-wide screen with density 2.75, adWidthPixels becomes 1080
            // when the container has no width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp and truncated, not rounded; for the example, 1080 / 2.75 =
        // 392.7, so 392 dp is requested.
        int adWidth = (int) (adWidthPixels / density);
        // The anchored adaptive size matches the current orientation, so it is recomputed on each
        // loadBanner call instead of being cached.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }


}
