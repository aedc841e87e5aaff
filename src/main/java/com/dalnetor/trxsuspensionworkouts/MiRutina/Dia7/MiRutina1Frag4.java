/*
 * Shows a fixed, single-column list of 45 exercise entries in a RecyclerView and, when one is
 * tapped, hands that entry's data to WordActivity through the "spWords" SharedPreferences file
 * before starting the activity. onCreateView inflates the layout and sets up the Mobile Ads SDK.
 * It shows or hides the banner container according to a subscription flag stored in "MyPrfTRX",
 * attaches the adapter with this fragment as its click listener, and then fills the list. The
 * banner is built in loadBanner only after the container has been laid out, so getAdSize can
 * measure its width. The adView field is shared by loadBanner and the pause, resume and destroy
 * callbacks, which pass those lifecycle events on to it once it exists.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter.RecyclerAdapter4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the adapter's ClickListener, so a tap on a row arrives in itemClicked together with that
 * row's adapter position.
 */
public class MiRutina1Frag4 extends Fragment implements RecyclerAdapter4.ClickListener {


    /**
     * Built in onCreateView from wordsList; it reports row taps back to itemClicked.
     */
    RecyclerAdapter4 mRecyclerAdapter;

    /**
     * The order in which prepareWordsList adds entries decides which Word each adapter position
     * maps to in itemClicked.
     */
    private List<Word> wordsList; //lista de palabras
    private RecyclerView mRecyclerView; //reciclador



    /**
     * Points to the "spWords" file opened in onCreateView, which is separate from PREF_FILE; it
     * carries the tapped entry's fields over to WordActivity.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Created afresh from mSharedPreferences on every tap in itemClicked.
     */
    private SharedPreferences.Editor mEditor;

    //Anuncios
    private AdView adView;
    /**
     * Holds the banner; its measured width sets the ad width, and it is hidden when the monthly
     * subscription flag is true.
     */
    private FrameLayout adContainerView;
    /**
     * Ad unit identifier given to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Log tag, used here only for the SDK version message in onCreateView.
     */
    private static final String TAG = "MyActivity";

