/*
 * Builds a one-column list of 54 fixed exercise entries, with an adaptive banner ad above it that
 * is hidden when a subscription flag is stored. onCreateView inflates the layout, decides whether
 * the ad container is visible, posts the banner load until after layout, then wires the
 * RecyclerView to wordsList and fills that list. The adapter and itemClicked share the same
 * wordsList, so an adapter position indexes it directly. A tap copies the chosen entry's six
 * fields into the "spWords" preferences and then starts WordActivity. The pause, resume and
 * destroy callbacks forward to whichever AdView loadBanner last created.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia4.adapter.RecyclerAdapter5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the adapter's ClickListener; onCreateView registers this fragment with setListener,
 * so taps on list rows arrive in itemClicked with the row's adapter position.
 */
public class MiRutina1Frag5 extends Fragment implements RecyclerAdapter5.ClickListener {

    /**
     * Holds the subscription flags; it is a different file from the "spWords" file that
     * itemClicked writes to.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private Context mContext;
    private RecyclerView mRecyclerView;
    RecyclerAdapter5 mRecyclerAdapter;
    /**
     * Set in onCreateView from the activity, so itemClicked needs onCreateView to have run first
     * or this field is still null.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * Replaced with a fresh editor on every click; no edits outlive a single itemClicked call.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * The same instance goes to the adapter and to itemClicked, so a position from the adapter is
     * an index into this list.
     */
    private List<Word> wordsList; // List of Word objects

    /**
     * Reads through the application context with mode 0 (private). getContext() returns null when
     * the fragment is not attached, so this must only run while it is attached.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call opens the file again and returns a new editor; nothing is cached between calls.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getContext().getApplicationContext()
                .getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * The default is false, so a key that was never stored counts as not subscribed and the ad
     * container stays visible.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        return getPreferenceObject().getBoolean(itemName, false);
    }

    /**
     * commit() writes synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        getPreferenceEditObject().putBoolean(itemName, value).commit();
    }

    /**
     * Applied to every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /** The container that holds the banner ad. */
    private FrameLayout adContainerView;
    /** The banner ad view. */
    private AdView adView;

    /** Log tag. */
    private static final String TAG = "MyActivity";

