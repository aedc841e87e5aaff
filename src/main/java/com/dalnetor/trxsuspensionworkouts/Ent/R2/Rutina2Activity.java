/*
 * Builds the detail screen for the second routine: ten tappable rows, each opening one exercise
 * screen, ten circular check boxes that save a done-state per exercise, an anchored adaptive
 * banner and an interstitial ad. Subscription flags are booleans in the "MyPrfTRX" preferences
 * file. The monthly flag alone decides whether the banner container is visible and whether
 * interstitials are shown, while any one of the three flags switches the options menu to the pro
 * variant. Check-box state lives in a separate "spWords" file under the keys Rutina2R1 to
 * Rutina2R10, restored in onCreate and written back on every toggle. onCreate loads the first
 * interstitial, mostrarAnuncioInt uses it up and starts the next load, and loadBanner runs only
 * after the container is laid out so getAdSize can read its width.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R2;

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
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R10Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R1Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R7Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R8Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas.Rutina2R9Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The activity is its own click listener, so a single onClick switch on the view id serves all ten
 * row layouts.
 */
public class Rutina2Activity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used by the SDK version log line in onCreate; the home-button log in onOptionsItemSelected
     * uses its own tag.
     */
    private static final String TAG = "MyActivity";
    /**
     * Ad unit for the banner built in loadBanner; interstitials take their unit id from a string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    TextView t_nEjercicios, t_musculo, t_Titulo;
    /**
     * checkBox pairs with key Rutina2R1, and checkBoxN with Rutina2RN for N from 2 to 10; the
     * numbering of boxes, layout ids and keys must stay aligned or a tick will be saved under
     * another exercise.
     */
    CircleCheckBox checkBox, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, checkBox10;


    /**
     * Rows whose ids onClick maps to the exercise activities Rutina2R1Activity to
     * Rutina2R10Activity.
     */
    LinearLayout Button1, Button2, Button3, Button4, Button5, Button6, Button7, Button8, Button9, Button10;

    private Toolbar mToolBar;
    /**
     * Stays null until the posted runnable calls loadBanner, which is why onPause, onResume and
     * onDestroy check it before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Holds a loaded interstitial ready to show; it is null while a load is pending, after a
     * failed load and right after an ad has been shown.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Opens the "MyPrfTRX" file in mode 0 (private) through the application context; Android
     * returns the same cached instance for the same name.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
    }

    /**
     * Each call returns a fresh editor, so changes only persist when the caller commits or applies
     * it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPrfTRX", 0);
        return pref.edit();
    }

    /**
     * A key that was never written reads as false, so a user with no stored purchase counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        return getPreferenceObject().getBoolean(sku, false);
    }

    /**
     * commit writes to disk synchronously and returns a success flag, which is ignored here.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        getPreferenceEditObject().putBoolean(sku, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, or those lookups return null
        // and the casts and setters fail.
        setContentView(R.layout.activity_rutinas_1_detalle);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing below waits for initialization to finish
        // before requesting ads.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // Requests built after setRequestConfiguration use this configuration, so it comes before
        // both the banner and the interstitial loads.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is consulted here; a biyearly or yearly flag alone leaves the
        // container visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs. It is
        // loaded once per onCreate and reloaded after each show.
        InterstitialAd.load(
                this,
                getResources().getString(R.string.interstitial_ad_unit_id),
                adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
        // The toolbar has to be installed as the support action bar before getSupportActionBar is
        // used; the up arrow enabled next arrives in onOptionsItemSelected as android.R.id.home.
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rutina2);


        t_musculo = (TextView) findViewById(R.id.t_musculo);
        // Both header counters are fixed strings set here, not values computed from the ten rows.
        String Musculo = "10";
        t_musculo.setText(Musculo);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        String nEjercicios = "10";
        t_nEjercicios.setText(nEjercicios);

        t_Titulo = (TextView) findViewById(R.id.t_Titulo);
        t_Titulo.setText(R.string.rutina2);

        // Header artwork for this routine, with a placeholder image in the muscle slot.
        ImageView ima = (ImageView) Rutina2Activity.this.findViewById(R.id.image);
        ima.setImageResource(R.drawable.rutina_2);

        ImageView imaMusculo = (ImageView) Rutina2Activity.this.findViewById(R.id.imageMusculo);
        imaMusculo.setImageResource(R.drawable.espacio);

        // Each row registers this activity as its listener; onClick tells the rows apart by view
        // id.
        Button1 = (LinearLayout) findViewById(R.id.Button1);
        Button1.setOnClickListener(this);

        Button2 = (LinearLayout) findViewById(R.id.Button2);
        Button2.setOnClickListener(this);

        Button3 = (LinearLayout) findViewById(R.id.Button3);
        Button3.setOnClickListener(this);

        Button4 = (LinearLayout) findViewById(R.id.Button4);
        Button4.setOnClickListener(this);

        Button5 = (LinearLayout) findViewById(R.id.Button5);
        Button5.setOnClickListener(this);

        Button6 = (LinearLayout) findViewById(R.id.Button6);
        Button6.setOnClickListener(this);

        Button7 = (LinearLayout) findViewById(R.id.Button7);
        Button7.setOnClickListener(this);

        Button8 = (LinearLayout) findViewById(R.id.Button8);
        Button8.setOnClickListener(this);

        Button9 = (LinearLayout) findViewById(R.id.Button9);
        Button9.setOnClickListener(this);

        Button10 = (LinearLayout) findViewById(R.id.Button10);
        Button10.setOnClickListener(this);

        // Same pattern for all ten boxes: look up the box, restore its saved state, then attach a
        // listener that writes the state back.
        checkBox = (CircleCheckBox) findViewById(R.id.circle_check_box);

        // Declared final so the anonymous listener below can capture the editor; the file is
        // "spWords", separate from the subscription file.
        final SharedPreferences settings = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor = settings.edit();

        // Equivalent to setChecked(getBoolean(key, false)): key absent gives false, a stored true
        // gives true and a stored false gives false.
        if (settings.contains("Rutina2R1")) {
            if (settings.getBoolean("Rutina2R1", false) == true)
                checkBox.setChecked(true);
            else checkBox.setChecked(false);
        } else
            checkBox.setChecked(false);

        // The state is set before the listener is attached, so restoring it here does not write it
        // back.
        checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                // Reads the box's own isChecked rather than the isCheck argument, then apply
                // updates the in-memory preferences at once and writes to disk in the background.
                if (checkBox.isChecked()) {
                    editor.putBoolean("Rutina2R1", true);
                    editor.apply();
                } else {
                    editor.putBoolean("Rutina2R1", false);
                    editor.apply();
                }
            }
        });

        // Second box, key Rutina2R2, with its own preferences handle and editor; the handle points
        // to the same "spWords" file as the first.
        checkBox2 = (CircleCheckBox) findViewById(R.id.circle_check_box_2);

        final SharedPreferences settings2 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor2 = settings2.edit();

        if (settings2.contains("Rutina2R2")) {
            if (settings2.getBoolean("Rutina2R2", false) == true)
                checkBox2.setChecked(true);
            else checkBox2.setChecked(false);
        } else
            checkBox2.setChecked(false);

        checkBox2.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox2.isChecked()) {
                    editor2.putBoolean("Rutina2R2", true);
                    editor2.apply();
                } else {
                    editor2.putBoolean("Rutina2R2", false);
                    editor2.apply();
                }
            }
        });

        // Third box, key Rutina2R3, same restore-then-listen order as the first.
        checkBox3 = (CircleCheckBox) findViewById(R.id.circle_check_box_3);

        final SharedPreferences settings3 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor3 = settings3.edit();

        if (settings3.contains("Rutina2R3")) {
            if (settings3.getBoolean("Rutina2R3", false) == true)
                checkBox3.setChecked(true);
            else checkBox3.setChecked(false);
        } else
            checkBox3.setChecked(false);

        checkBox3.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox3.isChecked()) {
                    editor3.putBoolean("Rutina2R3", true);
                    editor3.apply();
                } else {
                    editor3.putBoolean("Rutina2R3", false);
                    editor3.apply();
                }
            }
        });

        // Fourth box, key Rutina2R4.
        checkBox4 = (CircleCheckBox) findViewById(R.id.circle_check_box_4);

        final SharedPreferences settings4 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor4 = settings4.edit();

        if (settings4.contains("Rutina2R4")) {
            if (settings4.getBoolean("Rutina2R4", false) == true)
                checkBox4.setChecked(true);
            else checkBox4.setChecked(false);
        } else
            checkBox4.setChecked(false);

        checkBox4.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox4.isChecked()) {
                    editor4.putBoolean("Rutina2R4", true);
                    editor4.apply();
                } else {
                    editor4.putBoolean("Rutina2R4", false);
                    editor4.apply();
                }
            }
        });

        // Fifth box, key Rutina2R5.
        checkBox5 = (CircleCheckBox) findViewById(R.id.circle_check_box_5);

        final SharedPreferences settings5 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor5 = settings5.edit();

        if (settings5.contains("Rutina2R5")) {
            if (settings5.getBoolean("Rutina2R5", false) == true)
                checkBox5.setChecked(true);
            else checkBox5.setChecked(false);
        } else
            checkBox5.setChecked(false);

        checkBox5.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox5.isChecked()) {
                    editor5.putBoolean("Rutina2R5", true);
                    editor5.apply();
                } else {
                    editor5.putBoolean("Rutina2R5", false);
                    editor5.apply();
                }
            }
        });

        // Sixth box, key Rutina2R6.
        checkBox6 = (CircleCheckBox) findViewById(R.id.circle_check_box_6);

        final SharedPreferences settings6 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor6 = settings6.edit();

        if (settings6.contains("Rutina2R6")) {
            if (settings6.getBoolean("Rutina2R6", false) == true)
                checkBox6.setChecked(true);
            else checkBox6.setChecked(false);
        } else
            checkBox6.setChecked(false);

        checkBox6.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox6.isChecked()) {
                    editor6.putBoolean("Rutina2R6", true);
                    editor6.apply();
                } else {
                    editor6.putBoolean("Rutina2R6", false);
                    editor6.apply();
                }
            }
        });

        // Seventh box, key Rutina2R7.
        checkBox7 = (CircleCheckBox) findViewById(R.id.circle_check_box_7);

        final SharedPreferences settings7 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor7 = settings7.edit();

        if (settings7.contains("Rutina2R7")) {
            if (settings7.getBoolean("Rutina2R7", false) == true)
                checkBox7.setChecked(true);
            else checkBox7.setChecked(false);
        } else
            checkBox7.setChecked(false);

        checkBox7.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox7.isChecked()) {
                    editor7.putBoolean("Rutina2R7", true);
                    editor7.apply();
                } else {
                    editor7.putBoolean("Rutina2R7", false);
                    editor7.apply();
                }
            }
        });

        // Eighth box, key Rutina2R8.
        checkBox8 = (CircleCheckBox) findViewById(R.id.circle_check_box_8);

        final SharedPreferences settings8 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor8 = settings8.edit();

        if (settings8.contains("Rutina2R8")) {
            if (settings8.getBoolean("Rutina2R8", false) == true)
                checkBox8.setChecked(true);
            else checkBox8.setChecked(false);
        } else
            checkBox8.setChecked(false);

        checkBox8.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox8.isChecked()) {
                    editor8.putBoolean("Rutina2R8", true);
                    editor8.apply();
                } else {
                    editor8.putBoolean("Rutina2R8", false);
                    editor8.apply();
                }
            }
        });

        // Ninth box, key Rutina2R9.
        checkBox9 = (CircleCheckBox) findViewById(R.id.circle_check_box_9);

        final SharedPreferences settings9 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor9 = settings9.edit();

        if (settings9.contains("Rutina2R9")) {
            if (settings9.getBoolean("Rutina2R9", false) == true)
                checkBox9.setChecked(true);
            else checkBox9.setChecked(false);
        } else
            checkBox9.setChecked(false);

        checkBox9.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox9.isChecked()) {
                    editor9.putBoolean("Rutina2R9", true);
                    editor9.apply();
                } else {
                    editor9.putBoolean("Rutina2R9", false);
                    editor9.apply();
                }
            }
        });

        // Tenth box, key Rutina2R10; this is the last key written by this screen.
        checkBox10 = (CircleCheckBox) findViewById(R.id.circle_check_box_10);

        final SharedPreferences settings10 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor10 = settings10.edit();

        if (settings10.contains("Rutina2R10")) {
            if (settings10.getBoolean("Rutina2R10", false) == true)
                checkBox10.setChecked(true);
            else checkBox10.setChecked(false);
        } else
            checkBox10.setChecked(false);

        checkBox10.setListener(new CircleCheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isCheck) {
                if (checkBox10.isChecked()) {
                    editor10.putBoolean("Rutina2R10", true);
                    editor10.apply();
                } else {
                    editor10.putBoolean("Rutina2R10", false);
                    editor10.apply();
                }
            }
        });
    }


    /**
     * Chooses the pro menu when any one of the three subscription flags is true. For example,
     * monthly false, biyearly false and yearly true gives main_pro. Returning true makes the menu
     * visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true || getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sends the store listing as plain text through a chooser and consumes the event.
        if (id == R.id.action_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
            return true;
        }

        // The subscription and other-apps branches do not return, so after starting their activity
        // the method goes on to the home check and finally returns the result of super.
        if (id == R.id.action_versiongold) {
            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);
        }

        if (id == R.id.otrasapps) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the developer's store page with ACTION_VIEW, so whichever installed app
            // handles the link shows it.
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }

        // The toolbar up arrow closes this screen and returns to the previous one in the back
        // stack.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atr\u00e1s!");
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Each case starts its exercise activity first and then, for most rows, decides on an
     * interstitial. The nested ifs under a true monthly flag have empty bodies, so the outcome
     * depends only on that flag: true means no ad, false calls mostrarAnuncioInt.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Button1:
                // Row 1; the block after startActivity is an ordinary nested block that runs right
                // after the activity is requested.
                startActivity(new Intent(this, Rutina2R1Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 2, same start-then-ad pattern as row 1.
            case R.id.Button2:
                startActivity(new Intent(this, Rutina2R2Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 3, same start-then-ad pattern.
            case R.id.Button3:
                startActivity(new Intent(this, Rutina2R3Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 4, same start-then-ad pattern.
            case R.id.Button4:
                startActivity(new Intent(this, Rutina2R4Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 5, same start-then-ad pattern.
            case R.id.Button5:
                startActivity(new Intent(this, Rutina2R5Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 6, same start-then-ad pattern.
            case R.id.Button6:
                startActivity(new Intent(this, Rutina2R6Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 7 only starts its activity; no interstitial check follows.
            case R.id.Button7:
                startActivity(new Intent(this, Rutina2R7Activity.class));
                break;

            // Row 8, same start-then-ad pattern as row 1.
            case R.id.Button8:
                startActivity(new Intent(this, Rutina2R8Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 9, same start-then-ad pattern.
            case R.id.Button9:
                startActivity(new Intent(this, Rutina2R9Activity.class)); {
                    if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                        if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true) {
                            if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
                            }
                        }
                    } else {
                        mostrarAnuncioInt();
                    }
                }
                break;

            // Row 10 only starts its activity, like row 7.
            case R.id.Button10:
                startActivity(new Intent(this, Rutina2R10Activity.class));
                break;
        }
    }


    /**
     * Called to show interstitial ad.
     */
    private void mostrarAnuncioInt() {
        // Checks the monthly flag again, so the method is also guarded when called from a path
        // that skipped that check.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == false) {
            // When no ad is ready, because the load is pending or has failed, the click passes
            // silently and no new load starts here; the next load is only requested after a
            // successful show.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Rutina2Activity.this);
                // Clearing the reference keeps the same ad object from being shown twice; the new
                // load's onAdLoaded fills it again, and a failed load leaves it null until the
                // next onCreate.
                mInterstitialAd = null;
                InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }
                });
            }
        }
    }

    /**
     * The banner is paused before super.onPause, resumed after super.onResume and destroyed before
     * super.onDestroy; each step is skipped if loadBanner has not run yet.
     */
    @Override
    public void onPause() {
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
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call, and removeAllViews empties the container first so only
     * one banner is ever attached to it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed only after the view is in the container and the container has been
        // laid out, since getAdSize reads the container's width.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to dp for the adaptive size. Example: a width of
     * 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The width is 0 when the container has not been measured yet, or when it is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The fallback is the full display width from the metrics, so the banner still gets a
            // usable width.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Dividing by the density turns pixels into dp, which is the unit the adaptive banner size
        // API expects.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
