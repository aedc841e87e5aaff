package com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias;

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
 * Screen for one routine day: a header, a one-column exercise list, a banner that is hidden for
 * monthly subscribers, and a menu picked by subscription state. Tapping an exercise stores its
 * fields in the "spWords" preferences and opens DetailRAct.
 */
public class R1Dia6Activityy extends AppCompatActivity implements AdapterRutina.ClickListener {
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private FrameLayout adContainerView;
    private AdView adView;

    private List<Word> wordsList;
    AdapterRutina mRecyclerAdapter;
    TextView t_level, t_nEjercicios;

    private RecyclerView mRecyclerView;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;
    private Context mContext;
    private Toolbar mToolBar;

    public static final String PREF_FILE = "MyPrfTRX";

    private static final String TAG = "MyActivity";

    // value retrieved from shared preference
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE. Using the application context returns the same file
        // whichever activity asks.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    // value to be stored in shared preference
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        // Each call returns a new editor, and nothing is written until commit or apply is called
        // on it.
        return pref.edit();
    }

    // getting value from shared preference to check if its subscribed or not
    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a device with no stored flag counts as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }

    // storing value to shared preference after subscribe successfully.
    public void saveSubscribeItemValueToPref(String key, boolean flag) {
        // commit() writes synchronously on the calling thread, and its success result is ignored.
        getPreferenceEditObject().putBoolean(key, flag).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.activity_rutinas_ejercicios );
        t_level = (TextView) findViewById(R.id.t_level);
        t_level.setText(R.string.rutina7 );
        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        t_nEjercicios.setText( "6" );
        ImageView image = (ImageView) findViewById( R.id.image );
        image.setImageResource( R.drawable.rutina_7 );

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Requests from the listed device ids are served test ads.
        MobileAds.setRequestConfiguration( new RequestConfiguration.Builder()
                .setTestDeviceIds( Arrays.asList( "ABCDEF012345" ) ).build());


        adContainerView = findViewById( R.id.ad_view_container );

        // (4) set ad visible/gone, depends on subscribe state
        if (getSubscribeItemValueFromPref( SubsActivity.monthlyId ) ) {
            // when its subscribe monthly item, then set ad gone
            adContainerView.setVisibility( View.GONE);
        } else {
            adContainerView.setVisibility( View.VISIBLE );
        }


        // The banner size depends on the container width, so wait until it is laid out.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // This also runs when the container was set GONE above. Its width is then 0, and
                // getAdSize falls back to the screen width.
                loadBanner();
            }
        });

        //toolbar
        mToolBar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // These calls rely on the toolbar having been set as the action bar on the line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); //para poder asignarle la funcion al boton(tenemos que crear la clase)
        getSupportActionBar().setTitle( R.string.dia6 ); //Pongo titulo

        //Preferencias
        mSharedPreferences = getSharedPreferences("spWords",
                Context.MODE_PRIVATE);

        wordsList = new ArrayList<Word>();
        mRecyclerView = findViewById(R.id.reciclador);
        mRecyclerAdapter = new AdapterRutina(getApplicationContext(), wordsList);
        // Lets RecyclerView skip re-measuring itself when items change, because its size comes
        // from the layout and not from the list.
        mRecyclerView.setHasFixedSize(true);

        mRecyclerAdapter.setListener(this);
        mRecyclerView.setItemAnimator( new DefaultItemAnimator() ); //lo animo
        // A single span makes the grid behave as a one-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1)); // 1 columna
        mRecyclerView.setAdapter(mRecyclerAdapter); //lo siguiente es ir a prepareWord

        prepareWordsList();
    }

    // (3) after clicking spedisifc item, shared pref will be called and saved the value
    @Override
    public void itemClicked(View view, int position) {
        Word c = wordsList.get(position);

        int titulo = c.getTitulo();
        int cantidad = c.getCantidad();
        int series = c.getSeries();
        String cantidad_a = c.getCantidad_a();
        String series_a = c.getSeries_a();
        String gif = c.getGif();
        String video = c.getVideo();
        int texto = c.getTexto();

        // Every tap overwrites the same keys, so "spWords" holds only the most recently tapped
        // exercise.
        mEditor = mSharedPreferences.edit();  // nos dejará editar los datos
        mEditor.putInt("titulo", titulo);
        mEditor.putInt( "cantidad", cantidad );
        mEditor.putInt( "series", series );
        mEditor.putString( "cantidad_a", cantidad_a );
        mEditor.putString( "series_a", series_a );
        mEditor.putString("gif", gif);
        mEditor.putString( "video", video );
        mEditor.putInt( "texto", texto );
        // commit() stores the values synchronously, before DetailRAct is started on the next line.
        mEditor.commit();

        startActivity(new Intent(getApplication(), DetailRAct.class));
    }

    private void prepareWordsList() {
        Word word = new Word( "WNcOTAtM6n4", R.string.trx_21, R.string.trx_21, Gifs.trx_21, R.string.hint_reps, "15", R.string.hint_series, "4" );
        wordsList.add( word );
        word = new Word( "llKOsz8iqDg", R.string.trx_22, R.string.trx_22, Gifs.trx_22, R.string.hint_reps, "15", R.string.hint_series, "4" );
        wordsList.add( word );
        word = new Word( "jgL64QfouPQ", R.string.trx_23, R.string.trx_23, Gifs.trx_23, R.string.hint_reps, "15", R.string.hint_series, "4" );
        wordsList.add( word );
        word = new Word( "PpHk_idgmws", R.string.trx_24, R.string.trx_24, Gifs.trx_24, R.string.hint_reps, "15", R.string.hint_series, "4" );
        wordsList.add( word );
        word = new Word( "UH_BNBmGvnc", R.string.trx_25, R.string.trx_25, Gifs.trx_25, R.string.hint_reps, "15", R.string.hint_series, "4" );
        wordsList.add( word );
        word = new Word( "UzcNo31MqDY", R.string.trx_26, R.string.trx_26, Gifs.trx_26, R.string.hint_reps, "15", R.string.hint_series, "4" );
        wordsList.add( word );
    }

    // (1) when activity is start, this method is called and check if its subscribed /non-subscribed
    //and call the proper menu file.
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // (5) check if its subscribed any of 3 in-app subcribitin items
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)
                || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)
                || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            // if it's subscribed, then inflate these menus
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            // if it's non-subscribed, then inflate these menus with in-app ad icon
            getMenuInflater().inflate(R.menu.main, menu);
        }

        // Returning true makes the inflated menu show.
        return true;
    }

    // (2) 2nd menu item click will call the Subscibe OptionMenu
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_share) {
            // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any app that
            // accepts shared text.
            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");
            String sAux = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
            i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(i, "Share with"));
            return true;
        }

        //Segundo botón del menu
        if (id == R.id.action_versiongold) {
            startActivity(new Intent( this, SubsActivity.class ) );
        }

        //Tercer botón
        if( id == R.id.otrasapps) {
            Intent intent=new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);

        }
        // R.id.home is the toolbar's up arrow, enabled by setDisplayHomeAsUpEnabled in onCreate.
        // Finishing returns to the previous activity.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item); //hay que llamarlo
    }


    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner has run, so every lifecycle hook checks it
        // first.
        if (adView != null) {
            // Pausing before super.onPause and resuming after super.onResume keeps the ad stopped
            // while the activity is not in the foreground.
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed */
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Releases the ad view before the activity is torn down.
            adView.destroy();
        }
        super.onDestroy();
    }

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView( this );
        adView.setAdUnitId( AD_UNIT_ID );
        // Clears any earlier banner, so a repeated call leaves only one ad view in the container.
        adContainerView.removeAllViews();
        adContainerView.addView( adView );

        AdSize adSize = getAdSize();
        // The unit id and size must both be set before loadAd, and the size cannot be changed
        // afterwards on the same view.
        adView.setAdSize( adSize );

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd( adRequest );
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; it is 0 if the container is GONE or not yet laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The adaptive size takes the width in dp. For example, 1080 px at density 2.625 gives
        // 411.4, truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
