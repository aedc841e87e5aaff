/*
 * Shows one workout routine as a single-column list of three exercise entries, with a header, a
 * toolbar and an adaptive banner ad. onCreate sets up the views, the ad SDK and the RecyclerView,
 * then fills wordsList. The adapter reports taps back through itemClicked, which copies the tapped
 * Word's fields into the "spWords" preferences and opens DetailRAct. Subscription flags read from
 * "MyPrfTRX" decide whether the banner container is visible and which options menu is inflated.
 * The banner is built only after the container's first layout, and the lifecycle callbacks forward
 * pause, resume and destroy to it once it exists.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas;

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
 * The activity registers itself as the adapter's listener in onCreate, so itemClicked receives row
 * positions.
 */
public class R4M3Activity extends AppCompatActivity implements AdapterRutina.ClickListener{

    private Context mContext;

    TextView t_level;
    TextView t_nEjercicios;

    /**
     * Holds the subscription flags, read through the application context so the same named file is
     * opened whichever activity asks.
     */
    public static final String PREF_FILE= "MyPrfTRX";

    //SUCRIPCION
    // SharedPreferences (persistent) handling to save auto renewable subscription state
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * Returns false when the key was never written, so a device with no stored subscription is
     * treated as free: the banner container stays visible and the free menu is inflated.
     */
    public boolean getSubscribeItemValueFromPref(String itemKey) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemKey, false);
    }
    public void saveSubscribeItemValueToPref(String itemKey, boolean status) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemKey, status);
        editor.commit();
    }

    //ADMOB BANNER
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID="YOUR_AD_UNIT_ID";
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle callback checks it
     * first.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    //Toolbar
    private Toolbar mToolBar;

    //CONTENT

    //List
    private List<Word> wordsList;
    //Shared p
    private SharedPreferences mSharedPreferences;
    /**
     * Reopened on every click, and each click overwrites the same keys, so only the last tapped
     * exercise is kept.
     */
    private SharedPreferences.Editor mEditor;

    //Recycler
    private RecyclerView mRecyclerView;
    AdapterRutina mRecyclerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rutinas_ejercicios);

        t_level = findViewById(R.id.t_level);
        t_level.setText(R.string.musculo_12);

        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // A literal count that has to match, by hand, the three entries added in prepareWordsList.
        t_nEjercicios.setText("3");

        ImageView image =findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_4);

        //aDMOM BANNER
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing here waits for initialization before
        // loadBanner builds its request.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Marks the listed device id as a test device, so ad requests from it are served test ads.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the pending layout pass, so getAdSize can read the
        // container's real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });


        //TOOLBAR
        mToolBar =findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar() is non-null because the toolbar was just installed, and enabling
        // Up delivers the home button as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutinas4);

        //CONTENT

        mSharedPreferences = getSharedPreferences("spWords",MODE_PRIVATE);

        wordsList = new ArrayList<>();
        mRecyclerView = findViewById(R.id.reciclador);
        // The adapter is given the list instance that prepareWordsList fills later, and
        // itemClicked indexes that same list by the adapter's position.
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(mRecyclerAdapter);

        prepareWordsList();

    }

    @Override
    public void itemClicked(View view, int position) {
        Word w = wordsList.get(position);
        int trx = w.getTitulo();
        int cnt = w.getCantidad();
        int ser = w.getSeries();
        String cnt_a = w.getCantidad_a();
        String ser_a = w.getSeries_a();
        String gif = w.getGif();
        String vid = w.getVideo();
        int des = w.getTexto();


        // All eight values go into the "spWords" file under fixed keys, and DetailRAct is started
        // with no extras.
        mEditor = mSharedPreferences.edit();
        mEditor.putInt("titulo", trx);
        mEditor.putInt("cantidad", cnt);
        mEditor.putInt("series", ser);
        mEditor.putString("cantidad_a", cnt_a);
        mEditor.putString("series_a", ser_a);
        mEditor.putString("gif", gif);
        mEditor.putString("video", vid);
        mEditor.putInt("texto", des);
        // commit() blocks until the values are written, so they are stored before startActivity
        // runs.
        mEditor.commit();
        startActivity(new Intent(getApplication(), DetailRAct.class));

    }

    /**
     * Entries are added in display order. Each Word gets a string, the same string resource id
     * twice, a Gifs constant, then R.string.hint_reps with "15" and R.string.hint_series with "4".
     */
    private void prepareWordsList() {

        Word word = new Word("1vX7DHlMyOo", R.string.trx_15,R.string.trx_15, Gifs.trx_15, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);

        word = new Word("66fminpAxmw", R.string.trx_20,R.string.trx_20, Gifs.trx_20, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);

        word = new Word("WNcOTAtM6n4", R.string.trx_21,R.string.trx_21, Gifs.trx_21, R.string.hint_reps, "15", R.string.hint_series, "4");
        wordsList.add(word);



    }

    //MENU
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The pro menu is used when any one of the three flags is true, and every flag defaults to
        // false when absent.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            //Use full version menu.xml
            getMenuInflater().inflate(R.menu.main_pro, menu);

        } else {
            //Use free version menu.xml
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            startActivity(Intent.createChooser(share, "Share with"));

            return true;
        }

        // This branch and the next start an activity without returning, so control goes on to the
        // home check and then to super.
        if (id == R.id.action_versiongold) {
            startActivity(new Intent(this, SubsActivity.class));
        }

        if (id == R.id.otrasapps) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"));
            startActivity(browserIntent);
        }

        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }



    //ADMOD BANNER------------------------------------------------------------------------------------



    @Override
    public void onPause() {
        // Pauses the ad before the activity pauses. It is skipped if the banner was never created.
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
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create the ad view and put it in its container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clears the container so it holds only the newly created AdView.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Reads as 0 if the container has not been laid out yet, or is GONE for a subscriber.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp and truncates: a 1080 px container at density 2.75 gives 392.7, so
        // 392 is requested.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