    //Preferences
    private Context mContext;
    /**
     * Name of the preferences file that holds subscription flags; getPreferenceObject and
     * getPreferenceEditObject both open it through the application context.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a new editor on each call; changes take effect only once the caller commits or
     * applies that editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag counts as not subscribed and
     * sees the banner.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously and returns only after the write has finished.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    //AL CREAR
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false); // Inflate the layout for this fragment


        //Anuncio AdaptiveBanner
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization to finish;
        // the code goes straight on to configure requests and set up the list.
        MobileAds.initialize(
                requireContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }
                });

        // Applied to the SDK for the whole process, ahead of the ad request that loadBanner builds
        // later.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = view.findViewById(R.id.ad_view_container);
        // The key comes from SubsActivity.monthlyId. When it is true, GONE hides the container and
        // frees its layout space; otherwise it stays VISIBLE.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId))
            adContainerView.setVisibility(View.GONE);
        else
            adContainerView.setVisibility(View.VISIBLE);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs after the layout pass, when the container's width can be read. It
                        // is posted whether or not the container is visible; a GONE container
                        // reports a width of 0, so getAdSize then falls back to the screen width.
                        loadBanner();
                    }
                });

        //shared
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);
        //le declaro a wordslist word
        wordsList = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.reciclador);

        //adapter
        mRecyclerAdapter = new RecyclerAdapter4(getContext(), wordsList);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // requesting a layout from its parent when items change.
        mRecyclerView.setHasFixedSize(true);
        //al tocar lanzamos activity
        mRecyclerAdapter.setListener(this);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single column, so each exercise takes a full row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Called after the adapter is attached; fills wordsList with the 45 entries in display
        // order.
        prepareWordsList();

        return view;
    }


    @Override
    public void itemClicked(View view, int position) {
        // The position comes from the adapter and indexes wordsList directly, so the adapter's
        // order must match the order in which prepareWordsList added the entries.
        Word word = wordsList.get(position);
        //para spf
        int wordId = word.getWord();
        int posc = word.getPartOfSpeech();
        String gifc = word.getGif();
        int textoc = word.getTexto();
        String editTextc = word.getEditText();
        String videoc = word.getVideo();

        // Writes six fields under the keys word, pos, gif, texto, editText and video. The Intent
        // below carries no extras, so these keys are all that this fragment passes to
        // WordActivity.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", posc);
        mEditor.putString("gif", gifc);
        mEditor.putInt("texto", textoc);
        mEditor.putString("editText", editTextc);
        mEditor.putString("video", videoc);
        // commit() writes synchronously, so the values are stored before startActivity runs; each
        // tap overwrites the values from the previous one.
        mEditor.commit();

        //lanzar actividad

        startActivity(new Intent(getContext(), WordActivity.class));
    }


    //metodo para preparar la lista
    private void prepareWordsList() {


        // Each call passes a string, a resource ID, R.string.musculo_5 (shared by every entry), a
        // Gifs value, a second resource ID and a tag string. The tags run from Dia7Ejer_4_2 to
        // Dia7Ejer_4_46, one per entry.
        Word word;
        // In the first 13 entries the second resource ID repeats the first one.
        word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.musculo_5, Gifs.trx_01, R.string.trx_01, "Dia7Ejer_4_2");
        wordsList.add(word);

        word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_5, Gifs.trx_06, R.string.trx_06, "Dia7Ejer_4_3");
        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_5, Gifs.trx_07, R.string.trx_07, "Dia7Ejer_4_4");
        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_5, Gifs.trx_08, R.string.trx_08, "Dia7Ejer_4_5");
        wordsList.add(word);

        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_5, Gifs.trx_09, R.string.trx_09, "Dia7Ejer_4_6");
        wordsList.add(word);

        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_5, Gifs.trx_10, R.string.trx_10, "Dia7Ejer_4_7");
        wordsList.add(word);

        word = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.musculo_5, Gifs.trx_11, R.string.trx_11, "Dia7Ejer_4_8");
        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_5, Gifs.trx_12, R.string.trx_12, "Dia7Ejer_4_9");
        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_5, Gifs.trx_14, R.string.trx_14, "Dia7Ejer_4_10");
        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_5, Gifs.trx_15, R.string.trx_15, "Dia7Ejer_4_11");
        wordsList.add(word);

        word = new Word("66fminpAxmw", R.string.trx_20, R.string.musculo_5, Gifs.trx_20, R.string.trx_20, "Dia7Ejer_4_12");
        wordsList.add(word);

        word = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.musculo_5, Gifs.trx_21, R.string.trx_21, "Dia7Ejer_4_13");
        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_5, Gifs.trx_26, R.string.trx_26, "Dia7Ejer_4_14");
        wordsList.add(word);

        // From here on, the second resource ID is a separate Desc_ string instead of a repeat of
        // the first resource.
        word = new Word("Y7G1Vp_f314", R.string.z04, R.string.musculo_5, Gifs.z04, R.string.Desc_z04, "Dia7Ejer_4_15");
        wordsList.add(word);

        word = new Word("nRtDrd__ibI", R.string.z05, R.string.musculo_5, Gifs.z05, R.string.Desc_z05, "Dia7Ejer_4_16");
        wordsList.add(word);

        word = new Word("setxD5B4_Sk", R.string.z06, R.string.musculo_5, Gifs.z06, R.string.Desc_z06, "Dia7Ejer_4_17");
        wordsList.add(word);

        word = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_5, Gifs.z08, R.string.Desc_z08, "Dia7Ejer_4_18");
        wordsList.add(word);

        word = new Word("L-LGD9r77wg", R.string.z09, R.string.musculo_5, Gifs.z09, R.string.Desc_z09, "Dia7Ejer_4_19");
        wordsList.add(word);

        word = new Word("dCf5YExPDwE", R.string.z10, R.string.musculo_5, Gifs.z10, R.string.Desc_z10, "Dia7Ejer_4_20");
        wordsList.add(word);

        word = new Word("voRLqCVuFsA", R.string.z12, R.string.musculo_5, Gifs.z12, R.string.Desc_z12, "Dia7Ejer_4_21");
        wordsList.add(word);

        word = new Word("GdptS7IsEnQ", R.string.z13, R.string.musculo_5, Gifs.z13, R.string.Desc_z13, "Dia7Ejer_4_22");
        wordsList.add(word);

        word = new Word("mb20Un3wPSY", R.string.z14, R.string.musculo_5, Gifs.z14, R.string.Desc_z14, "Dia7Ejer_4_23");
        wordsList.add(word);

        word = new Word("Nevs3w-r_bs", R.string.z16, R.string.musculo_5, Gifs.z16, R.string.Desc_z16, "Dia7Ejer_4_24");
        wordsList.add(word);

        word = new Word("cGd6TOb4q1I", R.string.z20, R.string.musculo_5, Gifs.z20, R.string.Desc_z20, "Dia7Ejer_4_25");
        wordsList.add(word);

        word = new Word("Dimhm8K_8T0", R.string.z24, R.string.musculo_5, Gifs.z24, R.string.Desc_z24, "Dia7Ejer_4_26");
        wordsList.add(word);

        word = new Word("5aByLdI89G0", R.string.z25, R.string.musculo_5, Gifs.z25, R.string.Desc_z25, "Dia7Ejer_4_27");
        wordsList.add(word);

        word = new Word("G0eYxz1su6s", R.string.z26, R.string.musculo_5, Gifs.z26, R.string.Desc_z26, "Dia7Ejer_4_28");
        wordsList.add(word);

        word = new Word("kR7dpUDUtXc", R.string.z27, R.string.musculo_5, Gifs.z27, R.string.Desc_z27, "Dia7Ejer_4_29");
        wordsList.add(word);

        word = new Word("YQVcMTwQ0Jw", R.string.z29, R.string.musculo_5, Gifs.z29, R.string.Desc_z29, "Dia7Ejer_4_30");
        wordsList.add(word);

        word = new Word("uFcrpTqOOzQ", R.string.z30, R.string.musculo_5, Gifs.z30, R.string.Desc_z30, "Dia7Ejer_4_31");
        wordsList.add(word);

        word = new Word("DXePV3AtvkU", R.string.z31, R.string.musculo_5, Gifs.z31, R.string.Desc_z31, "Dia7Ejer_4_32");
        wordsList.add(word);

        word = new Word("BOc-AiqYbpA", R.string.z35, R.string.musculo_5, Gifs.z35, R.string.Desc_z35, "Dia7Ejer_4_33");
        wordsList.add(word);

        word = new Word("eeswH9_hBGk", R.string.z36, R.string.musculo_5, Gifs.z36, R.string.Desc_z36, "Dia7Ejer_4_34");
        wordsList.add(word);

        word = new Word("GzjEFH4ioqY", R.string.z39, R.string.musculo_5, Gifs.z39, R.string.Desc_z39, "Dia7Ejer_4_35");
        wordsList.add(word);

        word = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.musculo_5, Gifs.z45, R.string.Desc_z45, "Dia7Ejer_4_36");
        wordsList.add(word);

        word = new Word("udBYUk9Hyro", R.string.z46, R.string.musculo_5, Gifs.z46, R.string.Desc_z46, "Dia7Ejer_4_37");
        wordsList.add(word);

        word = new Word("D7rwphgy1kY", R.string.z47, R.string.musculo_5, Gifs.z47, R.string.Desc_z47, "Dia7Ejer_4_38");
        wordsList.add(word);

        word = new Word("OSR8Vqetjc8", R.string.z58, R.string.musculo_5, Gifs.z58, R.string.Desc_z58, "Dia7Ejer_4_39");
        wordsList.add(word);

        word = new Word("DAgKBDxyKpc", R.string.z66, R.string.musculo_5, Gifs.z66, R.string.Desc_z66, "Dia7Ejer_4_40");
        wordsList.add(word);

        word = new Word("mW9Pqq1JOgg", R.string.z67, R.string.musculo_5, Gifs.z67, R.string.Desc_z67, "Dia7Ejer_4_41");
        wordsList.add(word);

        word = new Word("ZOJA0dN1yUw", R.string.z68, R.string.musculo_5, Gifs.z68, R.string.Desc_z68, "Dia7Ejer_4_42");
        wordsList.add(word);

        word = new Word("KgbXYG50FC0", R.string.z69, R.string.musculo_5, Gifs.z69, R.string.Desc_z69, "Dia7Ejer_4_43");
        wordsList.add(word);

        word = new Word("P4JLDGwpY1w", R.string.z78, R.string.musculo_5, Gifs.z78, R.string.Desc_z78, "Dia7Ejer_4_44");
        wordsList.add(word);

        word = new Word("RGWa4Ae7KJc", R.string.z81, R.string.musculo_5, Gifs.z81, R.string.Desc_z81, "Dia7Ejer_4_45");
        wordsList.add(word);

        // Last of the 45 entries; adding or removing one shifts every later position that
        // itemClicked receives.
        word = new Word("4uAg63GuC1I", R.string.z82, R.string.musculo_5, Gifs.z82, R.string.Desc_z82, "Dia7Ejer_4_46");
        wordsList.add(word);

    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so pause, resume and destroy can
        // arrive before any banner exists.
        if (adView != null) {
            adView.pause();
        }
        // The banner is paused before super.onPause and resumed after super.onResume.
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
        if (adView != null) {
            // Frees the banner when the fragment itself is destroyed, not when only its view goes
            // away; a later onCreateView posts a new loadBanner, which destroys any old banner
            // first.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Destroys a banner from an earlier call so that only one AdView is live; removeAllViews
        // then takes its view out of the container before the new one is added.
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Computed once the AdView is in the container; the size and unit ID are both set before
        // loadAd is called.
        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels after layout; it is 0 if the container has not been laid out, for
        // example when it is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates the result: a 1080 px container at density 2.75
        // gives 392.7, which becomes 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }
}
