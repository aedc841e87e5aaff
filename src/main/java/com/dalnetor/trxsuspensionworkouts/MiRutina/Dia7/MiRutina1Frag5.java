/*
 * Shows a single-column list of exercise entries, plus an adaptive banner ad that is hidden when a
 * stored subscription flag is true. onCreateView inflates the layout, starts the ads SDK, sets the
 * ad container's visibility from the "MyPrfTRX" preferences and posts loadBanner to run after
 * layout. It then binds a RecyclerAdapter5 to wordsList and fills the list through
 * prepareWordsList. A tap reaches itemClicked, which copies that entry's fields into the "spWords"
 * preferences and opens WordActivity. onPause, onResume and onDestroy pass the lifecycle on to the
 * current AdView, if one exists.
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
import com.dalnetor.trxsuspensionworkouts.MiRutina.Dia7.adapter.RecyclerAdapter5;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.wordActivity.WordActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing RecyclerAdapter5.ClickListener lets the adapter report row taps back to
 * itemClicked, once setListener(this) has registered this fragment in onCreateView.
 */
public class MiRutina1Frag5 extends Fragment implements RecyclerAdapter5.ClickListener{



/////////////__________________________________ANUNCIOS______________________________////////////////////////////////////////

// Log tag
private static final String TAG = "MyActivity";

// Anuncio
private FrameLayout adContainerView;

// El anuncio de Banner
private AdView adView;

// El id de la unidad de anuncio de AdMob

private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";



/////////////___________________________________SUBS__________________________////////////////////////////////////////



    private Context mContext;
    /**
     * Name of the preferences file that holds subscription flags; onCreateView reads it with the
     * SubsActivity.monthlyId key to decide whether ads are shown.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /** Method to read boolean type value from preferences with the help of key **/
    public boolean getSubscribeItemValueFromPref(String key)
    {
        // A key that was never saved reads as false, so the banner stays visible until the flag
        // has been stored as true.
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value)
    {
        // commit writes synchronously and returns a success flag, which is not checked here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /** Get the preferences object via this method **/
    private SharedPreferences getPreferenceObject()
    {
        // Mode 0 is Context.MODE_PRIVATE, and the application context is used; getContext()
        // returns null while the fragment is detached, so these helpers only work while it is
        // attached.
        return getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject()
    {
        // Opens a new editor on each call; its changes are written only when the caller commits or
        // applies them.
        SharedPreferences pref = getContext().getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }



    /////////////_________________________________SUBS________________________///////////////////////////////////////







    private SharedPreferences mSharedPreferences;
    /**
     * Replaced with a fresh editor on every tap in itemClicked.
     */
    private SharedPreferences.Editor mEditor;

    private RecyclerView mRecyclerView;
    RecyclerAdapter5 mRecyclerAdapter;
    /**
     * Row positions reported by the adapter are used directly as indexes into this list, so its
     * order is the on-screen order.
     */
    private List<Word> wordsList;


        @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View vista = inflater.inflate(R.layout.activity_ejercicio_mirutina, container, false);

/////////////____________________ANUNCIOS_________________-////////////////////////////////////////



    Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

    // Runs on every onCreateView; the completion listener is empty, so banner loading does not
    // wait for initialization to finish.
    MobileAds.initialize(requireContext(), new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {}
    });

    // Marks the listed device ids as test devices for every ad request made after
    // setRequestConfiguration.
    RequestConfiguration configuration = new RequestConfiguration.Builder()
            .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
            .build();
    MobileAds.setRequestConfiguration(configuration);

    // Conseguir el container del anuncio de la activity
    adContainerView = vista.findViewById(R.id.ad_view_container);

    // A subscribed user gets GONE, which also removes the container from layout; any other value
    // gets VISIBLE.
    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
        adContainerView.setVisibility(View.GONE);
    } else {
        adContainerView.setVisibility(View.VISIBLE);
    }



    // Esperar a que el container tenga tamaño antes de cargar el banner
    adContainerView.post(
            new Runnable() {
                // Posting to the container delays loadBanner until after the view has been
                // attached and measured, so getAdSize can read a real container width.
                @Override
                public void run() {
                        // Also runs when the container is GONE; its width is then 0, and getAdSize
                        // falls back to the screen width.
                        loadBanner();
                }
            });



