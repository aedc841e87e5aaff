/*
 * Shows one fixed workout routine. It fills in the header texts and image, sets up the Mobile Ads
 * SDK and an adaptive banner that is hidden for subscribers, and shows a one-column RecyclerView
 * of hard-coded Word rows. The adapter is given wordsList before prepareWordsList fills it, so
 * both work on the same list object. A tap on a row writes that Word's fields into the "spWords"
 * preferences and then opens DetailRAct with an Intent that carries no extras. Subscription state
 * is a set of boolean flags in the "MyPrfTRX" file, and it decides both the ad container's
 * visibility and which menu is inflated.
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

public class Rutina5R8Activity extends AppCompatActivity implements AdapterRutina.ClickListener {
    /**
     * Holds the subscription flags, keyed by the SubsActivity ids. Flags are read with a default
     * of false, so a key that was never written counts as not subscribed.
     */
    public static final String PREF_FILE = "MyPrfTRX";//Preference name
    private static final String TAG = "MyActivity";
    /**
     * The ad unit given to every AdView that loadBanner creates on this screen.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    /**
     * Null until the posted loadBanner runs, which is why every lifecycle method checks it before
     * use.
     */
    private AdView adView;
    private Context mContext;
    AdapterRutina mRecyclerAdapter;
    private RecyclerView mRecyclerView;
    private Toolbar mToolBar;
    private SharedPreferences.Editor mEditor;
    /**
     * The "spWords" file is the hand-off channel to DetailRAct and is separate from PREF_FILE.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * itemClicked indexes this list with the adapter position, so list order must match the rows
     * on screen.
     */
    private List<Word> wordsList;
    TextView t_level;
    TextView t_nEjercicios;
    /**
     * Mode 0 is MODE_PRIVATE. Going through the application context gives the same file no matter
     * which activity asks.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Each call returns a new Editor, so a put and its commit must be chained on the same returned
     * object.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false when the flag was never stored.
     */
    public boolean getSubscribeItemValueFromPref(String name) {
        return getPreferenceObject().getBoolean(name,false);
    }
    /**
     * commit writes to disk synchronously on the calling thread, unlike apply.
     */
    public void saveSubscribeItemValueToPref(String name, boolean value) {
        getPreferenceEditObject().putBoolean(name,value).commit();
    }
    /**
     * Runs in a fixed order: header views, ad SDK and banner visibility, toolbar, then the list.
     * Rows are added only after setAdapter, through the list object the adapter was built with.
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
        // A hard-coded count that equals the 14 rows prepareWordsList adds. Changing the list
        // means changing this text too.
        t_nEjercicios.setText("14");
        ImageView mFoto = findViewById(R.id.image);
        mFoto.setImageResource(R.drawable.rutina_5);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so nothing here waits for initialization before the
        // banner load.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Sets the listed test device before any request is made. loadBanner runs later through
        // post, so its loadAd already sees this configuration.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();

        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        // If any of the three subscription flags is true, the container is collapsed with GONE.
        // loadBanner is still posted in both cases, so a hidden container also gets an AdView.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true || getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size,
        // we need to wait until this view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // The result is used without a null check. It is non-null only because setSupportActionBar
        // was just called with the layout's toolbar.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle(R.string.minutos_20);

        mSharedPreferences = getSharedPreferences("spWords", 0);
        wordsList = new ArrayList<>();
        mRecyclerView = (RecyclerView) findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(),wordsList);
        mRecyclerView.setHasFixedSize(true);
        // Row taps on the adapter are routed to itemClicked below.
        mRecyclerAdapter.setListener(Rutina5R8Activity.this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // A span count of 1 lays the grid out as a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        prepareWordsList();
    }
    @Override
    public void itemClicked(View view, int position) {

        // position comes from the adapter and must be a valid index into wordsList.
        Word word = wordsList.get(position);
        int titulo = word.getTitulo();
        int cantidad = word.getCantidad();
        int series = word.getSeries();
        String cantidad_a = word.getCantidad_a();
        String series_a = word.getSeries_a();
        String gif = word.getGif();
        String video = word.getVideo();
        int texto = word.getTexto();
        // Fixed keys are overwritten, so the file holds only the last tapped row. commit finishes
        // before startActivity, so the values are on disk before DetailRAct is launched.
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
        // The Intent has no extras; the row data reaches DetailRAct only through the keys written
        // above.
        Intent newActivity = new Intent(getApplication(), DetailRAct.class);
        startActivity(newActivity);
    }
    private void prepareWordsList() {
        // Rows 0 to 7. In each row the second and third arguments are the same string resource,
        // and the string arguments "15" and "1" are the same for every row.
        Word word = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word);
        Word word1 = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word1);
        Word word2 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word2);
        Word word3 = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word3);
        Word word4 = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word4);
        Word word5 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word5);
        Word word6 = new Word("fb1c0VB7pAc", R.string.trx_14, R.string.trx_14, Gifs.trx_14, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word6);
        Word word7 = new Word("1KuN8DEI60E", R.string.trx_16, R.string.trx_16, Gifs.trx_16, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word7);


        // Rows 8 to 13 repeat the first six entries in the same order, for a total of 14.
        // Positions stay contiguous even though word8 and word9 are skipped, because add appends.
        Word word10 = new Word("71elshiqis0", R.string.trx_03, R.string.trx_03, Gifs.trx_03, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word10);
        Word word11 = new Word("Le_HtGd7_SU", R.string.trx_05, R.string.trx_05, Gifs.trx_05, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word11);
        Word word12 = new Word("s-ImSgX1Fl4", R.string.trx_07, R.string.trx_07, Gifs.trx_07, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word12);
        Word word13 = new Word("YzOvnvRDBLQ", R.string.trx_09, R.string.trx_09, Gifs.trx_09, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word13);
        Word word14 = new Word("Fk57kheTfgQ", R.string.trx_11, R.string.trx_11, Gifs.trx_11, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word14);
        Word word15 = new Word("0ClPx1LCoBg", R.string.trx_12, R.string.trx_12, Gifs.trx_12, R.string.hint_reps, "15", R.string.hint_series, "1");
        wordsList.add(word15);
    }

    /**
     * Uses the same three-flag test as the ad container: main_pro if any subscription is active,
     * main otherwise.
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
     * Ids are checked in turn. Share and home return true. The versiongold and otrasapps branches
     * start their activity and then fall through to super's return value.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            String linkpic = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            // ACTION_SEND with text/plain inside a chooser lets the user pick any app that accepts
            // shared text.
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
            // ACTION_VIEW on an https URI is handled by whatever app is registered for the link.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }
        // The Up arrow enabled in onCreate. It finishes this activity instead of navigating to a
        // declared parent.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so it only runs
     * while the activity is in the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity; resumes the ad view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }


    /**
     * Called before the activity is destroyed; destroys the ad view.
     */
    @Override
    public void onDestroy() {
        // The AdView is destroyed before super.onDestroy, while the activity is still valid.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates the adaptive banner in the container and loads the ad.
     */

    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        // A new AdView is made on every call. removeAllViews empties the container first, so only
        // one banner stays attached.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Reads the container's width, which is why loadBanner runs from post after layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request. Check your logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345"))
        // to get test ads on this device."
        AdRequest adRequest =
                new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width from pixels to dp. For example, 1080 px at density 2.75 gives
     * (int)(1080 / 2.75) = 392 dp. A width of 0 (not laid out yet, or collapsed with GONE) falls
     * back to the full screen width. The SDK then returns an anchored adaptive banner size for
     * that dp width in the current orientation.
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
