/*
 * Shows a scrollable list of 42 exercise entries, each tied to a video key and display resources,
 * under a banner ad. onCreateView wires everything: it inflates the layout, hides the ad container
 * when a stored subscription flag is true, posts the banner load until after layout, and attaches
 * a one-column RecyclerView whose adapter is given wordsList before prepareWordsList fills it. A
 * tap goes to itemClicked, which copies the tapped entry's fields into the "spWords" preferences
 * and then starts WordActivity. The fields travel through those preferences, not through Intent
 * extras. The banner's lifecycle follows the fragment through onPause, onResume and onDestroy.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter.RecyclerAdapter7;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag7 extends Fragment implements RecyclerAdapter7.ClickListener{

    //Context
    private Context mContext;

    /**
     * Name of the preferences file that holds the subscription flag; it is separate from the
     * "spWords" file used for the selected exercise.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE. getContext() is null while the fragment is detached, so this
     * and the other preference helpers must only run while it is attached.
     */
    private SharedPreferences getPreferenceObject(){
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref=getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so a user with no stored purchase state counts
     * as unsubscribed and sees the ad container.
     */
    public boolean getSubscribeItemValueFromPref(String key){
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value){
        // commit() writes to disk synchronously on the calling thread, and its success flag is
        // discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Points at the "spWords" file once onCreateView runs; itemClicked depends on that having
     * happened.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    //Lista
    private List<Word> wordsList;

    //ReciclerView
    private RecyclerView mRecyclerView;
    /**
     * The list and the adapter start out as the same wordsList instance, and prepareWordsList adds
     * to it after setAdapter with no notify call.
     */
    RecyclerAdapter7 mRecyclerAdapter;


    // ADS--------------------------------------------------------------------------------
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Looked up in onCreateView; loadBanner and getAdSize both use it, so they must run after
     * inflation.
     */
    private FrameLayout adContainerView;
    /**
     * Null until the first posted loadBanner runs, which is why each lifecycle method checks for
     * null.
     */
    private AdView adView;
    private static final String TAG = "MyActivity";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        //Sub Ads//-------------------------------------------------------------------
        View vistaFragment = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

        // Debug log of the ads SDK version only; nothing reads it back.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, and the banner load does not wait for initialization
        // to finish.
        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        //ID Test add
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        // The ad container inside the layout inflated above; the visibility choice and the banner
        // both use it.
        adContainerView = vistaFragment.findViewById(R.id.ad_view_container);

        //Sub Ganada... se oculta Add de otro modo se muestra//---------------------------------
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            // GONE removes the container from layout, so the list can use that space. The posted
            // loadBanner below still runs in this case.
            adContainerView.setVisibility(View.GONE);
        }else{
            // Set explicitly because the flag is read on every view creation and may differ from
            // the previous value.
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Banner publicitario.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until the container has been measured, so getAdSize can read
                // a real width instead of 0.
                loadBanner();
            }
        });


        // The activity's preferences under "spWords", the shared hand-off point between this list
        // and WordActivity.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);
        wordsList = new ArrayList<Word>();
        mRecyclerView = (RecyclerView) vistaFragment.findViewById(R.id.reciclador);
        mRecyclerAdapter = new RecyclerAdapter7(getContext(), wordsList);
        // The list's own size does not depend on its contents, so adapter changes need not trigger
        // a full relayout.
        mRecyclerView.setHasFixedSize(true);

        // Routes row taps from the adapter back to itemClicked on this fragment.
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 makes the grid a single vertical column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Runs after setAdapter, before the first layout pass, so the rows are in wordsList by the
        // time the list is first drawn.
        prepareWordsList();

        return vistaFragment;
    }

    /**
     * The position comes from the adapter and indexes wordsList directly, so the list order must
     * match the adapter's row order.
     */
    @Override
    public void itemClicked(View view, int position) {
        // The getters are read into locals so that every field of the tapped entry is written
        // under its own key below.
        Word item = wordsList.get(position);
        int word  =  item.getWord();
        int pos = item.getPartOfSpeech();
        String gif = item.getGif();
        int texto = item.getTexto();
        String edittext = item.getEditText();
        String misvideos = item.getVideo();

        // Each tap overwrites the six keys, so only the most recent selection is kept.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", pos);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", edittext);
        mEditor.putString("video", misvideos);
        // commit() finishes the disk write before startActivity runs; the next screen is opened
        // with no extras and has only these keys for the selection.
        mEditor.commit();

        // A plain Intent with no data; the selection travels only through the preferences written
        // above.
        Intent iWord = new Intent(getContext(), WordActivity.class);
        startActivity(iWord);

    }

    /**
     * Appends the fixed entries in display order, so an entry's position in this method is its row
     * index. The first 17 entries pass the same string resource twice, and the rest pass a
     * matching Desc_ resource in that slot instead. Every entry shares R.string.musculo_13, and
     * each entry's last argument is a distinct key string.
     */
    private void prepareWordsList() {
        Word wList = new Word("S8EtXsz4uhk",R.string.trx_02, R.string.musculo_13, Gifs.trx_02, R.string.trx_02, "Dia6Ejer_7_1");
        wordsList.add(wList);
        wList = new Word("71elshiqis0",R.string.trx_03, R.string.musculo_13, Gifs.trx_03, R.string.trx_03, "Dia6Ejer_7_2");
        wordsList.add(wList);
        wList = new Word("YydaGr2-88o",R.string.trx_04, R.string.musculo_13, Gifs.trx_04, R.string.trx_04, "Dia6Ejer_7_3");
        wordsList.add(wList);
        wList = new Word("Le_HtGd7_SU",R.string.trx_05, R.string.musculo_13, Gifs.trx_05, R.string.trx_05, "Dia6Ejer_7_4");
        wordsList.add(wList);
        wList = new Word("k7OD8v9VTC8",R.string.trx_06, R.string.musculo_13, Gifs.trx_06, R.string.trx_06, "Dia6Ejer_7_5");
        wordsList.add(wList);
        wList = new Word("s-ImSgX1Fl4",R.string.trx_07, R.string.musculo_13, Gifs.trx_07, R.string.trx_07, "Dia6Ejer_7_6");
        wordsList.add(wList);
        wList = new Word("0ClPx1LCoBg",R.string.trx_12, R.string.musculo_13, Gifs.trx_12, R.string.trx_12, "Dia6Ejer_7_7");
        wordsList.add(wList);
        wList = new Word("q9oUsnOHtME",R.string.trx_13, R.string.musculo_13, Gifs.trx_13, R.string.trx_13, "Dia6Ejer_7_8");
        wordsList.add(wList);
        wList = new Word("fb1c0VB7pAc",R.string.trx_14, R.string.musculo_13, Gifs.trx_14, R.string.trx_14, "Dia6Ejer_7_9");
        wordsList.add(wList);
        wList = new Word("1vX7DHlMyOo",R.string.trx_15, R.string.musculo_13, Gifs.trx_15, R.string.trx_15, "Dia6Ejer_7_10");
        wordsList.add(wList);
        wList = new Word("1KuN8DEI60E",R.string.trx_16, R.string.musculo_13, Gifs.trx_16, R.string.trx_16, "Dia6Ejer_7_11");
        wordsList.add(wList);
        wList = new Word("bbwHnc35guY",R.string.trx_17, R.string.musculo_13, Gifs.trx_17, R.string.trx_17, "Dia6Ejer_7_12");
        wordsList.add(wList);
        wList = new Word("wh105gSfmVI",R.string.trx_18, R.string.musculo_13, Gifs.trx_18, R.string.trx_18, "Dia6Ejer_7_13");
        wordsList.add(wList);
        wList = new Word("IOi_UpRf5a4",R.string.trx_19, R.string.musculo_13, Gifs.trx_19, R.string.trx_19, "Dia6Ejer_7_14");
        wordsList.add(wList);
        wList = new Word("llKOsz8iqDg",R.string.trx_22, R.string.musculo_13, Gifs.trx_22, R.string.trx_22, "Dia6Ejer_7_15");
        wordsList.add(wList);
        wList = new Word("jgL64QfouPQ",R.string.trx_23, R.string.musculo_13, Gifs.trx_23, R.string.trx_23, "Dia6Ejer_7_16");
        wordsList.add(wList);
        wList = new Word("PpHk_idgmws",R.string.trx_24, R.string.musculo_13, Gifs.trx_24, R.string.trx_24, "Dia6Ejer_7_17");
        wordsList.add(wList);
        wList = new Word("sNKyT22Drak",R.string.z02, R.string.musculo_13, Gifs.z02, R.string.Desc_z02, "Dia6Ejer_7_23");
        wordsList.add(wList);
        wList = new Word("x08sjIS7Q-Y",R.string.z03, R.string.musculo_13, Gifs.z03, R.string.Desc_z03, "Dia6Ejer_7_24");
        wordsList.add(wList);
        wList = new Word("OzBfHyk3uvc",R.string.z08, R.string.musculo_13, Gifs.z08, R.string.Desc_z08, "Dia6Ejer_7_25");
        wordsList.add(wList);
        wList = new Word("FgA3zq0ygXE",R.string.z11, R.string.musculo_13, Gifs.z11, R.string.Desc_z11, "Dia6Ejer_7_26");
        wordsList.add(wList);
        wList = new Word("SzlE8B9SV6U",R.string.z15, R.string.musculo_13, Gifs.z15, R.string.Desc_z15, "Dia6Ejer_7_27");
        wordsList.add(wList);
        wList = new Word("2lynchmmi9k",R.string.z18, R.string.musculo_13, Gifs.z18, R.string.Desc_z18, "Dia6Ejer_7_28");
        wordsList.add(wList);
        wList = new Word("8DfxDglAL5Y",R.string.z22, R.string.musculo_13, Gifs.z22, R.string.Desc_z22, "Dia6Ejer_7_29");
        wordsList.add(wList);
        wList = new Word("hovRGLJPQtU",R.string.z23, R.string.musculo_13, Gifs.z23, R.string.Desc_z23, "Dia6Ejer_7_30");
        wordsList.add(wList);
        wList = new Word("RpBphrBnkzM",R.string.z28, R.string.musculo_13, Gifs.z28, R.string.Desc_z28, "Dia6Ejer_7_31");
        wordsList.add(wList);
        wList = new Word("3HQdnyGzHEU",R.string.z34, R.string.musculo_13, Gifs.z34, R.string.Desc_z34, "Dia6Ejer_7_32");
        wordsList.add(wList);
        wList = new Word("rOmAC7jScvU",R.string.z37, R.string.musculo_13, Gifs.z37, R.string.Desc_z37, "Dia6Ejer_7_33");
        wordsList.add(wList);
        wList = new Word("Mg-fZKe2OuA",R.string.z40, R.string.musculo_13, Gifs.z40, R.string.Desc_z40, "Dia6Ejer_7_34");
        wordsList.add(wList);
        wList = new Word("P7nsub4t6AE",R.string.z49, R.string.musculo_13, Gifs.z49, R.string.Desc_z49, "Dia6Ejer_7_35");
        wordsList.add(wList);
        wList = new Word("ZCYXlIwMCVw",R.string.z50, R.string.musculo_13, Gifs.z50, R.string.Desc_z50, "Dia6Ejer_7_36");
        wordsList.add(wList);
        wList = new Word("8ZT4m47m0bU",R.string.z54, R.string.musculo_13, Gifs.z54, R.string.Desc_z54, "Dia6Ejer_7_37");
        wordsList.add(wList);
        wList = new Word("yadSyxuu0DA",R.string.z55, R.string.musculo_13, Gifs.z55, R.string.Desc_z55, "Dia6Ejer_7_38");
        wordsList.add(wList);
        wList = new Word("PefclAK8zFk",R.string.z56, R.string.musculo_13, Gifs.z56, R.string.Desc_z56, "Dia6Ejer_7_39");
        wordsList.add(wList);
        wList = new Word("diViHOkOZyg",R.string.z59, R.string.musculo_13, Gifs.z59, R.string.Desc_z59, "Dia6Ejer_7_40");
        wordsList.add(wList);
        wList = new Word("sFNgGBd9M7w",R.string.z75, R.string.musculo_13, Gifs.z75, R.string.Desc_z75, "Dia6Ejer_7_41");
        wordsList.add(wList);
        wList = new Word("ua4CCDebjy0",R.string.z80, R.string.musculo_13, Gifs.z80, R.string.Desc_z80, "Dia6Ejer_7_42");
        wordsList.add(wList);
        wList = new Word("rOk4p4_Rjdc",R.string.z88, R.string.musculo_13, Gifs.z88, R.string.Desc_z88, "Dia6Ejer_7_43");
        wordsList.add(wList);
        wList = new Word("io7QFa_4zgk",R.string.z89, R.string.musculo_13, Gifs.z89, R.string.Desc_z89, "Dia6Ejer_7_44");
        wordsList.add(wList);
        wList = new Word("z53Hkzkpvic",R.string.z91, R.string.musculo_13, Gifs.z91, R.string.Desc_z91, "Dia6Ejer_7_45");
        wordsList.add(wList);
        wList = new Word("zZxMxLtjVgI",R.string.z101, R.string.musculo_13, Gifs.z101, R.string.Desc_z101, "Dia6Ejer_7_46");
        wordsList.add(wList);
        wList = new Word("Yas0kF33MVE",R.string.z105, R.string.musculo_13, Gifs.z105, R.string.Desc_z105, "Dia6Ejer_7_47");
        wordsList.add(wList);
    }


    // Métodos del ciclo de vida de un AdView.
    @Override
    public void onPause() {
        // Pauses the banner before the fragment itself is paused; before the first banner load,
        // adView is still null.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The banner resumes only after the fragment has resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            // destroy() releases the banner's resources. Here it happens in onDestroy, not when
            // the view is torn down; loadBanner() also destroys a banner it replaces.
            adView.destroy();
        }
        // The banner is released before the superclass finishes tearing the fragment down.
        super.onDestroy();
    }


    /**
     * Each call replaces any earlier banner. It destroys the old AdView and clears the container
     * so only the new one is attached, then sizes the banner and requests an ad. requireContext()
     * throws if the fragment is detached when the posted runnable fires.
     */
    private void loadBanner() {
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Without this, a second call would leave the destroyed AdView inside the container next
        // to the new one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // The size must be set before loadAd; an AdView cannot load without one.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, from the container
     * width converted to dp. For example, a container 1080 px wide at density 2.75 gives 1080 /
     * 2.75 = 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // The width is 0 when the container has not been laid out, such as when it is GONE. The
        // full screen width is used then, so the banner is sized to the display.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates rather than rounds, so the banner is never wider than the space
        // measured.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
