/*
 * Shows a list of ten routines for one muscle group. Each row starts its own routine activity, and
 * each round checkbox saves its done state as a boolean in the "spWords" preferences, under keys
 * R1M1Rutina1 to R1M1Rutina10. Subscription flags read from the PREF_FILE preferences decide
 * whether the banner container is visible, which options menu is inflated and whether an
 * interstitial is offered after a routine opens. onCreate does the setup: it binds the views,
 * restores the checkboxes, requests the first interstitial and posts loadBanner until after
 * layout. The lifecycle callbacks then pass pause, resume and destroy on to the banner once it
 * exists.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.uniquestudio.library.CircleCheckBox;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R10M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R1M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R2M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R3M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R4M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R5M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R6M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R7M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R8M1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas.R9M1Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * The activity is its own click listener for the ten routine rows, and onClick tells them apart by
 * view id.
 */
public class Rutina1ActivityMusculo1 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Name of the preference file that holds the subscription flags. It is a separate file from
     * "spWords", which holds the checkbox states.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Checkbox N and ButtonN belong to the same routine, and checkbox N's state is stored under
     * the key R1M1RutinaN.
     */
    CircleCheckBox checkBox;
    CircleCheckBox checkBox2;
    CircleCheckBox checkBox3;
    CircleCheckBox checkBox4;
    CircleCheckBox checkBox5;
    CircleCheckBox checkBox6;
    CircleCheckBox checkBox7;
    CircleCheckBox checkBox8;
    CircleCheckBox checkBox9;
    CircleCheckBox checkBox10;
    TextView t_musculo;
    TextView t_nEjercicios;
    TextView t_Titulo;
    /**
     * Rows used as buttons; each one starts one routine activity in onClick.
     */
    LinearLayout Button1;
    LinearLayout Button2;
    LinearLayout Button3;

    LinearLayout Button4;
    LinearLayout Button5;
    LinearLayout Button6;
    LinearLayout Button7;
    LinearLayout Button8;
    LinearLayout Button9;
    LinearLayout Button10;
    private Toolbar mToolBar;
    /**
     * Mode 0 is MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Each call returns a new editor, so the changes have to be committed on the object returned
     * here.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so a user with no saved purchase counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit writes to disk synchronously on the calling thread, and its boolean result is
     * discarded here.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    /**
     * Ad unit for the banner only; the interstitial takes its unit id from a string resource.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Stays null until the posted loadBanner runs, which is why onPause, onResume and onDestroy
     * all check for null first.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those calls return null.
        setContentView(R.layout.activity_rutinas_1_detalle);
        // Logs the ads SDK version at debug level under TAG.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

// Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // This configuration applies to the ad requests made after it, including the banner and
        // interstitial requests below.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
// Since we're loading the banner based on the adContainerView size, we need to wait until this
// view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is read here, so the container is hidden for monthly subscribers
        // and shown for everyone else.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread after the container has been laid out, so
                        // getAdSize can read a real width. The banner is created whatever
                        // visibility was set above.
                        loadBanner();
                    }
                });


// Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
// Request Interstitial Ad
        AdRequest adRequest = new AdRequest.Builder().build();

        // The interstitial is requested once per onCreate and after each show. mInterstitialAd
        // stays null until it loads and is set back to null on failure, so mostrarAnuncioInt shows
        // nothing in either case.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    // Arrives asynchronously after onCreate has returned, so clicks made before
                    // this point find mInterstitialAd still null.
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
// The mInterstitialAd reference will be null until
// an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    // Clearing the field makes mostrarAnuncioInt skip showing rather than use an
                    // ad that failed to load.
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
// Handle the error
                        mInterstitialAd = null;
                    }
                });

        // The toolbar has to be installed as the support action bar first, or getSupportActionBar
        // returns null on the next lines.
        this.mToolBar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);

        // The up arrow is reported as android.R.id.home, which onOptionsItemSelected handles by
        // finishing this screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.musculo_1);

        t_musculo = findViewById(R.id.t_musculo);
        t_musculo.setText(R.string.musculo_1);

        t_nEjercicios = findViewById(R.id.t_nEjercicios);
        // A fixed count that matches the ten rows wired below.
        t_nEjercicios.setText("10");

        t_Titulo = findViewById(R.id.t_Titulo);
        t_Titulo.setText(R.string.musculo_1);

        // The header and muscle images are fixed drawables and do not depend on any saved state.
        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.rutina_10);

        ImageView imageMusculo = findViewById(R.id.imageMusculo);
        imageMusculo.setImageResource(R.drawable.musculo1);

        // All ten rows share this activity as their listener.
        Button1 = findViewById(R.id.Button1);
        Button1.setOnClickListener(this);
        Button2 = findViewById(R.id.Button2);
        Button2.setOnClickListener(this);
        Button3 = findViewById(R.id.Button3);
        Button3.setOnClickListener(this);
        Button4 = findViewById(R.id.Button4);
        Button4.setOnClickListener(this);
        Button5 = findViewById(R.id.Button5);
        Button5.setOnClickListener(this);
        Button6 = findViewById(R.id.Button6);
        Button6.setOnClickListener(this);
        Button7 = findViewById(R.id.Button7);
        Button7.setOnClickListener(this);
        Button8 = findViewById(R.id.Button8);
        Button8.setOnClickListener(this);
        Button9 = findViewById(R.id.Button9);
        Button9.setOnClickListener(this);
        Button10 = findViewById(R.id.Button10);
        Button10.setOnClickListener(this);
        checkBox = findViewById(R.id.circle_check_box);
        // Every block opens the same "spWords" file and uses its own editor, and each block writes
        // only its own key, so the editors never overwrite each other's values.
        SharedPreferences MyPrefsRutina1 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina1 = MyPrefsRutina1.edit();

        // A missing key and a stored false both leave the box unchecked, so only a saved true
        // shows a tick.
        if (MyPrefsRutina1.contains("R1M1Rutina1") && MyPrefsRutina1.getBoolean("R1M1Rutina1",false)) {
            // The state is restored before the listener is attached, so restoring it cannot
            // trigger a write back to the file.
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // Writes the box's current state rather than the isChecked argument. For example,
                // ticking the first box stores R1M1Rutina1=true, and the next onCreate shows it
                // ticked again. apply saves to disk in the background without blocking the UI.
                if (checkBox.isChecked()) {
                    editorRutina1.putBoolean("R1M1Rutina1",true);
                    editorRutina1.apply();
                } else {
                    editorRutina1.putBoolean("R1M1Rutina1",false);
                    editorRutina1.apply();
                }
            }
        });

        // Same restore-then-listen pattern as the first box, for the second row and the key
        // R1M1Rutina2.
        checkBox2 = findViewById(R.id.circle_check_box_2);
        SharedPreferences MyPrefsRutina2 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina2 = MyPrefsRutina2.edit();

        if (MyPrefsRutina2.contains("R1M1Rutina2") && MyPrefsRutina2.getBoolean("R1M1Rutina2",false)) {
            checkBox2.setChecked(true);
        } else {
            checkBox2.setChecked(false);
        }
        checkBox2.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox2.isChecked()) {
                    editorRutina2.putBoolean("R1M1Rutina2",true);
                    editorRutina2.apply();
                } else {
                    editorRutina2.putBoolean("R1M1Rutina2",false);
                    editorRutina2.apply();
                }
            }
        });

        // Third row, stored under R1M1Rutina3, using the same restore-then-listen steps.
        checkBox3 = findViewById(R.id.circle_check_box_3);
        SharedPreferences MyPrefsRutina3 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina3 = MyPrefsRutina3.edit();

        if (MyPrefsRutina3.contains("R1M1Rutina3") && MyPrefsRutina3.getBoolean("R1M1Rutina3",false)) {
            checkBox3.setChecked(true);
        } else {
            checkBox3.setChecked(false);
        }
        checkBox3.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox3.isChecked()) {
                    editorRutina3.putBoolean("R1M1Rutina3",true);
                    editorRutina3.apply();
                } else {
                    editorRutina3.putBoolean("R1M1Rutina3",false);
                    editorRutina3.apply();
                }
            }
        });

        // Fourth row, stored under R1M1Rutina4.
        checkBox4 = findViewById(R.id.circle_check_box_4);
        SharedPreferences MyPrefsRutina4 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina4 = MyPrefsRutina4.edit();

        if (MyPrefsRutina4.contains("R1M1Rutina4") && MyPrefsRutina4.getBoolean("R1M1Rutina4",false)) {
            checkBox4.setChecked(true);
        } else {
            checkBox4.setChecked(false);
        }
        checkBox4.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox4.isChecked()) {
                    editorRutina4.putBoolean("R1M1Rutina4",true);
                    editorRutina4.apply();
                } else {
                    editorRutina4.putBoolean("R1M1Rutina4",false);
                    editorRutina4.apply();
                }
            }
        });

        // Fifth row, stored under R1M1Rutina5.
        checkBox5 = findViewById(R.id.circle_check_box_5);
        SharedPreferences MyPrefsRutina5 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina5 = MyPrefsRutina5.edit();

        if (MyPrefsRutina5.contains("R1M1Rutina5") && MyPrefsRutina5.getBoolean("R1M1Rutina5",false)) {
            checkBox5.setChecked(true);
        } else {
            checkBox5.setChecked(false);
        }
        checkBox5.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox5.isChecked()) {
                    editorRutina5.putBoolean("R1M1Rutina5",true);
                    editorRutina5.apply();
                } else {
                    editorRutina5.putBoolean("R1M1Rutina5",false);
                    editorRutina5.apply();
                }
            }
        });

        // Sixth row, stored under R1M1Rutina6.
        checkBox6 = findViewById(R.id.circle_check_box_6);
        SharedPreferences MyPrefsRutina6 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina6 = MyPrefsRutina6.edit();

        if (MyPrefsRutina6.contains("R1M1Rutina6") && MyPrefsRutina6.getBoolean("R1M1Rutina6",false)) {
            checkBox6.setChecked(true);
        } else {
            checkBox6.setChecked(false);
        }
        checkBox6.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox6.isChecked()) {
                    editorRutina6.putBoolean("R1M1Rutina6",true);
                    editorRutina6.apply();
                } else {
                    editorRutina6.putBoolean("R1M1Rutina6",false);
                    editorRutina6.apply();
                }
            }
        });

        // Seventh row, stored under R1M1Rutina7.
        checkBox7 = findViewById(R.id.circle_check_box_7);
        SharedPreferences MyPrefsRutina7 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina7 = MyPrefsRutina7.edit();

        if (MyPrefsRutina7.contains("R1M1Rutina7") && MyPrefsRutina7.getBoolean("R1M1Rutina7",false)) {
            checkBox7.setChecked(true);
        } else {
            checkBox7.setChecked(false);
        }
        checkBox7.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox7.isChecked()) {
                    editorRutina7.putBoolean("R1M1Rutina7",true);
                    editorRutina7.apply();
                } else {
                    editorRutina7.putBoolean("R1M1Rutina7",false);
                    editorRutina7.apply();
                }
            }
        });

        // Eighth row, stored under R1M1Rutina8.
        checkBox8 = findViewById(R.id.circle_check_box_8);
        SharedPreferences MyPrefsRutina8 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina8 = MyPrefsRutina8.edit();

        if (MyPrefsRutina8.contains("R1M1Rutina8") && MyPrefsRutina8.getBoolean("R1M1Rutina8",false)) {
            checkBox8.setChecked(true);
        } else {
            checkBox8.setChecked(false);
        }
        checkBox8.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox8.isChecked()) {
                    editorRutina8.putBoolean("R1M1Rutina8",true);
                    editorRutina8.apply();
                } else {
                    editorRutina8.putBoolean("R1M1Rutina8",false);
                    editorRutina8.apply();
                }
            }
        });

        // Ninth row, stored under R1M1Rutina9.
        checkBox9 = findViewById(R.id.circle_check_box_9);
        SharedPreferences MyPrefsRutina9 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina9 = MyPrefsRutina9.edit();

        if (MyPrefsRutina9.contains("R1M1Rutina9") && MyPrefsRutina9.getBoolean("R1M1Rutina9",false)) {
            checkBox9.setChecked(true);
        } else {
            checkBox9.setChecked(false);
        }
        checkBox9.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox9.isChecked()) {
                    editorRutina9.putBoolean("R1M1Rutina9",true);
                    editorRutina9.apply();
                } else {
                    editorRutina9.putBoolean("R1M1Rutina9",false);
                    editorRutina9.apply();
                }
            }
        });

        // Tenth row, stored under R1M1Rutina10, which is the last of the R1M1 keys used on this
        // screen.
        checkBox10 = findViewById(R.id.circle_check_box_10);
        SharedPreferences MyPrefsRutina10 = getSharedPreferences("spWords", MODE_PRIVATE);
        final SharedPreferences.Editor editorRutina10 = MyPrefsRutina10.edit();

        if (MyPrefsRutina10.contains("R1M1Rutina10") && MyPrefsRutina10.getBoolean("R1M1Rutina10",false)) {
            checkBox10.setChecked(true);
        } else {
            checkBox10.setChecked(false);
        }
        checkBox10.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox10.isChecked()) {
                    editorRutina10.putBoolean("R1M1Rutina10",true);
                    editorRutina10.apply();
                } else {
                    editorRutina10.putBoolean("R1M1Rutina10",false);
                    editorRutina10.apply();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        // Returning true is what makes the inflated menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
// Handle item selection
        switch (item.getItemId()) {
            // Sends a plain-text store link through the system chooser and returns straight away,
            // so the second switch is not reached for this item.
            case R.id.action_share:
                Intent i = new Intent(android.content.Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(i, "Share with"));
                return true;
            // break leaves only the first switch, so control continues into the second switch.
            // There it reaches default and returns the superclass result.
            case R.id.action_versiongold:
                Intent intent = new Intent(this, SubsActivity.class);
                startActivity(intent);
                break;
            // This case has no break or return, so it falls out of the first switch and ends the
            // same way as the previous one, through default.
            case R.id.otrasapps :
                Intent intents = new Intent(Intent.ACTION_VIEW);
                intents.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intents);
        }

        // A second switch handles the up arrow and passes every other item to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                Log.i("ActionBar", "Atrás!");
                // Closing this activity returns the user to the screen that started it.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onClick(View view) {
        // In each case the routine activity is started first, and only then is the interstitial
        // considered, so the ad is requested after the routine has already been launched.
        switch (view.getId()) {
            case R.id.Button1:
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R1M1Activity.class));
                // The empty branch leaves monthly subscribers with only the routine started;
                // mostrarAnuncioInt checks the same flag again before showing anything.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button2:
                // Row 2 starts its routine without calling mostrarAnuncioInt.
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R2M1Activity.class));
                break;
            case R.id.Button3:
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R3M1Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button4:
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R4M1Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button5:
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R5M1Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button6:
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R6M1Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button7:
                // Row 7 starts its routine without calling mostrarAnuncioInt.
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R7M1Activity.class));
                break;
            case R.id.Button8:
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R8M1Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button9:
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R9M1Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button10:
                // Row 10 starts its routine without calling mostrarAnuncioInt.
                startActivity(new Intent(Rutina1ActivityMusculo1.this, R10M1Activity.class));
                break;

        }
    }

    //ANUNCIOS INTERSTICIALES
    private InterstitialAd mInterstitialAd;
    /**
     * Shows each loaded interstitial at most once. After showing, it clears the reference and
     * starts a new load, so a quick second click finds null and shows nothing until that load
     * finishes. When the reference is already null, nothing is shown and no new load starts from
     * here, so after a failed load the next request comes only from another onCreate.
     */
    private void mostrarAnuncioInt(){
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {

        }else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                // Clearing the reference before the reload means the same ad object is never shown
                // twice.
                mInterstitialAd = null;
                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    /**
     * Pauses the banner before the activity itself pauses.
     */
    @Override
    public void onPause() {
        if (this.adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The activity resumes first, and then the banner resumes.
        super.onResume();
        if (this.adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner before the activity is torn down; if loadBanner never ran, adView is
        // still null and there is nothing to release.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    /**
     * Creates a new AdView on every call. Clearing the container first keeps at most one banner in
     * it.
     */
    private void loadBanner() {

        adView = new AdView(this);
        // The unit id and the size are both set on the new AdView before loadAd is called at the
        // end of this method.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        AdSize adSize = getAdSize();
// Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

// Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The request runs in the background, and the banner fills in when it completes.
        adView.loadAd(adRequest);
    }

    /**
     * Turns the container width from pixels into density-independent pixels for the adaptive
     * banner size. For example, 1080 px at density 2.75 gives 1080 / 2.75 = 392.7, which the int
     * cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
// Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

// If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The int cast rounds down, so the requested banner is never wider than the space
        // available.
        int adWidth = (int) (adWidthPixels / density);

// Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