        // The Intent started in itemClicked carries no extras, so the keys written into this
        // "spWords" file are the only data handed to WordActivity here.
        mSharedPreferences = this.getActivity().getSharedPreferences("spWords", Context.MODE_PRIVATE);
    wordsList = new ArrayList<>();
    mRecyclerView = (RecyclerView) vista.findViewById(R.id.reciclador);
    // The adapter gets wordsList while it is still empty; prepareWordsList fills it further down,
    // before the method returns.
    mRecyclerAdapter = new RecyclerAdapter5(getContext(), wordsList);



        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // remeasuring itself on item updates.
        mRecyclerView.setHasFixedSize(true);
    mRecyclerAdapter.setListener(this);
    mRecyclerView.setItemAnimator(new DefaultItemAnimator()); //animacion
    // A span count of 1 makes the grid behave as a single-column vertical list.
    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1)); //columnas

    mRecyclerView.setAdapter(mRecyclerAdapter);


    // llena la lista de ejercicios
    prepareWordsList();




        return vista;
}



    /**
     * Called through RecyclerAdapter5.ClickListener with the adapter position of the tapped row.
     */
    @Override
    public void itemClicked(View view, int position) {
        // position must be a valid index into wordsList; an index outside the list throws
        // IndexOutOfBoundsException.
        Word selectedWord = wordsList.get(position);
        int word = selectedWord.getWord();
        int partOfSpeech = selectedWord.getPartOfSpeech();
        String gif = selectedWord.getGif();
        int texto = selectedWord.getTexto();
        String editText = selectedWord.getEditText();
        String video = selectedWord.getVideo();



        // Each tap overwrites the same six keys, so only the most recently tapped entry is kept.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("word", word);
        mEditor.putInt("pos", partOfSpeech);
        mEditor.putString("gif", gif);
        mEditor.putInt("texto", texto);
        mEditor.putString("editText", editText);
        mEditor.putString("video", video);
        // commit is synchronous, so the values are already stored when startActivity runs and
        // WordActivity starts.
        mEditor.commit();
        // Plain explicit Intent with no extras; the selected entry travels only through the
        // preferences written above.
        Intent intent = new Intent(getContext(), WordActivity.class);
        startActivity(intent);
    }


    /**
     * Appends 54 entries in a fixed order without clearing the list first, so calling it twice
     * would show each row twice. Position 0 is the first entry built below.
     */
    private void prepareWordsList() {

        // In this first group of twelve, the second and fifth arguments pass the same string
        // resource.
        Word word = new Word("k7OD8v9VTC8", R.string.trx_06, R.string.musculo_6, Gifs.trx_06, R.string.trx_06,"Dia7Ejer_5_1");

        wordsList.add(word);

        word = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.musculo_6, Gifs.trx_07, R.string.trx_07,"Dia7Ejer_5_2");

        wordsList.add(word);

        word = new Word("puC1GZkIyxA", R.string.trx_08, R.string.musculo_6, Gifs.trx_08, R.string.trx_08,"Dia7Ejer_5_3");

        wordsList.add(word);


        word = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.musculo_6, Gifs.trx_09, R.string.trx_09,"Dia7Ejer_5_4");

        wordsList.add(word);


        word = new Word("X4llxIUyG6s", R.string.trx_10, R.string.musculo_6, Gifs.trx_10, R.string.trx_10,"Dia7Ejer_5_5");

        wordsList.add(word);

        word = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.musculo_6, Gifs.trx_12, R.string.trx_12,"Dia7Ejer_5_6");

        wordsList.add(word);

        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.musculo_6, Gifs.trx_13, R.string.trx_13,"Dia7Ejer_5_7");

        wordsList.add(word);

        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.musculo_6, Gifs.trx_14, R.string.trx_14,"Dia7Ejer_5_8");

        wordsList.add(word);

        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.musculo_6, Gifs.trx_15, R.string.trx_15,"Dia7Ejer_5_9");

        wordsList.add(word);

        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.musculo_6, Gifs.trx_16, R.string.trx_16,"Dia7Ejer_5_10");

        wordsList.add(word);

        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.musculo_6, Gifs.trx_25, R.string.trx_25,"Dia7Ejer_5_11");

        wordsList.add(word);

        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.musculo_6, Gifs.trx_26, R.string.trx_26,"Dia7Ejer_5_12");

        wordsList.add(word);






        // From here to the end, the fifth argument is a separate Desc_ resource instead of
        // repeating the second one, and the last string carries a "_z" suffix.
        word = new Word("qcRAk5ydfu0", R.string.z01, R.string.musculo_6, Gifs.z01, R.string.Desc_z01,"Dia7Ejer_5_5_z");
        wordsList.add(word);

        word = new Word("HPfyY8XATxo", R.string.z07, R.string.musculo_6, Gifs.z07, R.string.Desc_z07,"Dia7Ejer_5_6_z");
        wordsList.add(word);

        word = new Word("SzlE8B9SV6U", R.string.z15, R.string.musculo_6, Gifs.z15, R.string.Desc_z15,"Dia7Ejer_5_7_z");
        wordsList.add(word);

        word = new Word("huQF5U68EGE", R.string.z19, R.string.musculo_6, Gifs.z19, R.string.Desc_z19,"Dia7Ejer_5_8_z");
        wordsList.add(word);

        word = new Word("8DfxDglAL5Y", R.string.z22, R.string.musculo_6, Gifs.z22, R.string.Desc_z22,"Dia7Ejer_5_9_z");
        wordsList.add(word);

        word = new Word("PCZJbQdYpsI", R.string.z32, R.string.musculo_6, Gifs.z32, R.string.Desc_z32,"Dia7Ejer_5_10_z");
        wordsList.add(word);

        word = new Word("3HQdnyGzHEU", R.string.z34, R.string.musculo_6, Gifs.z34, R.string.Desc_z34,"Dia7Ejer_5_11_z");
        wordsList.add(word);

        word = new Word("dfI5p6mjDFo", R.string.z41, R.string.musculo_6, Gifs.z41, R.string.Desc_z41,"Dia7Ejer_5_12_z");
        wordsList.add(word);

        word = new Word("KM56YRZ-RJ8", R.string.z42, R.string.musculo_6, Gifs.z42, R.string.Desc_z42,"Dia7Ejer_5_13_z");
        wordsList.add(word);

        word = new Word("4h8Kr1iYGqs", R.string.z43, R.string.musculo_6, Gifs.z43, R.string.Desc_z43,"Dia7Ejer_5_14_z");
        wordsList.add(word);

        word = new Word("47MsLuknI1w", R.string.z44, R.string.musculo_6, Gifs.z44, R.string.Desc_z44,"Dia7Ejer_5_15_z");
        wordsList.add(word);

        word = new Word("8BLeDR1QCwc", R.string.z48, R.string.musculo_6, Gifs.z48, R.string.Desc_z48,"Dia7Ejer_5_16_z");
        wordsList.add(word);

        word = new Word("P7nsub4t6AE", R.string.z49, R.string.musculo_6, Gifs.z49, R.string.Desc_z49,"Dia7Ejer_5_17_z");
        wordsList.add(word);

        word = new Word("E0H8ps7zvb8", R.string.z52, R.string.musculo_6, Gifs.z52, R.string.Desc_z52,"Dia7Ejer_5_18_z");
        wordsList.add(word);

        word = new Word("aKRixbyS1wE", R.string.z53, R.string.musculo_6, Gifs.z53, R.string.Desc_z53,"Dia7Ejer_5_19_z");
        wordsList.add(word);

        word = new Word("8ZT4m47m0bU", R.string.z54, R.string.musculo_6, Gifs.z54, R.string.Desc_z54,"Dia7Ejer_5_20_z");
        wordsList.add(word);

        word = new Word("PefclAK8zFk", R.string.z56, R.string.musculo_6, Gifs.z56, R.string.Desc_z56,"Dia7Ejer_5_21_z");
        wordsList.add(word);

        word = new Word("MqFVcLfKbnI", R.string.z57, R.string.musculo_6, Gifs.z57, R.string.Desc_z57,"Dia7Ejer_5_22_z");
        wordsList.add(word);

        word = new Word("diViHOkOZyg", R.string.z59, R.string.musculo_6, Gifs.z59, R.string.Desc_z59,"Dia7Ejer_5_23_z");
        wordsList.add(word);

        word = new Word("dfI5p6mjDFo", R.string.z60, R.string.musculo_6, Gifs.z60, R.string.Desc_z60,"Dia7Ejer_5_24_z");
        wordsList.add(word);

        word = new Word("KM56YRZ-RJ8", R.string.z61, R.string.musculo_6, Gifs.z61, R.string.Desc_z61,"Dia7Ejer_5_25_z");
        wordsList.add(word);

        word = new Word("W-whbDygCLM", R.string.z63, R.string.musculo_6, Gifs.z63, R.string.Desc_z63,"Dia7Ejer_5_26_z");
        wordsList.add(word);

        word = new Word("kJTcAzsC1Go", R.string.z64, R.string.musculo_6, Gifs.z64, R.string.Desc_z64,"Dia7Ejer_5_27_z");
        wordsList.add(word);

        word = new Word("CfPpScpPQVc", R.string.z73, R.string.musculo_6, Gifs.z73, R.string.Desc_z73,"Dia7Ejer_5_28_z");
        wordsList.add(word);

        word = new Word("sFNgGBd9M7w", R.string.z75, R.string.musculo_6, Gifs.z75, R.string.Desc_z75,"Dia7Ejer_5_29_z");
        wordsList.add(word);

        word = new Word("p4_2zLcvmLY", R.string.z79, R.string.musculo_6, Gifs.z79, R.string.Desc_z79,"Dia7Ejer_5_30_z");
        wordsList.add(word);

        word = new Word("gRpViqO-H6M", R.string.z83, R.string.musculo_6, Gifs.z83, R.string.Desc_z83,"Dia7Ejer_5_31_z");
        wordsList.add(word);

        word = new Word("-yK3pmNJ6eI", R.string.z92, R.string.musculo_6, Gifs.z92, R.string.Desc_z92,"Dia7Ejer_5_32_z");
        wordsList.add(word);

        word = new Word("Q2eWSg5oHZw", R.string.z93, R.string.musculo_6, Gifs.z93, R.string.Desc_z93,"Dia7Ejer_5_33_z");
        wordsList.add(word);

        word = new Word("CtCXpxIJpZs", R.string.z94, R.string.musculo_6, Gifs.z94, R.string.Desc_z94,"Dia7Ejer_5_34_z");
        wordsList.add(word);

        word = new Word("GvXwMoOGGiE", R.string.z95, R.string.musculo_6, Gifs.z95, R.string.Desc_z95,"Dia7Ejer_5_35_z");
        wordsList.add(word);

        word = new Word("R99ADR9aIxI", R.string.z96, R.string.musculo_6, Gifs.z96, R.string.Desc_z96,"Dia7Ejer_5_36_z");
        wordsList.add(word);

        word = new Word("gcFTKTqT-1Y", R.string.z97, R.string.musculo_6, Gifs.z97, R.string.Desc_z97,"Dia7Ejer_5_37_z");
        wordsList.add(word);

        word = new Word("sMMFQFeQhh8", R.string.z98, R.string.musculo_6, Gifs.z98, R.string.Desc_z98,"Dia7Ejer_5_38_z");
        wordsList.add(word);

        word = new Word("eEH107-AsGI", R.string.z99, R.string.musculo_6, Gifs.z99, R.string.Desc_z99,"Dia7Ejer_5_39_z");
        wordsList.add(word);

        word = new Word("v_vhmbfQRcE", R.string.z100, R.string.musculo_6, Gifs.z100, R.string.Desc_z100,"Dia7Ejer_5_40_z");
        wordsList.add(word);

        word = new Word("zZxMxLtjVgI", R.string.z101, R.string.musculo_6, Gifs.z101, R.string.Desc_z101,"Dia7Ejer_5_41_z");
        wordsList.add(word);

        word = new Word("qWGC6RQJqGk", R.string.z102, R.string.musculo_6, Gifs.z102, R.string.Desc_z102,"Dia7Ejer_5_42_z");
        wordsList.add(word);

        word = new Word("DILcloQLjns", R.string.z103, R.string.musculo_6, Gifs.z103, R.string.Desc_z103,"Dia7Ejer_5_43_z");
        wordsList.add(word);

        word = new Word("ee5gWZl_jPw", R.string.z104, R.string.musculo_6, Gifs.z104, R.string.Desc_z104,"Dia7Ejer_5_44_z");
        wordsList.add(word);

        word = new Word("Yas0kF33MVE", R.string.z105, R.string.musculo_6, Gifs.z105, R.string.Desc_z105,"Dia7Ejer_5_45_z");
        wordsList.add(word);

        // The last of the 54 entries, at position 53.
        word = new Word("iZVyrm-bR1Y", R.string.z106, R.string.musculo_6, Gifs.z106, R.string.Desc_z106,"Dia7Ejer_5_46_z");
        wordsList.add(word);





    }



    /////////////____________________ANUNCIOS_________________-////////////////////////////////////////