    /**
     * The order matters: the container must be found before the posted banner load can measure it,
     * and the adapter must exist before prepareWordsList fills its list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Se crea la Vista
        View vista = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Logs the SDK version under TAG; this is the only use of TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Register the test device ID so that test ads are served on it.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        // Get the ad container; it is hidden for subscribed users.
        adContainerView = vista.findViewById(R.id.ad_view_container);
        // Only the SubsActivity.monthlyId key is checked, and only once per view creation, so a
        // change to the flag shows up the next time the view is created.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Only visibility depends on the flag; the banner load posted below runs in both
            // branches.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to
        // wait until this view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // "spWords" passes the selected entry to whatever reads this file later; it is separate
        // from PREF_FILE.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);
        // A new list is made on every onCreateView, so a recreated view never shows entries twice.
        wordsList= new ArrayList<>();
        mRecyclerView= vista.findViewById(R.id.reciclador);
        // The adapter gets the list while it is still empty; prepareWordsList fills that same
        // instance after setAdapter.
        mRecyclerAdapter= new RecyclerAdapter5(getContext(), wordsList);
        // Tells the RecyclerView that adapter changes do not alter its own size, which lets it
        // skip a full relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 gives a single column, so the grid behaves like a vertical list.
        GridLayoutManager glm= new GridLayoutManager(getContext(),1);
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Appends all 54 entries to the list that the adapter already holds.
        prepareWordsList();

        return vista;
    }

    @Override
    public void itemClicked(View view, int position) {
        // Uses the position directly as an index, so a position outside 0 to 53 throws
        // IndexOutOfBoundsException.
        Word word= wordsList.get(position);
        int wordId = word.getWord();
        int pos= word.getPartOfSpeech();
        String gif= word.getGif();
        int texto= word.getTexto();
        String editText= word.getEditText();
        String video= word.getVideo();
        // All six keys are written on every click and overwrite the previous tap, so the file only
        // holds the most recently chosen entry.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", wordId);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() finishes before startActivity, so the values are stored by the time the new
        // activity is launched.
        mEditor.commit();
        // The Intent carries no extras; the selected entry reaches the next screen only through
        // "spWords".
        Intent i= new Intent(getContext(), WordActivity.class);
        startActivity(i);
    }

    /**
     * Appends entries in a fixed order that matches the trailing index comments; calling it twice
     * on the same list would duplicate every entry, and onCreateView avoids this by making a new
     * list first.
     */
    private void prepareWordsList() {

        // Each entry takes a string first, then a name resource, the shared musculo_6 resource, a
        // Gifs constant, a text resource and a string key; the keys differ for every entry in this
        // method.
        Word word = new Word("k7OD8v9VTC8",
                R.string.trx_06,    //ejercicio
                R.string.musculo_6,  // músculo
                Gifs.trx_06,      //gif
                R.string.trx_06,    //texto
                "Dia4Ejer_5_1");
        // Index 0; the first twelve entries pass the same trx_ resource as both the name and the
        // text argument.
        wordsList.add(word);   // [0]

        word = new Word("s-ImSgX1Fl4",
                R.string.trx_07,
                R.string.musculo_6,  // músculo
                Gifs.trx_07,
                R.string.trx_07,
                "Dia4Ejer_5_2");
        wordsList.add(word);     // [1]

        word = new Word("puC1GZkIyxA",
                R.string.trx_08,
                R.string.musculo_6,  // músculo
                Gifs.trx_08,
                R.string.trx_08,
                "Dia4Ejer_5_3");
        wordsList.add(word);       // [2]

        word = new Word("YzOvnvRDBLQ",
                R.string.trx_09,
                R.string.musculo_6,  // músculo
                Gifs.trx_09,
                R.string.trx_09,
                "Dia4Ejer_5_4");
        wordsList.add(word);     // [3]

        word = new Word("X4llxIUyG6s",
                R.string.trx_10,
                R.string.musculo_6,  // músculo
                Gifs.trx_10,
                R.string.trx_10,
                "Dia4Ejer_5_5");
        wordsList.add(word);      // [4]

        word = new Word("0ClPx1LCoBg",
                R.string.trx_12,
                R.string.musculo_6,  // músculo
                Gifs.trx_12,
                R.string.trx_12,
                "Dia4Ejer_5_6");
        wordsList.add(word);     // [5]

        word = new Word("q9oUsnOHtME",
                R.string.trx_13,
                R.string.musculo_6,  // músculo
                Gifs.trx_13,
                R.string.trx_13,
                "Dia4Ejer_5_7");
        wordsList.add(word);       // [6]

        word = new Word("fb1c0VB7pAc",
                R.string.trx_14,
                R.string.musculo_6,  // músculo
                Gifs.trx_14,
                R.string.trx_14,
                "Dia4Ejer_5_8");
        wordsList.add(word);       // [7]

        word = new Word("1vX7DHlMyOo",
                R.string.trx_15,
                R.string.musculo_6,  // músculo
                Gifs.trx_15,
                R.string.trx_15,
                "Dia4Ejer_5_9");
        wordsList.add(word);           // [8]

        word = new Word("1KuN8DEI60E",
                R.string.trx_16,
                R.string.musculo_6,  // músculo
                Gifs.trx_16,
                R.string.trx_16,
                "Dia4Ejer_5_10");
        wordsList.add(word);           // [9]

        word = new Word("UH_BNBmGvnc",
                R.string.trx_25,
                R.string.musculo_6,  // músculo
                Gifs.trx_25,
                R.string.trx_25,
                "Dia4Ejer_5_11");
        wordsList.add(word);           // [10]

        word = new Word("UzcNo31MqDY",
                R.string.trx_26,
                R.string.musculo_6,  // músculo
                Gifs.trx_26,
                R.string.trx_26,
                "Dia4Ejer_5_12");
        wordsList.add(word);           // [11]

        // From index 12 on, entries use z resources with a separate Desc_ text resource, and their
        // keys end in _z with numbers starting at 5.
        word = new Word("qcRAk5ydfu0",
                R.string.z01,
                R.string.musculo_6,  // músculo
                Gifs.z01,
                R.string.Desc_z01,
                "Dia4Ejer_5_5_z");
        // Index 12, keyed "Dia4Ejer_5_5_z"; the _z suffix keeps this key distinct from
        // "Dia4Ejer_5_5" at index 4.
        wordsList.add(word);           // [12]

        word = new Word("HPfyY8XATxo",
                R.string.z07,
                R.string.musculo_6,  // músculo
                Gifs.z07,
                R.string.Desc_z07,
                "Dia4Ejer_5_6_z");
        wordsList.add(word);           // [13]

        word = new Word("SzlE8B9SV6U",
                R.string.z15,
                R.string.musculo_6,  // músculo
                Gifs.z15,
                R.string.Desc_z15,
                "Dia4Ejer_5_7_z");
        wordsList.add(word);           // [14]

        word = new Word("huQF5U68EGE",
                R.string.z19,
                R.string.musculo_6,  // músculo
                Gifs.z19,
                R.string.Desc_z19,
                "Dia4Ejer_5_8_z");
        wordsList.add(word);           // [15]

        word = new Word("8DfxDglAL5Y",
                R.string.z22,
                R.string.musculo_6,  // músculo
                Gifs.z22,
                R.string.Desc_z22,
                "Dia4Ejer_5_9_z");
        wordsList.add(word);           // [16]

        word = new Word("PCZJbQdYpsI",
                R.string.z32,
                R.string.musculo_6,  // músculo
                Gifs.z32,
                R.string.Desc_z32,
                "Dia4Ejer_5_10_z");
        wordsList.add(word);           // [17]

        word = new Word("3HQdnyGzHEU",
                R.string.z34,
                R.string.musculo_6,  // músculo
                Gifs.z34,
                R.string.Desc_z34,
                "Dia4Ejer_5_11_z");
        wordsList.add(word);           // [18]

        word = new Word("dfI5p6mjDFo",
                R.string.z41,
                R.string.musculo_6,  // músculo
                Gifs.z41,
                R.string.Desc_z41,
                "Dia4Ejer_5_12_z");
        wordsList.add(word);           // [19]

        word = new Word("KM56YRZ-RJ8",
                R.string.z42,
                R.string.musculo_6,  // músculo
                Gifs.z42,
                R.string.Desc_z42,
                "Dia4Ejer_5_13_z");
        wordsList.add(word);           // [20]

        word = new Word("4h8Kr1iYGqs",
                R.string.z43,
                R.string.musculo_6,  // músculo
                Gifs.z43,
                R.string.Desc_z43,
                "Dia4Ejer_5_14_z");
        wordsList.add(word);           // [21]

        word = new Word("47MsLuknI1w",
                R.string.z44,
                R.string.musculo_6,  // músculo
                Gifs.z44,
                R.string.Desc_z44,
                "Dia4Ejer_5_15_z");
        wordsList.add(word);           // [22]

        word = new Word("8BLeDR1QCwc",
                R.string.z48,
                R.string.musculo_6,  // músculo
                Gifs.z48,
                R.string.Desc_z48,
                "Dia4Ejer_5_16_z");
        wordsList.add(word);           // [23]

        word = new Word("P7nsub4t6AE",
                R.string.z49,
                R.string.musculo_6,  // músculo
                Gifs.z49,
                R.string.Desc_z49,
                "Dia4Ejer_5_17_z");
        wordsList.add(word);           // [24]

        word = new Word("E0H8ps7zvb8",
                R.string.z52,
                R.string.musculo_6,  // músculo
                Gifs.z52,
                R.string.Desc_z52,
                "Dia4Ejer_5_18_z");
        wordsList.add(word);           // [25]

        word = new Word("aKRixbyS1wE",
                R.string.z53,
                R.string.musculo_6,  // músculo
                Gifs.z53,
                R.string.Desc_z53,
                "Dia4Ejer_5_19_z");
        wordsList.add(word);           // [26]

        word = new Word("8ZT4m47m0bU",
                R.string.z54,
                R.string.musculo_6,  // músculo
                Gifs.z54,
                R.string.Desc_z54,
                "Dia4Ejer_5_20_z");
        wordsList.add(word);           // [27]

        word = new Word("PefclAK8zFk",
                R.string.z56,
                R.string.musculo_6,  // músculo
                Gifs.z56,
                R.string.Desc_z56,
                "Dia4Ejer_5_21_z");
        wordsList.add(word);           // [28]

        word = new Word("MqFVcLfKbnI",
                R.string.z57,
                R.string.musculo_6,  // músculo
                Gifs.z57,
                R.string.Desc_z57,
                "Dia4Ejer_5_22_z");
        wordsList.add(word);           // [29]

        word = new Word("diViHOkOZyg",
                R.string.z59,
                R.string.musculo_6,  // músculo
                Gifs.z59,
                R.string.Desc_z59,
                "Dia4Ejer_5_23_z");
        wordsList.add(word);           // [30]

        word = new Word("dfI5p6mjDFo",
                R.string.z60,
                R.string.musculo_6,  // músculo
                Gifs.z60,
                R.string.Desc_z60,
                "Dia4Ejer_5_24_z");
        wordsList.add(word);           // [31]

        word = new Word("KM56YRZ-RJ8",
                R.string.z61,
                R.string.musculo_6,  // músculo
                Gifs.z61,
                R.string.Desc_z61,
                "Dia4Ejer_5_25_z");
        wordsList.add(word);           // [32]

        word = new Word("W-whbDygCLM",
                R.string.z63,
                R.string.musculo_6,  // músculo
                Gifs.z63,
                R.string.Desc_z63,
                "Dia4Ejer_5_26_z");
        wordsList.add(word);           // [33]

        word = new Word("kJTcAzsC1Go",
                R.string.z64,
                R.string.musculo_6,  // músculo
                Gifs.z64,
                R.string.Desc_z64,
                "Dia4Ejer_5_27_z");
        wordsList.add(word);           // [34]

        word = new Word("CfPpScpPQVc",
                R.string.z73,
                R.string.musculo_6,  // músculo
                Gifs.z73,
                R.string.Desc_z73,
                "Dia4Ejer_5_28_z");
        wordsList.add(word);           // [35]

        word = new Word("sFNgGBd9M7w",
                R.string.z75,
                R.string.musculo_6,  // músculo
                Gifs.z75,
                R.string.Desc_z75,
                "Dia4Ejer_5_29_z");
        wordsList.add(word);           // [36]

        word = new Word("p4_2zLcvmLY",
                R.string.z79,
                R.string.musculo_6,  // músculo
                Gifs.z79,
                R.string.Desc_z79,
                "Dia4Ejer_5_30_z");
        wordsList.add(word);           // [37]

        word = new Word("gRpViqO-H6M",
                R.string.z83,
                R.string.musculo_6,  // músculo
                Gifs.z83,
                R.string.Desc_z83,
                "Dia4Ejer_5_31_z");
        wordsList.add(word);           // [38]

        word = new Word("-yK3pmNJ6eI",
                R.string.z92,
                R.string.musculo_6,  // músculo
                Gifs.z92,
                R.string.Desc_z92,
                "Dia4Ejer_5_32_z");
        wordsList.add(word);           // [39]

        word = new Word("Q2eWSg5oHZw",
                R.string.z93,
                R.string.musculo_6,  // músculo
                Gifs.z93,
                R.string.Desc_z93,
                "Dia4Ejer_5_33_z");
        wordsList.add(word);           // [40]

        word = new Word("CtCXpxIJpZs",
                R.string.z94,
                R.string.musculo_6,  // músculo
                Gifs.z94,
                R.string.Desc_z94,
                "Dia4Ejer_5_34_z");
        wordsList.add(word);           // [41]

        word = new Word("GvXwMoOGGiE",
                R.string.z95,
                R.string.musculo_6,  // músculo
                Gifs.z95,
                R.string.Desc_z95,
                "Dia4Ejer_5_35_z");
        wordsList.add(word);               // [42]

        word = new Word("R99ADR9aIxI",
                R.string.z96,
                R.string.musculo_6,  // músculo
                Gifs.z96,
                R.string.Desc_z96,
                "Dia4Ejer_5_36_z");
        wordsList.add(word);            // [43]

        word = new Word("gcFTKTqT-1Y",
                R.string.z97,
                R.string.musculo_6,  // músculo
                Gifs.z97,
                R.string.Desc_z97,
                "Dia4Ejer_5_37_z");
        wordsList.add(word);               // [44]

        word = new Word("sMMFQFeQhh8",
                R.string.z98,
                R.string.musculo_6,  // músculo
                Gifs.z98,
                R.string.Desc_z98,
                "Dia4Ejer_5_38_z");
        wordsList.add(word);           // [45]

        word = new Word("eEH107-AsGI",
                R.string.z99,
                R.string.musculo_6,  // músculo
                Gifs.z99,
                R.string.Desc_z99,
                "Dia4Ejer_5_39_z");
        wordsList.add(word);           // [46]

        word = new Word("v_vhmbfQRcE",
                R.string.z100,
                R.string.musculo_6,  // músculo
                Gifs.z100,
                R.string.Desc_z100,
                "Dia4Ejer_5_40_z");
        wordsList.add(word);           // [47]

        word = new Word("zZxMxLtjVgI",
                R.string.z101,
                R.string.musculo_6,  // músculo
                Gifs.z101,
                R.string.Desc_z101,
                "Dia4Ejer_5_41_z");
        wordsList.add(word);            // [48]

        word = new Word("qWGC6RQJqGk",
                R.string.z102,
                R.string.musculo_6,  // músculo
                Gifs.z102,
                R.string.Desc_z102,
                "Dia4Ejer_5_42_z");
        wordsList.add(word);              // [49]

        word = new Word("DILcloQLjns",
                R.string.z103,
                R.string.musculo_6,  // músculo
                Gifs.z103,
                R.string.Desc_z103,
                "Dia4Ejer_5_43_z");
        wordsList.add(word);               // [50]

        word = new Word("ee5gWZl_jPw",
                R.string.z104,
                R.string.musculo_6,  // músculo
                Gifs.z104,
                R.string.Desc_z104,
                "Dia4Ejer_5_44_z");
        wordsList.add(word);            // [51]

        word = new Word("Yas0kF33MVE",
                R.string.z105,
                R.string.musculo_6,  // músculo
                Gifs.z105,
                R.string.Desc_z105,
                "Dia4Ejer_5_45_z");
        wordsList.add(word);               // [52]

        word = new Word("iZVyrm-bR1Y",
                R.string.z106,
                R.string.musculo_6,  // músculo
                Gifs.z106,
                R.string.Desc_z106,
                "Dia4Ejer_5_46_z");
        // Last entry, index 53, so the list holds 54 entries and valid click positions run from 0
        // to 53.
        wordsList.add(word);               // [53]
    }

