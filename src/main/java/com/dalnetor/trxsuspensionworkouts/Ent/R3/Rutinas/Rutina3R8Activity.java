/*
 * Shows one fixed workout of twelve exercises in a single-column list and, when one is tapped,
 * saves that exercise's details to the "spWords" preferences and opens DetailRAct. onCreate builds
 * the screen in this order: header text, the ads SDK, the banner container, the toolbar, then the
 * list. The banner is built only after the container is laid out, because its width sets the ad
 * size. Subscription flags read from the "MyPrfTRX" preferences decide whether the banner
 * container is shown and which options menu is inflated.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R3.Rutinas;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.dalnetor.trxsuspensionworkouts.Ent.Datos.DetailRAct;
import com.dalnetor.trxsuspensionworkouts.Ent.Datos.Word;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.AdapterRutina;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Registers itself as the adapter's click listener, so taps on list rows arrive in itemClicked
 * with the row position.
 */
public class Rutina3R8Activity extends AppCompatActivity implements AdapterRutina.ClickListener {

    private Toolbar mToolBar;
    /**
     * The adapter is given this same list object, so the entries added in prepareWordsList are the
     * rows it shows, and positions passed to itemClicked index into this list.
     */
    private List<Word> wordsList;
    AdapterRutina mRecyclerAdapter;
    TextView t_nEjercicios, t_level;
    private RecyclerView mRecyclerView;
    private Context mContext;
    /**
     * Holds the "spWords" file that itemClicked writes the tapped exercise into before the detail
     * screen starts.
     */
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private static final String TAG = "MyActivity";

    /**
     * Name of the preferences file that holds the subscription flags; mode 0 in the helpers below
     * is MODE_PRIVATE.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =    getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never saved reads as false, so a missing flag counts as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes synchronously, so the flag is on disk when this returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    private FrameLayout adContainerView;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle method checks it
     * before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina3);
        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Hardcoded to match the twelve entries that prepareWordsList adds.
        t_nEjercicios.setText("12");

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_3);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing here waits for initialization before the
        // banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Only the monthly flag is checked here: when it is true the container is GONE, otherwise
        // it is VISIBLE.
        adContainerView = findViewById(R.id.ad_view_container);
        //------------adaptive-----------------------
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container delays loadBanner until after layout, so getAdSize can read a
        // real container width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });
        //------------end adaptive-----------------------

        //------------recyclerview-----------------------
        mToolBar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(mToolBar);
        // Safe to dereference because setSupportActionBar was just given the toolbar; the up arrow
        // it enables arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas8);

        mSharedPreferences = getSharedPreferences("spWords",MODE_PRIVATE);

        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        // The list is empty here and is filled only after the adapter is attached below.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator( new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();
        //------------end recyclerview-----------------------
    }

    @Override
    public void itemClicked(View view, int position) {
        // Reads every field of the tapped entry so they can be copied into preferences.
        Word w=wordsList.get(position);
        int titulo = w.getTitulo();
        int cantidad = w.getCantidad();
        int series = w.getSeries();
        String cantidad_a = w.getCantidad_a();
        String series_a = w.getSeries_a();
        String gif = w.getGif();
        String video = w.getVideo();
        int texto = w.getTexto();

        // A new editor is taken on each tap, and the same keys are overwritten, so only the most
        // recent selection is kept.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo",titulo);
        mEditor.putInt("cantidad",cantidad);
        mEditor.putInt("series",series);
        mEditor.putString("cantidad_a",cantidad_a);
        mEditor.putString("series_a",series_a);
        mEditor.putString("gif",gif);
        mEditor.putString("video",video);
        mEditor.putInt("texto",texto);
        // commit finishes the write before the next line starts the detail screen, so the saved
        // values are already stored when it opens.
        mEditor.commit();
        startActivity(new Intent(getApplication(), DetailRAct.class));
    }

    private void prepareWordsList() {
        // Adds twelve entries: the same six exercises in the same order, listed twice, each with
        // "15" and "1" as its two value strings.
        Word word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("q9oUsnOHtME", R.string.trx_13, R.string.trx_13, Gifs.trx_13, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        word = new Word("UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Any one of the three subscription flags selects the main_pro menu; with none set, the
        // main menu is used.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)||
                getSubscribeItemValueFromPref(SubsActivity.biyearlyId)||
                getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Sends a plain-text store link through the system chooser and reports the item as
            // handled.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(sharingIntent, "Share with"));


            return true;
        }
        if (id == R.id.action_versiongold) {
            // Opens the subscription screen; control then continues to the home check and the call
            // to super.
            startActivity(new Intent(this, SubsActivity.class));

        }

        else if(id == R.id.otrasapps){
            // Opens the developer's store page in whatever app handles ACTION_VIEW for that URL.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "https://play.google.com/store/apps/dev?id=0000000000000000000";
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow closes this screen, returning to the previous one on the back
            // stack.
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        // Items not handled above are passed to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause and resumed after super.onResume, so it only runs
        // while the screen is active.
        if (adView != null) {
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
        // Releases the banner's resources; it is null if loadBanner never ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is made on each call, and clearing the container first leaves only one
        // banner inside it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed after the view is attached, from the container's width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

    }
    /**
     * Turns the container width from pixels into dp for an anchored adaptive banner. Example: a
     * width of 1080 px at density 2.625 gives 411.43, which the int cast truncates to 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // A width of 0 happens before layout, and also when the container is GONE; the full
            // screen width in pixels is used instead.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