/** Cuando termine o se cancele. */
@Override
public void onPause() {
    // adView stays null until the posted loadBanner has run, so a pause before that point has
    // nothing to forward.
    if (adView != null) {
        adView.pause();
    }
    super.onPause();
}

@Override
public void onResume() {
    // super.onResume runs first here, while onPause calls super last, so the banner is paused or
    // resumed while the fragment is still active.
    super.onResume();
    if (adView != null) {
        adView.resume();
    }
}

/** Se llama antes de que se elimine el fragmento.*/
@Override
public void onDestroy() {
    if (adView != null) {
        // Runs in onDestroy; a banner left over from an earlier view is already destroyed inside
        // loadBanner when a new one replaces it.
        adView.destroy();
    }
    super.onDestroy();
}

/** Cargue un banner adaptable.  */
private void loadBanner() {
    // Cree un AdView * nuevo antes de solicitar otro anuncio.
    if (adView != null) {
        // Destroys the previous banner so only one AdView stays alive when onCreateView runs again
        // and posts another load.
        adView.destroy();
    }
    // requireContext throws IllegalStateException if the fragment has detached before the posted
    // Runnable runs.
    adView = new AdView(requireContext());
    adView.setAdUnitId(AD_UNIT_ID);
    // Empties the container, so it holds only the new banner and never a stale one next to it.
    adContainerView.removeAllViews();
    adContainerView.addView(adView);
    // The size is computed after the view is added, but getAdSize uses the container's width, not
    // the new AdView's.
    AdSize adSize = getAdSize();

    // Establecer el tamaño del banner
    adView.setAdSize(adSize);

    // Crea una solicitud de anuncio.
    AdRequest adRequest = new AdRequest.Builder().build();

    // Comienza a cargar el anuncio.
    adView.loadAd(adRequest);
}

/** Determine el t amaño del banner en función del tamaño del contenedor de la vista. */
private AdSize getAdSize() {
    // Determine el ancho de la pantalla en píxeles.
    Display display = getActivity().getWindowManager().getDefaultDisplay();
    // getMetrics fills this object in place with the display's pixel size and density.
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    // density is the pixels-per-dp factor used below to turn pixels into dp.
    float density = outMetrics.density;

    // Cuando el ancho de adContainerView es 0, usa el ancho de la pantalla.
    float adContainerWidth = adContainerView.getWidth();
    // Example: container width 0 and screen width 1080 px give adContainerWidth 1080.
    if (adContainerWidth == 0) {
        adContainerWidth = widthPixels;
    }
    // With density 2.75, 1080 / 2.75 = 392.7, which the int cast truncates to 392 dp.
    int adWidth = (int) (adContainerWidth / density);
    // Returns an anchored adaptive banner size for the current orientation at that dp width; the
    // SDK picks the height.
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth);
}



    /////////////____________________ANUNCIOS_________________-////////////////////////////////////////


}
