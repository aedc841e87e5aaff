/*
 * Shows one exercise list as a single-column RecyclerView, with an adaptive banner ad below it
 * whose container is hidden when the stored monthly subscription flag is true. onCreateView sets
 * up the ad SDK, posts loadBanner to run after layout, wires RecyclerAdapter7 to this fragment as
 * its click listener, and fills wordsList through prepareWordsList. A row click copies that row's
 * Word fields into the "spWords" preferences and then starts WordActivity, so the preferences
 * carry the data between the screens. The lifecycle callbacks pause, resume and destroy the AdView
 * only once loadBanner has created it.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia5.adapter.RecyclerAdapter7;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MiRutina1Frag7 extends Fragment implements RecyclerAdapter7.ClickListener{

    /**
     * Preferences file that holds the subscription flags. It is separate from the "spWords" file
     * used to pass a clicked exercise to WordActivity.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is Context.MODE_PRIVATE. It reads through the application context, and getContext()
     * needs the fragment to be attached, so callers must run between attach and detach.
     */
    private SharedPreferences getPreferenceObject() {
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences.Editor editor = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
        return editor;
    }
    //Returns subscription value(true, false) for the given item
    public boolean getSubscribeItemValueFromPref(String item)
    {
        // A key that was never saved reads as false, so a user with no stored purchase counts as
        // not subscribed and sees the ad container.
        return getPreferenceObject().getBoolean(item, false);
    }
    //Save subscription value(true, false) for the given item
    public void saveSubscribeItemValueToPref(String item, boolean value)
    {
        // commit() writes synchronously, so a read made right after this call already sees the new
        // value.
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private Context mContext;
    private AdView adView;
    /**
     * Created in onCreateView and given this fragment as listener, so its row clicks arrive in
     * itemClicked.
     */
    RecyclerAdapter7 mRecyclerAdapter;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private RecyclerView mRecyclerView;
    /**
     * Row order in this list is the adapter position that itemClicked indexes with
     * wordsList.get(position).
     */
    private List<Word> wordsList;

    // Use the container width for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private AdSize getAdSize() {
        // Screen metrics give the density for the pixel-to-dp conversion and the fallback width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Before layout the container reports a width of 0, which the check below replaces with
        // the full screen width.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size API takes dp, so pixels are divided by density and truncated. For
        // example, 1080 px at density 2.625 is 411.43, which becomes 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

    private FrameLayout adContainerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);


        // The SDK is initialised on every view creation, and the completion callback does nothing,
        // so loadBanner does not wait for it.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(
                requireContext(),
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // This configuration is applied globally before any request is built, so the listed device
        // IDs are treated as test devices for every later ad request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = v.findViewById(R.id.ad_view_container);

        // Only show ad if user is NOT subscribed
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


        // Must be assigned before any row can be clicked, because itemClicked writes through this
        // object without a null check.
        mSharedPreferences = getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);

        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) v.findViewById(R.id.reciclador);
        // The adapter gets the same list instance that prepareWordsList fills a few lines below.
        mRecyclerAdapter = new RecyclerAdapter7(getContext(), wordsList);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Span count 1 gives a single column, so the grid behaves as a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Filled after the RecyclerView is set up, but still inside onCreateView, before the view
        // is returned and drawn.
        prepareWordsList();

        return v;
    }

    @Override
    public void itemClicked(View v, int position) {
        // The position is used unchecked, so it must lie between 0 and wordsList.size() minus 1.
        Word word_obj = wordsList.get(position);
        int word_id = word_obj.getWord();
        int pos_id = word_obj.getPartOfSpeech();
        String gif = word_obj.getGif();
        int texto = word_obj.getTexto();
        String nota = word_obj.getEditText();
        String video = word_obj.getVideo();

        // Each click overwrites the same six keys, so WordActivity always sees the most recent
        // click. The intent carries no extras, and these preferences are the only data handed over
        // here.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word_id);
        mEditor.putInt("pos", pos_id);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", nota);
        mEditor.putString("video", video);
        // commit() rather than apply() makes the write finish before startActivity below, so
        // WordActivity can read these values right away.
        mEditor.commit();

        //Launch the word activity in response to an item click
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the 42 rows in display order. All entries share R.string.musculo_13 as the third
     * argument. The first 17 pass the same string resource twice, and the rest pass a separate
     * Desc_ resource in the fifth position. The last argument is a different string for every
     * entry.
     */
    private void prepareWordsList() {

        // Adding entries in a different order moves their adapter positions, and so changes which
        // Word itemClicked reads for a given row.
        Word word_obj1 = new Word("S8EtXsz4uhk", R.string.trx_02, R.string.musculo_13, Gifs.trx_02, R.string.trx_02, "Dia5Ejer_7_1");
        wordsList.add(word_obj1);

        Word word_obj2 = new Word("71elshiqis0", R.string.trx_03, R.string.musculo_13, Gifs.trx_03, R.string.trx_03, "Dia5Ejer_7_2");
        wordsList.add(word_obj2);

        Word word_obj3 = new Word("YydaGr2-88o", R.string.trx_04, R.string.musculo_13, Gifs.trx_04, R.string.trx_04, "Dia5Ejer_7_3");
        wordsList.add(word_obj3);

        Word word_obj4 = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.musculo_13, Gifs.trx_05, R.string.trx_05, "Dia5Ejer_7_4");
        wordsList.add(word_obj4);

        Word word_obj5 = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_13, Gifs.trx_06, R.string.trx_06, "Dia5Ejer_7_5");
        wordsList.add(word_obj5);

        Word word_obj6 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_13, Gifs.trx_07, R.string.trx_07, "Dia5Ejer_7_6");
        wordsList.add(word_obj6);

        Word word_obj29 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_13, Gifs.trx_12, R.string.trx_12, "Dia5Ejer_7_7");
        wordsList.add(word_obj29);

        Word word_obj30 = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_13, Gifs.trx_13, R.string.trx_13, "Dia5Ejer_7_8");
        wordsList.add(word_obj30);

        Word word_obj31 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_13, Gifs.trx_14, R.string.trx_14, "Dia5Ejer_7_9");
        wordsList.add(word_obj31);

        Word word_obj32 = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_13, Gifs.trx_15, R.string.trx_15, "Dia5Ejer_7_10");
        wordsList.add(word_obj32);

        Word word_obj33 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_13, Gifs.trx_16, R.string.trx_16, "Dia5Ejer_7_11");
        wordsList.add(word_obj33);

        Word word_obj34 = new Word("bbwHnc35guY", R.string.trx_17, R.string.musculo_13, Gifs.trx_17, R.string.trx_17, "Dia5Ejer_7_12");
        wordsList.add(word_obj34);

        Word word_obj35 = new Word("wh105gSfmVI", R.string.trx_18, R.string.musculo_13, Gifs.trx_18, R.string.trx_18, "Dia5Ejer_7_13");
        wordsList.add(word_obj35);

        Word word_obj36 = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.musculo_13, Gifs.trx_19, R.string.trx_19, "Dia5Ejer_7_14");
        wordsList.add(word_obj36);

        Word word_obj37 = new Word("llKOsz8iqDg", R.string.trx_22, R.string.musculo_13, Gifs.trx_22, R.string.trx_22, "Dia5Ejer_7_15");
        wordsList.add(word_obj37);

        Word word_obj38 = new Word("jgL64QfouPQ", R.string.trx_23, R.string.musculo_13, Gifs.trx_23, R.string.trx_23, "Dia5Ejer_7_16");
        wordsList.add(word_obj38);

        Word word_obj39 = new Word("PpHk_idgmws", R.string.trx_24, R.string.musculo_13, Gifs.trx_24, R.string.trx_24, "Dia5Ejer_7_17");
        wordsList.add(word_obj39);

        // From here on the last-argument suffixes run from 23 to 47 rather than following on from
        // 17.
        Word word_obj7 = new Word("sNKyT22Drak", R.string.z02, R.string.musculo_13, Gifs.z02, R.string.Desc_z02, "Dia5Ejer_7_23");
        wordsList.add(word_obj7);

        Word word_obj8 = new Word("x08sjIS7Q-Y", R.string.z03, R.string.musculo_13, Gifs.z03, R.string.Desc_z03, "Dia5Ejer_7_24");
        wordsList.add(word_obj8);

        Word word_obj9 = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_13, Gifs.z08, R.string.Desc_z08, "Dia5Ejer_7_25");
        wordsList.add(word_obj9);

        Word word_obj10 = new Word("FgA3zq0ygXE", R.string.z11, R.string.musculo_13, Gifs.z11, R.string.Desc_z11, "Dia5Ejer_7_26");
        wordsList.add(word_obj10);

        Word word_obj11 = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_13, Gifs.z15, R.string.Desc_z15, "Dia5Ejer_7_27");
        wordsList.add(word_obj11);

        Word word_obj12 = new Word("2lynchmmi9k", R.string.z18, R.string.musculo_13, Gifs.z18, R.string.Desc_z18, "Dia5Ejer_7_28");
        wordsList.add(word_obj12);

        Word word_obj13 = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_13, Gifs.z22, R.string.Desc_z22, "Dia5Ejer_7_29");
        wordsList.add(word_obj13);

        Word word_obj14 = new Word("hovRGLJPQtU", R.string.z23, R.string.musculo_13, Gifs.z23, R.string.Desc_z23, "Dia5Ejer_7_30");
        wordsList.add(word_obj14);

        Word word_obj15 = new Word("RpBphrBnkzM", R.string.z28, R.string.musculo_13, Gifs.z28, R.string.Desc_z28, "Dia5Ejer_7_31");
        wordsList.add(word_obj15);

        Word word_obj16 = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_13, Gifs.z34, R.string.Desc_z34, "Dia5Ejer_7_32");
        wordsList.add(word_obj16);

        Word word_obj17 = new Word("rOmAC7jScvU", R.string.z37, R.string.musculo_13, Gifs.z37, R.string.Desc_z37, "Dia5Ejer_7_33");
        wordsList.add(word_obj17);

        Word word_obj18 = new Word("Mg-fZKe2OuA", R.string.z40, R.string.musculo_13, Gifs.z40, R.string.Desc_z40, "Dia5Ejer_7_34");
        wordsList.add(word_obj18);

        Word word_obj19 = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_13, Gifs.z49, R.string.Desc_z49, "Dia5Ejer_7_35");
        wordsList.add(word_obj19);

        Word word_obj20 = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_13, Gifs.z50, R.string.Desc_z50, "Dia5Ejer_7_36");
        wordsList.add(word_obj20);

        Word word_obj21 = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_13, Gifs.z54, R.string.Desc_z54, "Dia5Ejer_7_37");
        wordsList.add(word_obj21);

        Word word_obj22 = new Word("yadSyxuu0DA", R.string.z55, R.string.musculo_13, Gifs.z55, R.string.Desc_z55, "Dia5Ejer_7_38");
        wordsList.add(word_obj22);

        Word word_obj23 = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_13, Gifs.z56, R.string.Desc_z56, "Dia5Ejer_7_39");
        wordsList.add(word_obj23);

        Word word_obj24 = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_13, Gifs.z59, R.string.Desc_z59, "Dia5Ejer_7_40");
        wordsList.add(word_obj24);

        Word word_obj25 = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_13, Gifs.z75, R.string.Desc_z75, "Dia5Ejer_7_41");
        wordsList.add(word_obj25);

        Word word_obj26 = new Word("ua4CCDebjy0", R.string.z80, R.string.musculo_13, Gifs.z80, R.string.Desc_z80, "Dia5Ejer_7_42");
        wordsList.add(word_obj26);

        Word word_obj27 = new Word("rOk4p4_Rjdc", R.string.z88, R.string.musculo_13, Gifs.z88, R.string.Desc_z88, "Dia5Ejer_7_43");
        wordsList.add(word_obj27);

        Word word_obj28 = new Word("io7QFa_4zgk", R.string.z89, R.string.musculo_13, Gifs.z89, R.string.Desc_z89, "Dia5Ejer_7_44");
        wordsList.add(word_obj28);

        Word word_obj40 = new Word("z53Hkzkpvic", R.string.z91, R.string.musculo_13, Gifs.z91, R.string.Desc_z91, "Dia5Ejer_7_45");
        wordsList.add(word_obj40);

        Word word_obj41 = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_13, Gifs.z101, R.string.Desc_z101, "Dia5Ejer_7_46");
        wordsList.add(word_obj41);

        Word word_obj42 = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_13, Gifs.z105, R.string.Desc_z105, "Dia5Ejer_7_47");
        wordsList.add(word_obj42);
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so a pause that comes first must
        // skip it.
        if (adView != null) {
            adView.pause();
        }
        // The ad is paused before the superclass handles the pause.
        super.onPause();
    }

    /** Called when returning to the fragment. */
    @Override
    public void onResume() {
        // The ad resumes only after the superclass has resumed.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the fragment is destroyed. */
    @Override
    public void onDestroy() {
        // Releases the AdView's resources before the fragment is destroyed. The null check covers
        // destruction before loadBanner ever ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Called to load the banner ad. */
    @SuppressWarnings({"MissingPermission", "deprecation"})
    private void loadBanner() {
        // Instantiate the AdView
        if (adView != null) {
            adView.destroy();
        }
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one AdView inside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Called after the container has been laid out, thanks to the post in onCreateView, so the
        // width it reads is usually the real one.
        AdSize adSize = getAdSize();
        // The unit ID and the size are both set before loadAd, as the SDK requires both before a
        // request.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
}