    /** Called when leaving the fragment. */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so this guard covers a pause that
        // comes before the first banner is built.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the fragment's own pause, which mirrors onResume, where the ad
        // resumes after super.onResume().
        super.onPause();
    }

    /** Called when returning to the fragment. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            // This resumes the AdView that loadBanner created most recently; earlier ones were
            // already destroyed there.
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Runs when the fragment is destroyed, not when its view is; a banner left over from
            // an earlier view is released here or by the next loadBanner call.
            adView.destroy();
        }
        super.onDestroy();
    }

    /** A helper method for loading the banner ad. */
    private void loadBanner() {
        // Release the banner from an earlier view before making a new one.
        if (adView != null) {
            // A recreated view posts another load, so the AdView from the previous view is
            // destroyed before its reference is replaced.
            adView.destroy();
        }
        // Create a new ad view.
        adView = new AdView(requireContext());
        // The ad unit has to be set before loadAd is called below.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace the contents of the container.
        adContainerView.removeAllViews();
        // removeAllViews() first keeps the container to exactly one banner even after repeated
        // loads.
        adContainerView.addView(adView);

        // The size is computed after the view is added but before loadAd, because the ad needs a
        // size when the request is made.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Initiate a generic request to load the ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request has no targeting options; whether the device gets test ads depends on the
        // configuration set in onCreateView.
        adView.loadAd(adRequest);
    }

    /** Gets the adaptive banner ad size for the container width. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The container's width in pixels, which is 0 if it has not been laid out yet.
        float widthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (widthPixels == 0) {
            // Falls back to the full display width in pixels when the container reports no width.
            widthPixels = outMetrics.widthPixels;
        }

        float density = outMetrics.density;

        // Converts pixels to dp and truncates. For example, 1080 px at a density of 2.625 gives
        // 411.43, which the cast turns into 411.
        int adWidth = (int) (widthPixels / density);

        // Asks the SDK for an anchored adaptive banner size for the current orientation at that dp
        // width, so the ad's height depends on the width passed in.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }
}
