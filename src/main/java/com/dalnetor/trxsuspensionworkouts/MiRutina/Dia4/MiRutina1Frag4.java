/*
 * Shows a fixed list of 45 exercises in a single-column RecyclerView, with a banner ad above or
 * beside it whose visibility follows a stored subscription flag. onCreateView inflates the layout,
 * sets up the ads SDK, posts loadBanner to run after the ad container has been laid out, and wires
 * a RecyclerAdapter4 to wordsList with this fragment as its click listener. It then fills the list
 * through prepareWordsList. A tap reaches itemClicked, which copies the chosen Word's fields into
 * the "spWords" preferences and opens WordActivity. The lifecycle overrides pause, resume and
 * destroy whichever AdView loadBanner created last.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter.RecyclerAdapter4;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag4 extends Fragment implements RecyclerAdapter4.ClickListener {

    /**
     * Backing list for the adapter; positions reported by itemClicked index into it, so its order
     * must match what the adapter displays.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    /**
     * Package-private, unlike the other fields; it is created once per onCreateView and never
     * replaced afterwards.
     */
    RecyclerAdapter4 mRecyclerAdapter;
    /**
     * Preferences file "spWords" from the host activity, used only to hand the tapped exercise to
     * WordActivity.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context mContext;

    /**
     * Holds the banner created by the most recent loadBanner call, or null before the first load;
     * the lifecycle methods act on it.
     */
    private AdView adView;
    /**
     * Ad unit passed to every AdView built in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    // Container layout that holds the banner ad.
    private FrameLayout adContainerView;


    /**
     * Log tag used for the SDK version line in onCreateView.
     */
    private static final String TAG = "MyActivity";

    /**
     * Name of the preferences file that holds the subscription flags, separate from the "spWords"
     * file used for item hand-off.
     */
    public static final String PREF_FILE = "MyPrfTRX";


    /**
     * Opens PREF_FILE in mode 0, which is Context.MODE_PRIVATE, from the application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on each call, so changes staged on one editor are not seen by
     * another.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed and
     * sees the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String valueName){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(valueName, false);
    }

    /**
     * commit() writes to disk synchronously on the calling thread; its boolean success result is
     * ignored here.
     */
    public void saveSubscribeItemValueToPref(String valueName, boolean value){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(valueName, value).commit();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false); // este es el view que se usa para inflar mis  Fragment en los activity.



        // Logs the ads SDK version under TAG "MyActivity".
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //** Register test devices so they receive test ads
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // The configuration is applied process-wide and affects every ad request made after this
        // call, not only this fragment's.
        MobileAds.setRequestConfiguration(configuration);

        // The container is shown only when the flag stored under SubsActivity.monthlyId is false
        // or missing.
        adContainerView = view.findViewById(R.id.ad_view_container);
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        //** Since we're loading the banner based on the adContainerView size, we need to wait until this
        //** view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after layout, so adContainerView.getWidth() in getAdSize
                // normally returns the measured width.
                loadBanner();
            }
        });

        //end ADS BANNER

        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE); //  assingnaqr saharedpreferences del padre, en el fragmento hijo
        // A new empty list on each view creation, so rebuilding the view does not duplicate
        // entries.
        wordsList = new ArrayList<>();
        mRecyclerView = view.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter4(this.getContext(), wordsList);

        // Tells the RecyclerView that adapter changes do not alter its own size, which skips a
        // relayout on item updates.
        mRecyclerView.setHasFixedSize(true);

        // Registers this fragment so adapter taps reach itemClicked.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A grid with one column lays items out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(),1)); // segundo paramentro es igial a cuantas columnas.

        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Filled after setAdapter; the items are in the list before the view is returned and first
        // drawn.
        prepareWordsList();

        return view;
    }

    @Override
    public void itemClicked(View view, int position) {

        // position comes from the adapter and is used directly as a list index; an out-of-range
        // value throws IndexOutOfBoundsException.
        Word word = wordsList.get(position);
        int wordId = word.getWord();
        int pos = word.getPartOfSpeech();
        String gif = word.getGif();
        int text=word.getTexto();
        String editText = word.getEditText();
        String video = word.getVideo();
        // Every tap overwrites the same six keys, so only the last tapped exercise is stored.
        mEditor= mSharedPreferences.edit();
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif",gif);
        mEditor.putInt("texto",text);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() finishes the write before startActivity runs, so the stored values are already
        // on disk when the next activity starts.
        mEditor.commit();
        // The Intent carries no extras; the selected exercise travels only through the keys
        // written above.
        Intent intent=new Intent(getContext(),WordActivity.class);
        startActivity(intent);
    }


    /**
     * Appends 45 entries in a fixed order, tagged "Dia4Ejer_4_2" through "Dia4Ejer_4_46". The
     * first 13 pass the same string resource as both name and description, while the rest pass a
     * separate Desc_ resource. Reordering the entries changes which item each tap position
     * selects.
     */
    private void prepareWordsList(){

        Word word = new Word("zo6UENcKIsg",R.string.trx_01,R.string.musculo_5, Gifs.trx_01,R.string.trx_01,"Dia4Ejer_4_2");
        wordsList.add(word);

        Word word1 = new Word("k7OD8v9VTC8",R.string.trx_06,R.string.musculo_5, Gifs.trx_06,R.string.trx_06,"Dia4Ejer_4_3");
        wordsList.add(word1);

        Word word2 = new Word("s-ImSgX1Fl4",R.string.trx_07,R.string.musculo_5, Gifs.trx_07,R.string.trx_07,"Dia4Ejer_4_4");
        wordsList.add(word2);

        Word word3 = new Word("puC1GZkIyxA",R.string.trx_08,R.string.musculo_5, Gifs.trx_08,R.string.trx_08,"Dia4Ejer_4_5");
        wordsList.add(word3);

        Word word4 = new Word("YzOvnvRDBLQ",R.string.trx_09,R.string.musculo_5, Gifs.trx_09,R.string.trx_09,"Dia4Ejer_4_6");
        wordsList.add(word4);

        Word word5 = new Word("X4llxIUyG6s",R.string.trx_10,R.string.musculo_5, Gifs.trx_10,R.string.trx_10,"Dia4Ejer_4_7");
        wordsList.add(word5);

        Word word6 = new Word("Fk57kheTfgQ",R.string.trx_11,R.string.musculo_5, Gifs.trx_11,R.string.trx_11,"Dia4Ejer_4_8");
        wordsList.add(word6);

        Word word7 = new Word("0ClPx1LCoBg",R.string.trx_12,R.string.musculo_5, Gifs.trx_12,R.string.trx_12,"Dia4Ejer_4_9");
        wordsList.add(word7);

        Word word8 = new Word("fb1c0VB7pAc",R.string.trx_14,R.string.musculo_5, Gifs.trx_14,R.string.trx_14,"Dia4Ejer_4_10");
        wordsList.add(word8);

        Word word9 = new Word("1vX7DHlMyOo",R.string.trx_15,R.string.musculo_5, Gifs.trx_15,R.string.trx_15,"Dia4Ejer_4_11");
        wordsList.add(word9);

        Word word10 = new Word("66fminpAxmw",R.string.trx_20,R.string.musculo_5, Gifs.trx_20,R.string.trx_20,"Dia4Ejer_4_12");
        wordsList.add(word10);

        Word word11 = new Word("WNcOTAtM6n4",R.string.trx_21,R.string.musculo_5, Gifs.trx_21,R.string.trx_21,"Dia4Ejer_4_13");
        wordsList.add(word11);

        Word word12 = new Word("UzcNo31MqDY",R.string.trx_26,R.string.musculo_5, Gifs.trx_26,R.string.trx_26,"Dia4Ejer_4_14");
        wordsList.add(word12);

        Word word13 = new Word("Y7G1Vp_f314",R.string.z04,R.string.musculo_5, Gifs.z04,R.string.Desc_z04,"Dia4Ejer_4_15");
        wordsList.add(word13);

        Word word14 = new Word("nRtDrd__ibI",R.string.z05,R.string.musculo_5, Gifs.z05,R.string.Desc_z05,"Dia4Ejer_4_16");
        wordsList.add(word14);

        Word word15 = new Word("setxD5B4_Sk",R.string.z06,R.string.musculo_5, Gifs.z06,R.string.Desc_z06,"Dia4Ejer_4_17");
        wordsList.add(word15);

        Word word16 = new Word("OzBfHyk3uvc",R.string.z08,R.string.musculo_5, Gifs.z08,R.string.Desc_z08,"Dia4Ejer_4_18");
        wordsList.add(word16);

        Word word17 = new Word("L-LGD9r77wg",R.string.z09,R.string.musculo_5, Gifs.z09,R.string.Desc_z09,"Dia4Ejer_4_19");
        wordsList.add(word17);

        Word word18 = new Word("dCf5YExPDwE",R.string.z10,R.string.musculo_5, Gifs.z10,R.string.Desc_z10,"Dia4Ejer_4_20");
        wordsList.add(word18);

        Word word19 = new Word("voRLqCVuFsA",R.string.z12,R.string.musculo_5, Gifs.z12,R.string.Desc_z12,"Dia4Ejer_4_21");
        wordsList.add(word19);

        Word word20 = new Word("GdptS7IsEnQ",R.string.z13,R.string.musculo_5, Gifs.z13,R.string.Desc_z13,"Dia4Ejer_4_22");
        wordsList.add(word20);

        Word word21 = new Word("mb20Un3wPSY",R.string.z14,R.string.musculo_5, Gifs.z14,R.string.Desc_z14,"Dia4Ejer_4_23");
        wordsList.add(word21);

        Word word22 = new Word("Nevs3w-r_bs",R.string.z16,R.string.musculo_5, Gifs.z16,R.string.Desc_z16,"Dia4Ejer_4_24");
        wordsList.add(word22);

        Word word23 = new Word("cGd6TOb4q1I",R.string.z20,R.string.musculo_5, Gifs.z20,R.string.Desc_z20,"Dia4Ejer_4_25");
        wordsList.add(word23);

        Word word24 = new Word("Dimhm8K_8T0",R.string.z24,R.string.musculo_5, Gifs.z24,R.string.Desc_z24,"Dia4Ejer_4_26");
        wordsList.add(word24);

        Word word25 = new Word("5aByLdI89G0",R.string.z25,R.string.musculo_5, Gifs.z25,R.string.Desc_z25,"Dia4Ejer_4_27");
        wordsList.add(word25);

        Word word26 = new Word("G0eYxz1su6s",R.string.z26,R.string.musculo_5, Gifs.z26,R.string.Desc_z26,"Dia4Ejer_4_28");
        wordsList.add(word26);

        Word word27 = new Word("kR7dpUDUtXc",R.string.z27,R.string.musculo_5, Gifs.z27,R.string.Desc_z27,"Dia4Ejer_4_29");
        wordsList.add(word27);

        Word word28 = new Word("YQVcMTwQ0Jw",R.string.z29,R.string.musculo_5, Gifs.z29,R.string.Desc_z29,"Dia4Ejer_4_30");
        wordsList.add(word28);

        Word word29 = new Word("uFcrpTqOOzQ",R.string.z30,R.string.musculo_5, Gifs.z30,R.string.Desc_z30,"Dia4Ejer_4_31");
        wordsList.add(word29);

        Word word30 = new Word("DXePV3AtvkU",R.string.z31,R.string.musculo_5, Gifs.z31,R.string.Desc_z31,"Dia4Ejer_4_32");
        wordsList.add(word30);

        Word word31 = new Word("BOc-AiqYbpA",R.string.z35,R.string.musculo_5, Gifs.z35,R.string.Desc_z35,"Dia4Ejer_4_33");
        wordsList.add(word31);

        Word word32 = new Word("eeswH9_hBGk",R.string.z36,R.string.musculo_5, Gifs.z36,R.string.Desc_z36,"Dia4Ejer_4_34");
        wordsList.add(word32);

        Word word33 = new Word("GzjEFH4ioqY",R.string.z39,R.string.musculo_5, Gifs.z39,R.string.Desc_z39,"Dia4Ejer_4_35");
        wordsList.add(word33);

        Word word34 = new Word("Gd_n6VHpwJQ",R.string.z45,R.string.musculo_5, Gifs.z45,R.string.Desc_z45,"Dia4Ejer_4_36");
        wordsList.add(word34);

        Word word35 = new Word("udBYUk9Hyro",R.string.z46,R.string.musculo_5, Gifs.z46,R.string.Desc_z46,"Dia4Ejer_4_37");
        wordsList.add(word35);

        Word word36 = new Word("D7rwphgy1kY",R.string.z47,R.string.musculo_5, Gifs.z47,R.string.Desc_z47,"Dia4Ejer_4_38");
        wordsList.add(word36);

        Word word37 = new Word("OSR8Vqetjc8",R.string.z58,R.string.musculo_5, Gifs.z58,R.string.Desc_z58,"Dia4Ejer_4_39");
        wordsList.add(word37);

        Word word38 = new Word("DAgKBDxyKpc",R.string.z66,R.string.musculo_5, Gifs.z66,R.string.Desc_z66,"Dia4Ejer_4_40");
        wordsList.add(word38);

        Word word39 = new Word("mW9Pqq1JOgg",R.string.z67,R.string.musculo_5, Gifs.z67,R.string.Desc_z67,"Dia4Ejer_4_41");
        wordsList.add(word39);

        Word word40 = new Word("ZOJA0dN1yUw",R.string.z68,R.string.musculo_5, Gifs.z68,R.string.Desc_z68,"Dia4Ejer_4_42");
        wordsList.add(word40);

        Word word41 = new Word("KgbXYG50FC0",R.string.z69,R.string.musculo_5, Gifs.z69,R.string.Desc_z69,"Dia4Ejer_4_43");
        wordsList.add(word41);

        Word word42 = new Word("P4JLDGwpY1w",R.string.z78,R.string.musculo_5, Gifs.z78,R.string.Desc_z78,"Dia4Ejer_4_44");
        wordsList.add(word42);

        Word word43 = new Word("RGWa4Ae7KJc",R.string.z81,R.string.musculo_5, Gifs.z81,R.string.Desc_z81,"Dia4Ejer_4_45");
        wordsList.add(word43);

        Word word44 = new Word("4uAg63GuC1I",R.string.z82,R.string.musculo_5, Gifs.z82,R.string.Desc_z82,"Dia4Ejer_4_46");
        wordsList.add(word44);



    }


    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so the null check covers a pause
        // that comes first.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before super.onPause, so the banner stops before the fragment leaves
        // the resumed state.
        super.onPause();
    }

    /** Called when returning to the fragment */
    @Override
    public void onResume() {
        // super.onResume runs before the ad resumes, the reverse of the order used in onPause.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            // Releases the banner's resources; the container still holds the destroyed view until
            // the fragment is gone.
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * A banner from an earlier call is destroyed and removed from the container first, so at most
     * one AdView is active in it.
     */
    private void loadBanner() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is added; the container width it reads is already
        // known because this runs from a posted Runnable.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the adaptive ad size based on the ad container. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // Filled from the default display; widthPixels here is the full display width in pixels.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density is pixels per dp, for example 2.75 on a high-density screen.
        float density = outMetrics.density;

        // The container's laid-out width in pixels, which is 0 if it has not been measured yet or
        // is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // Falls back to the full display width so the ad still receives a usable size.
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to dp and truncates, for example 1080 / 2.75 = 392.7, which becomes 392
        // dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(), adWidth);
    }
}
