/*
 * Shows a second routine screen built the same way as the other one: header, an ad banner hidden
 * for subscribers, and a one-column list of eight hard-coded Word rows, titled with minutos_25.
 * onCreate configures the ads and starts the banner through a post on the container, then builds
 * the list. A row tap passes that Word's fields to DetailRAct through the "spWords" preferences
 * instead of Intent extras. The three subscription flags in "MyPrfTRX" decide both the ad
 * visibility and the menu resource.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R5.Rutinas;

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

import androidx.appcompat.app.ActionBar;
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

public class Rutina5R9Activity extends AppCompatActivity implements AdapterRutina.ClickListener {
    /**
     * Flags are read with a default of false, so missing keys mean no subscription and the ads are
     * shown.
     */
    public static final String PREF_FILE = "MyPrfTRX";//Preference name
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * Assigned only in loadBanner, so onPause, onResume and onDestroy can see it as null if they
     * run before the posted task.
     */
    private AdView adView;
    private Context mContext;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private Toolbar mToolBar;
    private SharedPreferences.Editor mEditor;
    /**
     * The "spWords" file; the last tapped row's fields live here for the detail screen.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * The adapter is built on this list object, and itemClicked reads it by adapter position.
     */
    private List<Word> wordsList;
    TextView t_level;
    TextView t_nEjercicios;
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * A new Editor per call. Only the chained commit in saveSubscribeItemValueToPref persists
     * anything.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A flag that was never saved returns false.
     */
    public boolean getSubscribeItemValueFromPref(String name) {
        return getPreferenceObject().getBoolean(name,false);
    }
    public void saveSubscribeItemValueToPref(String name, boolean value) {
        getPreferenceEditObject().putBoolean(name,value).commit();
    }
    /**
     * Sets up the ads before the toolbar and list. prepareWordsList runs last, after the adapter
     * is already attached to the RecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);
        //NIVEL
        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.rutina5);
        //NUMERO DE EJERCICIOS
        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // Matches the eight rows added in prepareWordsList and must be edited along with them.
        t_nEjercicios.setText("8");
        ImageView mFoto = findViewById(R.id.image);
        mFoto.setImageResource(R.drawable.rutina_5);
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // No work happens on completion, so the banner request does not wait for initialization.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // This configuration applies to the requests made later in loadBanner, which runs only
        // after onCreate returns.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // Any one true flag hides the container. The posted banner load still runs, and getAdSize
        // then falls back to the screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true || getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Wait for the container to be laid out so its width is known.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // Safe to use without a null check only because setSupportActionBar ran on the line above.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.minutos_25);

        // Mode 0 is MODE_PRIVATE.
        mSharedPreferences = getSharedPreferences("spWords", 0);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(),wordsList);
        mRecyclerView.setHasFixedSize(true);
        // Sends row taps to itemClicked.
        mRecyclerAdapter.setListener(Rutina5R9Activity.this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the rows out in a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();
    }
    @Override
    public void itemClicked(View view, int position) {

        // wordsList.get throws if position is outside 0..7.
        Word word = wordsList.get(position);
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video = word.getVideo();
        int texto = word.getTexto();
        // Overwrites the same fixed keys on each tap, then commits synchronously before starting
        // DetailRAct.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", titulo);
        mEditor.putInt("cantidad", cantidad);
        mEditor.putInt("series", series);
        mEditor.putString("cantidad_a", cantidad_a);
        mEditor.putString("series_a", series_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", video);
        mEditor.putInt("texto",texto);
        mEditor.commit();
        // Carries no extras; DetailRAct gets the row only through the keys committed above.
        Intent newActivity = new Intent(getApplication(), DetailRAct.class);
        startActivity(newActivity);
    }
    private void prepareWordsList() {

        // Eight rows in display order. Each row has its second and third arguments equal, and
        // every row shares the string arguments "15" and "2".
        Word wordx = new Word("1vX7DHlMyOo", R.string.trx_15, R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx);
        Word wordx1 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx1);
        Word wordx2 = new Word("bbwHnc35guY", R.string.trx_17, R.string.trx_17, Gifs.trx_17, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx2);
        Word wordx3 = new Word("wh105gSfmVI", R.string.trx_18, R.string.trx_18, Gifs.trx_18, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx3);
        Word wordx4 = new Word("IOi_UpRf5a4", R.string.trx_19, R.string.trx_19,  Gifs.trx_19, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx4);
        Word wordx5 = new Word("66fminpAxmw", R.string.trx_20, R.string.trx_20, Gifs.trx_20, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx5);
        Word wordx6 = new Word("WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx6);
        Word wordx7 = new Word("llKOsz8iqDg", R.string.trx_22, R.string.trx_22,  Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series,"2");
        wordsList.add(wordx7);
    }
    /**
     * main_pro for any active subscription flag, main otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true || getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else{
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }
    /**
     * Share and home return true. The versiongold and otrasapps branches start their activity and
     * then return super's result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            String linkpic = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, linkpic);
            startActivity(Intent.createChooser(intent, "Share with"));
            return true;
        }
        if (id == R.id.action_versiongold) {
            Intent newActivity = new Intent(this, SubsActivity.class);
            startActivity(newActivity);
        }
        if (id == R.id.otrasapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }
        // Handles the Up arrow enabled in onCreate by finishing this activity.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    /**
     * Pauses the banner before super.onPause; adView can still be null if the posted load has not
     * run.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    /**
     * Resumes the banner after super.onResume, undoing the pause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Destroys the banner before super.onDestroy tears down the activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * Each call creates a new AdView and replaces the container's children with it. The size is
     * set after attaching, from the width the container has after layout.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Divides the pixel width by density to get dp. For example, a 720 px container at density 2.0
     * gives 360 dp. A zero width, as for a GONE container, falls back to widthPixels.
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
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
