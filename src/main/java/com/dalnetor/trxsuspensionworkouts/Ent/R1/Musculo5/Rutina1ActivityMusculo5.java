package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5;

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
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R10M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R1M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R2M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R3M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R4M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R5M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R6M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R7M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R8M5Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas.R9M5Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Shows one routine's ten exercises. Each row opens its own activity, and each check box keeps its
 * state in the "spWords" preferences under the keys "R1M5Rutina1" to "R1M5Rutina10". Banner and
 * interstitial ads are shown unless the subscription flags stored in PREF_FILE say otherwise.
 */
public class Rutina1ActivityMusculo5 extends AppCompatActivity implements View.OnClickListener{

    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    TextView  t_musculo;
    TextView t_nEjercicios;
    TextView t_Titulo;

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

    private AdView adView;
    private FrameLayout adContainerView;
    private Toolbar mToolBar;

    private InterstitialAd mInterstitialAd;

    // the file name to contains all our SharedPreferences
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Subscription flags live in PREF_FILE, a separate file from "spWords", which holds the check
     * box state. Mode 0 is Context.MODE_PRIVATE.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /* return the stored subscription value, or false if the preference value does not exist*/
    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never saved reads as false, so a fresh install counts as unsubscribed and
        // sees ads.
        return getPreferenceObject().getBoolean(key, false);
    }
    /* save the subscription value to SharedPreferences */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread. The check box listeners below use
        // apply() instead, which writes to disk in the background.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null and
        // the setText and setOnClickListener calls fail.
        setContentView(R.layout.activity_rutinas_1_detalle);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });


        // Requests from the listed device IDs get test ads. This global setting affects ad
        // requests made after it, so it comes before the banner and interstitial loads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(
                                "ABCDEF012345"))
                        .build());


        // Visibility is decided only here, so a subscription bought while this screen is open
        // takes effect the next time it is created.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here, while the options menu also accepts the biyearly
        // and yearly flags. A hidden container keeps width 0, and loadBanner still runs, sizing
        // the banner from the screen width.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {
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



        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();

        // The callback arrives later. Until it does, or if loading fails, mInterstitialAd stays
        // null and mostrarAnuncioInt shows nothing. Another interstitial is loaded only after one
        // is shown.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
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

        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran first.
        // The up arrow then reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.musculo_6);

        t_musculo = (TextView) findViewById(R.id.t_musculo);
        t_musculo.setText(R.string.musculo_6);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Fixed count matching the ten rows and ten check boxes wired below. Changing the number
        // of rows means updating this text too.
        t_nEjercicios.setText("10");

        t_Titulo = (TextView) findViewById(R.id.t_Titulo);
        t_Titulo.setText(R.string.musculo_6);

        ImageView imagen = findViewById((R.id.image));
        imagen.setImageResource(R.drawable.rutina_3);

        ImageView imagenO = findViewById((R.id.imageMusculo));
        imagenO.setImageResource(R.drawable.musculo6);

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


        //----------------------------------- 1 ---------------------------------------
        checkBox = (CircleCheckBox)findViewById(R.id.circle_check_box);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina1 = getSharedPreferences("spWords", 0);
        // One editor is created per check box and reused by every toggle. Each toggle overwrites
        // the same key, so repeated taps leave only the latest state. A missing key and a stored
        // false both leave the box unchecked.
        final SharedPreferences.Editor editor1 = sharedPreferencesR1M5Rutina1.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina1.contains("R1M5Rutina1") && sharedPreferencesR1M5Rutina1.getBoolean("R1M5Rutina1", false)){
            // activamos el check box
            checkBox.setChecked(true);
        }
        else
            checkBox.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            // This listener is attached after the initial setChecked call, so restoring the saved
            // state never writes it back. It reads checkBox.isChecked() rather than the isChecked
            // argument. apply() updates the in-memory preferences at once and saves to disk in the
            // background.
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor1.putBoolean("R1M5Rutina1", true);
                    // commit seguro y aplicar
                    editor1.apply();
                } else {
                    editor1.putBoolean("R1M5Rutina1", false);
                    editor1.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 2 ---------------------------------------
        checkBox2 = (CircleCheckBox)findViewById(R.id.circle_check_box_2);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina2 = getSharedPreferences("spWords", 0);
        // Same pattern as the first box, with key "R1M5Rutina2". All ten boxes share the "spWords"
        // file and differ only in key and view id, so a duplicated key would tie two boxes to one
        // stored value.
        final SharedPreferences.Editor editor2 = sharedPreferencesR1M5Rutina2.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina2.contains("R1M5Rutina2") && sharedPreferencesR1M5Rutina2.getBoolean("R1M5Rutina2", false)){
            // activamos el check box
            checkBox2.setChecked(true);
        }
        else
            checkBox2.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox2.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox2.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor2.putBoolean("R1M5Rutina2", true);
                    // commit seguro y aplicar
                    editor2.apply();
                } else {
                    editor2.putBoolean("R1M5Rutina2", false);
                    editor2.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 3 ---------------------------------------
        checkBox3 = (CircleCheckBox)findViewById(R.id.circle_check_box_3);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina3 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor3 = sharedPreferencesR1M5Rutina3.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina3.contains("R1M5Rutina3") && sharedPreferencesR1M5Rutina3.getBoolean("R1M5Rutina3", false)){
            // activamos el check box
            checkBox3.setChecked(true);
        }
        else
            checkBox3.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox3.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox3.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor3.putBoolean("R1M5Rutina3", true);
                    // commit seguro y aplicar
                    editor3.apply();
                } else {
                    editor3.putBoolean("R1M5Rutina3", false);
                    editor3.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 4 ---------------------------------------
        checkBox4 = (CircleCheckBox)findViewById(R.id.circle_check_box_4);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina4 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor4 = sharedPreferencesR1M5Rutina4.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina4.contains("R1M5Rutina4") && sharedPreferencesR1M5Rutina4.getBoolean("R1M5Rutina4", false)){
            // activamos el check box
            checkBox4.setChecked(true);
        }
        else
            checkBox4.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox4.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox4.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor4.putBoolean("R1M5Rutina4", true);
                    // commit seguro y aplicar
                    editor4.apply();
                } else {
                    editor4.putBoolean("R1M5Rutina4", false);
                    editor4.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 5 ---------------------------------------
        checkBox5 = (CircleCheckBox)findViewById(R.id.circle_check_box_5);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina5 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor5 = sharedPreferencesR1M5Rutina5.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina5.contains("R1M5Rutina5") && sharedPreferencesR1M5Rutina5.getBoolean("R1M5Rutina5", false)){
            // activamos el check box
            checkBox5.setChecked(true);
        }
        else
            checkBox5.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox5.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox5.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor5.putBoolean("R1M5Rutina5", true);
                    // commit seguro y aplicar
                    editor5.apply();
                } else {
                    editor5.putBoolean("R1M5Rutina5", false);
                    editor5.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------

        //----------------------------------- 6 ---------------------------------------
        checkBox6 = (CircleCheckBox)findViewById(R.id.circle_check_box_6);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina6 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor6 = sharedPreferencesR1M5Rutina6.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina6.contains("R1M5Rutina6") && sharedPreferencesR1M5Rutina6.getBoolean("R1M5Rutina6", false)){
            // activamos el check box
            checkBox6.setChecked(true);
        }
        else
            checkBox6.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox6.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox6.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor6.putBoolean("R1M5Rutina6", true);
                    // commit seguro y aplicar
                    editor6.apply();
                } else {
                    editor6.putBoolean("R1M5Rutina6", false);
                    editor6.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 7 ---------------------------------------
        checkBox7 = (CircleCheckBox)findViewById(R.id.circle_check_box_7);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina7 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor7 = sharedPreferencesR1M5Rutina7.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina7.contains("R1M5Rutina7") && sharedPreferencesR1M5Rutina7.getBoolean("R1M5Rutina7", false)){
            // activamos el check box
            checkBox7.setChecked(true);
        }
        else
            checkBox7.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox7.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox7.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor7.putBoolean("R1M5Rutina7", true);
                    // commit seguro y aplicar
                    editor7.apply();
                } else {
                    editor7.putBoolean("R1M5Rutina7", false);
                    editor7.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 8 ---------------------------------------
        checkBox8 = (CircleCheckBox)findViewById(R.id.circle_check_box_8);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina8 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor8 = sharedPreferencesR1M5Rutina8.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina8.contains("R1M5Rutina8") && sharedPreferencesR1M5Rutina8.getBoolean("R1M5Rutina8", false)){
            // activamos el check box
            checkBox8.setChecked(true);
        }
        else
            checkBox8.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox8.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox8.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor8.putBoolean("R1M5Rutina8", true);
                    // commit seguro y aplicar
                    editor8.apply();
                } else {
                    editor8.putBoolean("R1M5Rutina8", false);
                    editor8.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 9 ---------------------------------------
        checkBox9 = (CircleCheckBox)findViewById(R.id.circle_check_box_9);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina9 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor9 = sharedPreferencesR1M5Rutina9.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina9.contains("R1M5Rutina9") && sharedPreferencesR1M5Rutina9.getBoolean("R1M5Rutina9", false)){
            // activamos el check box
            checkBox9.setChecked(true);
        }
        else
            checkBox9.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox9.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox9.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor9.putBoolean("R1M5Rutina9", true);
                    // commit seguro y aplicar
                    editor9.apply();
                } else {
                    editor9.putBoolean("R1M5Rutina9", false);
                    editor9.apply();
                }
            }
        });

        //------------------------------------------------------------------------------------
        //----------------------------------- 10 ---------------------------------------
        checkBox10 = (CircleCheckBox)findViewById(R.id.circle_check_box_10);
        // obtenemos las referencias a las preferencias y editor
        SharedPreferences sharedPreferencesR1M5Rutina10 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor10 = sharedPreferencesR1M5Rutina10.edit();
        // si existe la clave y su valor es verdadero
        if(sharedPreferencesR1M5Rutina10.contains("R1M5Rutina10") && sharedPreferencesR1M5Rutina10.getBoolean("R1M5Rutina10", false)){
            // activamos el check box
            checkBox10.setChecked(true);
        }
        else
            checkBox10.setChecked(false);

        // si el usuario pincha sobre el check box
        checkBox10.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            public void onCheckedChanged(boolean isChecked) {
                // comprobamos el estado del checkbox
                if (checkBox10.isChecked()) {
                    // insertamos en el editor, sobreescribiendo si fuera preciso
                    editor10.putBoolean("R1M5Rutina10", true);
                    // commit seguro y aplicar
                    editor10.apply();
                } else {
                    editor10.putBoolean("R1M5Rutina10", false);
                    editor10.apply();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Any one of the three subscription flags selects the pro menu. Returning true makes the
        // menu appear.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true || getSubscribeItemValueFromPref(SubsActivity.biyearlyId)==true
                || getSubscribeItemValueFromPref(SubsActivity.yearlyId)==true) {

            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.main_pro, menu);

        } else {
            getMenuInflater().inflate(R.menu.main, menu);
        }
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        // Shares a fixed store link as plain text through the system chooser and consumes the
        // event.
        if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
            startActivity(shareIntent);
            return true;
        }
        // There is no return here, so control falls through the later id checks and ends in
        // super.onOptionsItemSelected.
        if (id == R.id.action_versiongold) {

            Intent intent = new Intent(this, SubsActivity.class);
            startActivity(intent);

        }
        // This branch also falls through to the checks below and to super.onOptionsItemSelected
        // after starting the browser.
        if (item.getItemId() == R.id.otrasapps) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(browserIntent);
        }

        // finish() closes this screen and returns to whatever started it on the back stack.
        if(item.getItemId() == android.R.id.home ){
            Log.i("ActionBar","Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onClick(View v) {

        // Each row starts its routine first and then, for users without the monthly flag, tries
        // the interstitial. The ad call never waits, because it only shows an ad that has already
        // loaded. Rows 7 and 10 start their routine without the interstitial step.
        switch (v.getId()) {

            case R.id.Button1:
                Intent intentRutina1=new Intent(this, R1M5Activity.class);
                startActivity(intentRutina1);

                // The empty branch is the monthly-subscriber case, which skips the ad.
                // mostrarAnuncioInt checks the same flag again itself.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button2:

                Intent intentRutina2 =new Intent(this, R2M5Activity.class);
                startActivity(intentRutina2);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button3:

                Intent intentRutina3=new Intent(this, R3M5Activity.class);
                startActivity(intentRutina3);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button4:

                Intent intentRutina4=new Intent(this, R4M5Activity.class);
                startActivity(intentRutina4);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button5:

                Intent intentRutina5=new Intent(this, R5M5Activity.class);
                startActivity(intentRutina5);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button6:

                Intent intentRutina6=new Intent(this, R6M5Activity.class);
                startActivity(intentRutina6);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button7:


                Intent intentRutina7=new Intent(this, R7M5Activity.class);
                startActivity(intentRutina7);

                break;

            case R.id.Button8:

                Intent intentRutina8=new Intent(this, R8M5Activity.class);
                startActivity(intentRutina8);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button9:

                Intent intentRutina9=new Intent(this, R9M5Activity.class);
                startActivity(intentRutina9);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

                } else {
                    mostrarAnuncioInt();
                }

                break;

            case R.id.Button10:

                Intent intentRutina10 =new Intent(this, R10M5Activity.class);
                startActivity(intentRutina10);

                break;
        }
    }


    /**
     * Shows the interstitial only when the monthly flag is false and an ad has finished loading.
     * Otherwise it does nothing, so a tap before the load completes just opens the routine.
     */
    private void mostrarAnuncioInt() {

        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)==true) {

        } else {
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Rutina1ActivityMusculo5.this);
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



    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, and a pause or destroy can happen
        // before that. The null checks cover that window. The ad pauses before super.onPause and
        // resumes after super.onResume.
        if (adView != null) {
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
        // Destroys the banner currently in the container before the activity itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Runs through post() so the container has been laid out and getAdSize can use its measured
     * width. Clearing the container first keeps a single AdView in it if this method runs again.
     */
    private void loadBanner() {

        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is set before loadAd, since the request is made for the size already on the
        // view.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }


    /**
     * Returns an anchored adaptive banner size for the current orientation, based on the container
     * width converted to dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels. It is 0 before layout and while the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full screen width in pixels when the container has no measured width
        // yet, or is hidden for subscribers.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The SDK takes the width in dp, and the cast truncates. For example, 1080 pixels at
        // density 2.625 gives 411.43, which is passed as 411.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
