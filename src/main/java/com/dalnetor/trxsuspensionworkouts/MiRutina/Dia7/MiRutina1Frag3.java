/*
 * Shows a fixed list of 54 exercise entries in a one-column RecyclerView, together with an
 * adaptive banner ad. onCreateView inflates the layout, starts the Mobile Ads SDK, and shows or
 * hides the ad container based on a boolean flag stored in the MyPrfTRX preferences. It then
 * defers the banner load until after layout, wires up the adapter and fills the list. A tap on an
 * item calls back into itemClicked, which copies that entry's fields into the separate spWords
 * preferences file and then opens WordActivity. The fragment lifecycle callbacks pause, resume and
 * destroy whichever AdView loadBanner created last.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter.RecyclerAdapter3;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the adapter's ClickListener, so item taps arrive in itemClicked with a
 * position that indexes wordsList.
 */
public class MiRutina1Frag3 extends Fragment implements RecyclerAdapter3.ClickListener {

    /**
     * Built in onCreateView with this fragment's wordsList and listener; it is null until the view
     * has been created.
     */
    RecyclerAdapter3 mRecyclerAdapter;

    /**
     * Filled by prepareWordsList in the order the entries are added, so index i here is the
     * position itemClicked receives for the i-th entry.
     */
    private List<Word> wordsList;
    private RecyclerView mRecyclerView;
    /**
     * Declared but never assigned in this class; the code uses getContext() and requireContext()
     * instead.
     */
    private Context mContext;
    /*SharedPreferences es una interfaz que proporciona una forma de almacenar y recuperar datos
     de forma persistente como pares clave-valor. Usamos el SharedPreferences.Editor para modificar
      los valores en SharedPreferences.*/
    private SharedPreferences mSharedPreferences;
    /**
     * Reassigned to a fresh editor on every click, so it only holds the editor of the latest tap.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Name of the preferences file holding the subscription flag, which is distinct from the
     * spWords file used for passing the selected entry.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /* PREFERENCES - REGISTRAR USUARIO SI YA ESTA SUSCRITO  - SUBSCRIBIR*/
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Going through the application context ties the
        // preferences lookup to the app rather than to the fragment's host.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Opens a new Editor on each call, so every save starts from an empty set of pending edits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return  pref.edit();
    }

    /**
     * Returns false when the key has never been written, so the ad container stays visible until a
     * true value is stored under that key.
     */
    public boolean getSubscribeItemValueFromPref(String keyFlag){
        return getPreferenceObject().getBoolean(keyFlag, false);
    }

    /**
     * commit() writes synchronously and returns a success boolean, which is discarded here; a
     * failed write therefore goes unnoticed by the caller.
     */
    public void  saveSubscribeItemValueToPref(String keyFlag, boolean value){
        getPreferenceEditObject().putBoolean(keyFlag, value).commit();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.activity_ejercicio_mirutina, container,false);

        // VER - VERSION GOOGLE PUB
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // INICIA EL ADS

        MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization; the banner
            // load later in this method is posted regardless of its status.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        /*TEST AD PARA EL MOVIL*/
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applied before any ad request is built, so the banner request created in loadBanner
        // picks up this configuration.
        MobileAds.setRequestConfiguration(configuration);
        // Assigned first because the visibility check below and the posted banner load both read
        // this field.
        adContainerView = view.findViewById(R.id.ad_view_container);

        // OCULTAR EL ANUNCIO SI EL USUARIO ESTA SUSCRITO
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId )){
            // GONE also removes the container from layout, which gives it a width of 0. The banner
            // is still loaded, and getAdSize then falls back to the screen width.
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            // Runs after the container's layout pass, which is when getWidth() in
                            // getAdSize can return a real value instead of 0.
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        // Todo: A continuación inicializamos por ejemplo
        // Todo: tamaño de la lista, el contexto y seteando los métodos sobrecargados del adápter
        mSharedPreferences = getActivity().getSharedPreferences("spWords", 0);
        // Created empty here and filled only at the end of this method, after the adapter has been
        // attached.
        wordsList = new ArrayList<>();
        // Todo: Then Initialize recyclerView
        mRecyclerView = view.findViewById(R.id.reciclador);
        // Todo: Create object of RecyclerAdapter.java

        mRecyclerAdapter = new RecyclerAdapter3(getContext(), wordsList);
        // Declares that adapter changes never alter the RecyclerView's own size, letting it skip a
        // full relayout when items change.
        mRecyclerView.setHasFixedSize(true);
        // Without this listener, taps reported by the adapter would not reach itemClicked.
        mRecyclerAdapter.setListener(MiRutina1Frag3.this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Todo: Attach the adapter to the recyclerview to populate items.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        // The adapter is attached while wordsList is still empty; the same list instance is filled
        // on the next line, with no notify call afterwards.
        mRecyclerView.setAdapter(mRecyclerAdapter);
        // Todo: Call this method to prepare words list
        this.prepareWordsList();
        // The banner load is still pending at this point, because the posted runnable only runs
        // after this view has been laid out.
        return view;
    }
    /**
     * position must lie in 0 to wordsList.size() - 1, which is 0 to 53 here; any other value makes
     * wordsList.get throw IndexOutOfBoundsException.
     */
    @Override
    // Todo: This method is linked with our RecyclerAdapter to handle item clicking
    public void itemClicked(View view, int position) {

        // Every field of the tapped Word is read through its getters and written under fixed keys,
        // so a reader of spWords must use the same key names.
        Word item = wordsList.get(position);
        int word = item.getWord();
        int partOfSpeech = item.getPartOfSpeech();
        String gif = item.getGif();
        int desc = item.getTexto();
        String editText = item.getEditText();
        String video = item.getVideo();
        // Todo: This is to handle when words titles are clicked and then invoke WordActivity.java
        // Todo: The selected item is passed to it through SharedPreferences
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", desc);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit() finishes the write before startActivity is called, so the six values are
        // already stored when WordActivity is launched.
        mEditor.commit();
        startActivity(new Intent(getContext(), WordActivity.class));
    }

    /**
     * Adds 54 entries, from word to word53, in a fixed order. Every entry passes
     * R.string.musculo_12 as its third constructor argument, a resource ID pair as its second and
     * fifth, and a string as its first and last.
     */
    private void prepareWordsList() {
        // For the entries up to word12, the fifth argument repeats the second resource ID; for
        // example, this one passes R.string.trx_01 in both places.
        Word word = new Word("zo6UENcKIsg", R.string.trx_01, R.string.musculo_12, Gifs.trx_01, R.string.trx_01, "Dia7Ejer_3_1");
        wordsList.add(word);
        Word word1 = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_12, Gifs.trx_06, R.string.trx_06, "Dia7Ejer_3_2");
        wordsList.add(word1);
        Word word2 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_12, Gifs.trx_07, R.string.trx_07, "Dia7Ejer_3_3");
        wordsList.add(word2);
        Word word3 = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_12, Gifs.trx_08, R.string.trx_08, "Dia7Ejer_3_4");
        wordsList.add(word3);
        Word word4 = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_12, Gifs.trx_09, R.string.trx_09, "Dia7Ejer_3_5");
        wordsList.add(word4);
        Word word5 = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_12, Gifs.trx_10, R.string.trx_10, "Dia7Ejer_3_6");
        wordsList.add(word5);
        Word word6 = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.musculo_12, Gifs.trx_11, R.string.trx_11, "Dia7Ejer_3_7");
        wordsList.add(word6);
        Word word7 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_12, Gifs.trx_12, R.string.trx_12, "Dia7Ejer_3_8");
        wordsList.add(word7);
        Word word8 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_12, Gifs.trx_14, R.string.trx_14, "Dia7Ejer_3_9");
        wordsList.add(word8);
        Word word9 = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_12, Gifs.trx_15, R.string.trx_15, "Dia7Ejer_3_10");
        wordsList.add(word9);
        Word word10 = new Word("66fminpAxmw", R.string.trx_20, R.string.musculo_12, Gifs.trx_20, R.string.trx_20, "Dia7Ejer_3_12");
        wordsList.add(word10);
        Word word11 = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.musculo_12, Gifs.trx_21, R.string.trx_21, "Dia7Ejer_3_13");
        wordsList.add(word11);
        Word word12 = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_12, Gifs.trx_26, R.string.trx_26, "Dia7Ejer_3_14");
        wordsList.add(word12);
        // From here on, the fifth argument is a separate Desc_ resource rather than a repeat of
        // the second one, for example R.string.z04 with R.string.Desc_z04.
        Word word13 = new Word("Y7G1Vp_f314", R.string.z04, R.string.musculo_12, Gifs.z04, R.string.Desc_z04, "Dia7Ejer_3_15");
        wordsList.add(word13);
        Word word14 = new Word("nRtDrd__ibI", R.string.z05, R.string.musculo_12, Gifs.z05, R.string.Desc_z05, "Dia7Ejer_3_16");
        wordsList.add(word14);
        Word word15 = new Word("setxD5B4_Sk", R.string.z06, R.string.musculo_12, Gifs.z06, R.string.Desc_z06, "Dia7Ejer_3_17");
        wordsList.add(word15);
        Word word16 = new Word("OzBfHyk3uvc", R.string.z08, R.string.musculo_12, Gifs.z08, R.string.Desc_z08, "Dia7Ejer_3_18");
        wordsList.add(word16);
        Word word17 = new Word("L-LGD9r77wg", R.string.z09, R.string.musculo_12, Gifs.z09, R.string.Desc_z09, "Dia7Ejer_3_19");
        wordsList.add(word17);
        Word word18 = new Word("dCf5YExPDwE", R.string.z10, R.string.musculo_12, Gifs.z10, R.string.Desc_z10, "Dia7Ejer_3_20");
        wordsList.add(word18);
        Word word19 = new Word("voRLqCVuFsA", R.string.z12, R.string.musculo_12, Gifs.z12, R.string.Desc_z12, "Dia7Ejer_3_21");
        wordsList.add(word19);
        Word word20 = new Word("GdptS7IsEnQ", R.string.z13, R.string.musculo_12, Gifs.z13, R.string.Desc_z13, "Dia7Ejer_3_22");
        wordsList.add(word20);
        Word word21 = new Word("mb20Un3wPSY", R.string.z14, R.string.musculo_12, Gifs.z14, R.string.Desc_z14, "Dia7Ejer_3_23");
        wordsList.add(word21);
        Word word22 = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_12, Gifs.z15, R.string.Desc_z15, "Dia7Ejer_3_24");
        wordsList.add(word22);
        Word word23 = new Word("Nevs3w-r_bs", R.string.z16, R.string.musculo_12, Gifs.z16, R.string.Desc_z16, "Dia7Ejer_3_25");
        wordsList.add(word23);
        Word word24 = new Word("cGd6TOb4q1I", R.string.z20, R.string.musculo_12, Gifs.z20, R.string.Desc_z20, "Dia7Ejer_3_26");
        wordsList.add(word24);
        Word word25 = new Word("R4repvKqAmw", R.string.z33, R.string.musculo_12, Gifs.z33, R.string.Desc_z33, "Dia7Ejer_3_27");
        wordsList.add(word25);
        Word word26 = new Word("GzjEFH4ioqY", R.string.z39, R.string.musculo_12, Gifs.z39, R.string.Desc_z39,"Dia7Ejer_3_28");
        wordsList.add(word26);
        Word word27 = new Word("Gd_n6VHpwJQ", R.string.z45, R.string.musculo_12, Gifs.z45, R.string.Desc_z45, "Dia7Ejer_3_29");
        wordsList.add(word27);
        Word word28 = new Word("udBYUk9Hyro", R.string.z46, R.string.musculo_12, Gifs.z46, R.string.Desc_z46,"Dia7Ejer_3_30");
        wordsList.add(word28);
        Word word29 = new Word("D7rwphgy1kY", R.string.z47, R.string.musculo_12, Gifs.z47, R.string.Desc_z47,"Dia7Ejer_3_31");
        wordsList.add(word29);
        Word word30 = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_12, Gifs.z48, R.string.Desc_z48,"Dia7Ejer_3_32");
        wordsList.add(word30);
        Word word31 = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_12, Gifs.z49, R.string.Desc_z49,"Dia7Ejer_3_33");
        wordsList.add(word31);
        Word word32 = new Word("ZCYXlIwMCVw", R.string.z50, R.string.musculo_12, Gifs.z50, R.string.Desc_z50,"Dia7Ejer_3_34");
        wordsList.add(word32);
        Word word33 = new Word("_GCwqq-gKc4", R.string.z51, R.string.musculo_12, Gifs.z51, R.string.Desc_z51,"Dia7Ejer_3_35");
        wordsList.add(word33);
        Word word34 = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_12, Gifs.z53, R.string.Desc_z53,"Dia7Ejer_3_36");
        wordsList.add(word34);
        Word word35 = new Word("8bOE-awwvdc", R.string.z62, R.string.musculo_12, Gifs.z62, R.string.Desc_z62,"Dia7Ejer_3_37");
        wordsList.add(word35);
        Word word36 = new Word("BCW8kgr8D9c", R.string.z65, R.string.musculo_12, Gifs.z65, R.string.Desc_z65,"Dia7Ejer_3_38");
        wordsList.add(word36);
        Word word37 = new Word("DAgKBDxyKpc", R.string.z66, R.string.musculo_12, Gifs.z66, R.string.Desc_z66,"Dia7Ejer_3_39");
        wordsList.add(word37);
        Word word38 = new Word("mW9Pqq1JOgg", R.string.z67, R.string.musculo_12, Gifs.z67, R.string.Desc_z67,"Dia7Ejer_3_40");
        wordsList.add(word38);
        Word word39 = new Word("ZOJA0dN1yUw", R.string.z68, R.string.musculo_12, Gifs.z68, R.string.Desc_z68,"Dia7Ejer_3_41");
        wordsList.add(word39);
        Word word40 = new Word("KgbXYG50FC0", R.string.z69, R.string.musculo_12, Gifs.z69, R.string.Desc_z69,"Dia7Ejer_3_42");
        wordsList.add(word40);
        Word word41 = new Word("loYlX3awwt0", R.string.z70, R.string.musculo_12, Gifs.z70, R.string.Desc_z70,"Dia7Ejer_3_43");
        wordsList.add(word41);
        Word word42 = new Word("oJr-W97tVWc", R.string.z71, R.string.musculo_12, Gifs.z71, R.string.Desc_z71,"Dia7Ejer_3_44");
        wordsList.add(word42);
        Word word43 = new Word("WG-n88Uwyls", R.string.z72, R.string.musculo_12, Gifs.z72, R.string.Desc_z72,"Dia7Ejer_3_45");
        wordsList.add(word43);
        Word word44 = new Word("RbeZLKiAk50", R.string.z74, R.string.musculo_12, Gifs.z74, R.string.Desc_z74,"Dia7Ejer_3_46");
        wordsList.add(word44);
        Word word45 = new Word("5P_54Ds7-D4", R.string.z76, R.string.musculo_12, Gifs.z76, R.string.Desc_z76,"Dia7Ejer_3_47");
        wordsList.add(word45);
        Word word46 = new Word("1uZfCPPS5Hk", R.string.z77, R.string.musculo_12, Gifs.z77, R.string.Desc_z77,"Dia7Ejer_3_48");
        wordsList.add(word46);
        Word word47 = new Word("P4JLDGwpY1w", R.string.z78, R.string.musculo_12, Gifs.z78, R.string.Desc_z78,"Dia7Ejer_3_49");
        // Entries keep being appended at the end, so an entry inserted earlier in this method
        // would shift the position of every later one.
        wordsList.add(word47);
        Word word48 = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_12, Gifs.z79, R.string.Desc_z79,"Dia7Ejer_3_50");
        wordsList.add(word48);
        Word word49 = new Word("4uAg63GuC1I", R.string.z82, R.string.musculo_12, Gifs.z82, R.string.Desc_z82,"Dia7Ejer_3_51");
        wordsList.add(word49);
        Word word50 = new Word("e84sxfF4Uv0", R.string.z84, R.string.musculo_12, Gifs.z84, R.string.Desc_z84,"Dia7Ejer_3_52");
        wordsList.add(word50);
        Word word51 = new Word("zVGzY3E61rs", R.string.z85, R.string.musculo_12, Gifs.z85, R.string.Desc_z85,"Dia7Ejer_3_53");
        wordsList.add(word51);
        Word word52 = new Word("C3TrNDt-qIY", R.string.z87, R.string.musculo_12, Gifs.z87, R.string.Desc_z87,"Dia7Ejer_3_54");
        wordsList.add(word52);
        Word word53 = new Word("1N6IO0p89mQ", R.string.z90, R.string.musculo_12, Gifs.z90, R.string.Desc_z90,"Dia7Ejer_3_55");
        // The list is complete after this line, with word53 at index 53.
        wordsList.add(word53);
    }

    /**
     * Set on every AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // Log  tag
    private static final String TAG = "MyActivity";
    // Adaptive Banner
    private AdView adView;

    /**
     * Looked up in onCreateView. It is used both to toggle ad visibility and, through getWidth(),
     * to size the banner in getAdSize.
     */
    private FrameLayout adContainerView;

    @Override
    public void onPause() {
        // adView is only created when the posted runnable runs, so the lifecycle can reach here
        // before any AdView exists.
        if (adView != null) {
            // Pausing before super.onPause() and resuming after super.onResume() keeps the ad
            // inactive whenever the fragment is not in the resumed state.
            adView.pause();
        }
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
        // Releases the last AdView created by loadBanner; earlier instances have already been
        // destroyed inside loadBanner itself.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Destroys the previous AdView before replacing it, so a repeated call never leaves an old
        // one still loaded.
        if (adView != null) {
            adView.destroy();
        }
        // Create the ad view.
        adView = new AdView(requireContext());
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first ensures it holds only the newly created AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Must run after the AdView is created but before loadAd, because the ad size has to be
        // set before a request is made.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * DEVUELVE EL TAMAÑO ADAPTABLE DEL AD PARA EL DISPOSITIVO
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        // These metrics supply the density for the conversion below, and the screen width used
        // when the container has not yet been laid out.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // A width of 0 occurs when the container has not been laid out yet, or when it was set to
        // GONE because the subscription flag is true.
        float widthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (widthPixels == 0) {
            widthPixels = outMetrics.widthPixels;
        }
        float density = outMetrics.density;
        // Converts pixels to density-independent pixels, dropping the fraction. For example, 1080
        // px at density 2.75 gives 392.7, which becomes 392 dp.
        int adWidth = (int) (widthPixels / density);
        // Utilizar el ancho de anclaje ajustado dentro del cuadro de la pantalla / vista para el ancho del anuncio.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
    }

}
