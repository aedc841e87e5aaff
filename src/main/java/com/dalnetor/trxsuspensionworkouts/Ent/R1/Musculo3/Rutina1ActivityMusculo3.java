/*
 * Shows one muscle group's list of ten workout routines, with a banner ad and interstitial ads for
 * users without the monthly subscription flag. Each row opens its own routine activity through
 * onClick. Each row also has a circle checkbox whose state is restored from and saved to the
 * "spWords" preferences under keys R1M3Rutina1 to R1M3Rutina10. Subscription flags are read from a
 * separate preference file, PREF_FILE. The banner's visibility and the interstitial use only the
 * monthly flag, while the options menu layout switches when any of the three flags is set.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3;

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
import androidx.appcompat.app.ActionBar;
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
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R10M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R1M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R2M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R3M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R4M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R5M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R6M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R7M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R8M3Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas.R9M3Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

/**
 * The activity is the click listener for all ten rows, so onClick tells them apart only by view
 * id.
 */
public class Rutina1ActivityMusculo3 extends AppCompatActivity implements View.OnClickListener{

    /**
     * Layout rows used as buttons. Their ids are resolved in onCreate and matched in onClick.
     */
    LinearLayout Button1,Button2,Button3,Button4,Button5,Button6,Button7,Button8,Button9,Button10;

    /**
     * One checkbox per row. The field with suffix n (none for the first) pairs with the view
     * circle_check_box_n and the preference key R1M3Rutinan.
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

    private Toolbar mToolBar;

    /**
     * Holds an interstitial that has loaded and not yet been shown. It is null until a load
     * callback succeeds, after a failed load, and right after a show.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Log tag used for the SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";

    TextView t_musculo,t_Titulo,t_nEjercicios;

    /**
     * Created only inside loadBanner, which runs from a posted Runnable, so it can still be null
     * in the lifecycle callbacks below.
     */
    private AdView adView;
    /**
     * Banner unit id. The interstitial instead takes its unit id from a string resource.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private FrameLayout adContainerView;

    /**
     * Preference file holding the subscription flags. Routine completion is kept apart, in
     * "spWords".
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Uses the application context, so every call reaches the same named preference file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }

    /**
     * Returns a new editor on each call, and nothing is written until the caller commits or
     * applies it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag is treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String id) {
        return getPreferenceObject().getBoolean(id, false);
    }

    /**
     * commit writes synchronously, and its success result is discarded here.
     */
    public void saveSubscribeItemValueToPref(String id, boolean value) {
        getPreferenceEditObject().putBoolean(id, value).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every view id looked up below must exist in this layout, or the following calls on the
        // looked-up view would throw.
        setContentView(R.layout.activity_rutinas_1_detalle);

        // Writes the ads SDK version to the debug log.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so ad requests below do not wait for initialization to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration is global to the ads SDK. It is set here before the banner and
        // interstitial requests below are built and sent.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);


        // Container that hosts the banner created later in loadBanner.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the banner. For example, yearly true and monthly false
        // leaves the container visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after layout, so getAdSize can read the container's
        // measured width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Request used for the first interstitial load of this activity instance.
        AdRequest adRequest = new AdRequest.Builder().build();
        // The interstitial is requested once per onCreate and after each show. Until the callback
        // fires, mInterstitialAd stays null and mostrarAnuncioInt shows nothing.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // Stores the ready ad for mostrarAnuncioInt to show later.
                        mInterstitialAd = interstitialAd;
                    }
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // After a failure nothing reloads, because mostrarAnuncioInt only requests
                        // a new ad after showing one. No interstitial appears until the activity
                        // is created again.
                        mInterstitialAd = null;
                    }
                });


        //Toolbar!
        mToolBar = findViewById(R.id.toolbar);
        // Must come before getSupportActionBar, which returns the action bar installed here.
        setSupportActionBar(mToolBar);

        ActionBar actionBar = getSupportActionBar();
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected, which finishes this
        // activity.
        actionBar.setDisplayHomeAsUpEnabled(true);

        // The same string resource is used for the action bar title, the muscle label and the
        // header title.
        actionBar.setTitle(R.string.musculo_12);

        t_musculo = (TextView) findViewById(R.id.t_musculo);
        t_musculo.setText(R.string.musculo_12);

        t_nEjercicios=findViewById(R.id.t_nEjercicios);
        // The exercise count is fixed text that matches the ten rows wired below.
        t_nEjercicios.setText("10");

        t_Titulo=findViewById(R.id.t_Titulo);
        t_Titulo.setText(R.string.musculo_12);

        ImageView i_musculo1 = (ImageView) findViewById(R.id.image);
        // Header image for this routine group.
        i_musculo1.setImageResource(R.drawable.rutina_4);

        ImageView i_musculo = (ImageView) findViewById(R.id.imageMusculo);
        // Image of the targeted muscle.
        i_musculo.setImageResource(R.drawable.musculo3);

        //Cargamos Botones
        Button1=findViewById(R.id.Button1);
        // All ten rows register this activity. Adding a row needs both a listener here and a case
        // in onClick.
        Button1.setOnClickListener(this);

        Button2=findViewById(R.id.Button2);
        Button2.setOnClickListener(this);

        Button3=findViewById(R.id.Button3);
        Button3.setOnClickListener(this);

        Button4=findViewById(R.id.Button4);
        Button4.setOnClickListener(this);

        Button5=findViewById(R.id.Button5);
        Button5.setOnClickListener(this);

        Button6=findViewById(R.id.Button6);
        Button6.setOnClickListener(this);

        Button7=findViewById(R.id.Button7);
        Button7.setOnClickListener(this);

        Button8=findViewById(R.id.Button8);
        Button8.setOnClickListener(this);

        Button9=findViewById(R.id.Button9);
        Button9.setOnClickListener(this);

        Button10=findViewById(R.id.Button10);
        Button10.setOnClickListener(this);

        //Cargamos Checkbox
        checkBox = (CircleCheckBox) findViewById(R.id.circle_check_box);

        // Mode 0 is private mode. Every prefsN below names the same "spWords" file, and within one
        // process the platform returns the same instance for a given name.
        final SharedPreferences prefs = getSharedPreferences("spWords", 0);
        // Declared final so the anonymous listener can capture it. The one editor is reused for
        // every toggle of this checkbox.
        final SharedPreferences.Editor routine1Editor = prefs.edit();

        // A missing key and a stored false both leave the box unchecked.
        if ( prefs.contains("R1M3Rutina1") && prefs.getBoolean("R1M3Rutina1", false)){
            // The saved state is restored before setListener is called, so restoring it cannot
            // trigger the write-back listener.
            checkBox.setChecked(true);
        }
        else {
            checkBox.setChecked(false);
        }

        // Every toggle rewrites the key. The listener reads the view's isChecked rather than its
        // parameter.
        checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox.isChecked()){
                    routine1Editor.putBoolean("R1M3Rutina1", true);
                    // apply writes to disk asynchronously, while the in-memory value updates at
                    // once.
                    routine1Editor.apply();
                }
                else{
                    routine1Editor.putBoolean("R1M3Rutina1", false);
                    routine1Editor.apply();
                }
            }
        });


        // Same restore-then-listen pattern as row 1, using key R1M3Rutina2.
        checkBox2 = (CircleCheckBox) findViewById(R.id.circle_check_box_2);

        final SharedPreferences prefs2 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine2Editor = prefs2.edit();

        // For example, a stored true for R1M3Rutina2 shows row 2 as completed when the screen
        // opens.
        if ( prefs2.contains("R1M3Rutina2") && prefs2.getBoolean("R1M3Rutina2", false)){
            checkBox2.setChecked(true);
        }
        else {
            checkBox2.setChecked(false);
        }

        checkBox2.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox2.isChecked()){
                    routine2Editor.putBoolean("R1M3Rutina2", true);
                    routine2Editor.apply();
                }
                else{
                    routine2Editor.putBoolean("R1M3Rutina2", false);
                    routine2Editor.apply();
                }
            }
        });

        // Row 3 pattern, with key R1M3Rutina3.
        checkBox3 = (CircleCheckBox) findViewById(R.id.circle_check_box_3);

        final SharedPreferences prefs3 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine3Editor = prefs3.edit();

        if ( prefs3.contains("R1M3Rutina3") && prefs3.getBoolean("R1M3Rutina3", false)){
            checkBox3.setChecked(true);
        }
        else {
            checkBox3.setChecked(false);
        }

        checkBox3.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox3.isChecked()){
                    routine3Editor.putBoolean("R1M3Rutina3", true);
                    routine3Editor.apply();
                }
                else{
                    routine3Editor.putBoolean("R1M3Rutina3", false);
                    routine3Editor.apply();
                }
            }
        });

        // Row 4 pattern, with key R1M3Rutina4.
        checkBox4 = (CircleCheckBox) findViewById(R.id.circle_check_box_4);

        final SharedPreferences prefs4 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine4Editor = prefs4.edit();

        if ( prefs4.contains("R1M3Rutina4") && prefs4.getBoolean("R1M3Rutina4", false)){
            checkBox4.setChecked(true);
        }
        else {
            checkBox4.setChecked(false);
        }

        checkBox4.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox4.isChecked()){
                    routine4Editor.putBoolean("R1M3Rutina4", true);
                    routine4Editor.apply();
                }
                else{
                    routine4Editor.putBoolean("R1M3Rutina4", false);
                    routine4Editor.apply();
                }
            }
        });

        // Row 5 pattern, with key R1M3Rutina5.
        checkBox5 = (CircleCheckBox) findViewById(R.id.circle_check_box_5);

        final SharedPreferences prefs5 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine5Editor = prefs5.edit();

        if ( prefs5.contains("R1M3Rutina5") && prefs5.getBoolean("R1M3Rutina5", false)){
            checkBox5.setChecked(true);
        }
        else {
            checkBox5.setChecked(false);
        }

        checkBox5.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox5.isChecked()){
                    routine5Editor.putBoolean("R1M3Rutina5", true);
                    routine5Editor.apply();
                }
                else{
                    routine5Editor.putBoolean("R1M3Rutina5", false);
                    routine5Editor.apply();
                }
            }
        });


        // Row 6 pattern, with key R1M3Rutina6.
        checkBox6 = (CircleCheckBox) findViewById(R.id.circle_check_box_6);

        final SharedPreferences prefs6 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine6Editor = prefs6.edit();

        if ( prefs6.contains("R1M3Rutina6") && prefs6.getBoolean("R1M3Rutina6", false)){
            checkBox6.setChecked(true);
        }
        else {
            checkBox6.setChecked(false);
        }

        checkBox6.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox6.isChecked()){
                    routine6Editor.putBoolean("R1M3Rutina6", true);
                    routine6Editor.apply();
                }
                else{
                    routine6Editor.putBoolean("R1M3Rutina6", false);
                    routine6Editor.apply();
                }
            }
        });

        // Row 7 pattern, with key R1M3Rutina7.
        checkBox7 = (CircleCheckBox) findViewById(R.id.circle_check_box_7);

        final SharedPreferences prefs7 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine7Editor = prefs7.edit();

        if ( prefs7.contains("R1M3Rutina7") && prefs7.getBoolean("R1M3Rutina7", false)){
            checkBox7.setChecked(true);
        }
        else {
            checkBox7.setChecked(false);
        }

        checkBox7.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox7.isChecked()){
                    routine7Editor.putBoolean("R1M3Rutina7", true);
                    routine7Editor.apply();
                }
                else{
                    routine7Editor.putBoolean("R1M3Rutina7", false);
                    routine7Editor.apply();
                }
            }
        });


        // Row 8 pattern, with key R1M3Rutina8.
        checkBox8 = (CircleCheckBox) findViewById(R.id.circle_check_box_8);

        final SharedPreferences prefs8 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine8Editor = prefs8.edit();

        if ( prefs8.contains("R1M3Rutina8") && prefs8.getBoolean("R1M3Rutina8", false)){
            checkBox8.setChecked(true);
        }
        else {
            checkBox8.setChecked(false);
        }

        checkBox8.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox8.isChecked()){
                    routine8Editor.putBoolean("R1M3Rutina8", true);
                    routine8Editor.apply();
                }
                else{
                    routine8Editor.putBoolean("R1M3Rutina8", false);
                    routine8Editor.apply();
                }
            }
        });

        // Row 9 pattern, with key R1M3Rutina9.
        checkBox9 = (CircleCheckBox) findViewById(R.id.circle_check_box_9);

        final SharedPreferences prefs9 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine9Editor = prefs9.edit();

        if ( prefs9.contains("R1M3Rutina9") && prefs9.getBoolean("R1M3Rutina9", false)){
            checkBox9.setChecked(true);
        }
        else {
            checkBox9.setChecked(false);
        }

        checkBox9.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox9.isChecked()){
                    routine9Editor.putBoolean("R1M3Rutina9", true);
                    routine9Editor.apply();
                }
                else{
                    routine9Editor.putBoolean("R1M3Rutina9", false);
                    routine9Editor.apply();
                }
            }
        });

        // Row 10 pattern, with key R1M3Rutina10. Its key and view id use the number 10, not a
        // zero.
        checkBox10 = (CircleCheckBox) findViewById(R.id.circle_check_box_10);

        final SharedPreferences prefs10 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor routine10Editor = prefs10.edit();

        if ( prefs10.contains("R1M3Rutina10") && prefs10.getBoolean("R1M3Rutina10", false)){
            checkBox10.setChecked(true);
        }
        else {
            checkBox10.setChecked(false);
        }

        checkBox10.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox10.isChecked()){
                    routine10Editor.putBoolean("R1M3Rutina10", true);
                    routine10Editor.apply();
                }
                else{
                    routine10Editor.putBoolean("R1M3Rutina10", false);
                    routine10Editor.apply();
                }
            }
        });



    }


    /**
     * The menu resource is chosen when the menu is created. Any one of the monthly, biyearly or
     * yearly flags selects main_pro, for example biyearly true with the others false. All three
     * false selects main.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        //Cambiamos el diseño del Menu en función de si es una versión PRO o básica
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) || getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
            // PRO
            getMenuInflater().inflate(R.menu.main_pro, menu);
        } else {
            // NO PRO
            getMenuInflater().inflate(R.menu.main, menu);

        }



        // Returning true makes the inflated menu visible.
        return true;
    }

    //Botones del Menu Opciones
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Permite ir a la Activity correspondiente al botón pulsado.
        switch (item.getItemId()) {
            // Shares a fixed text line through the system chooser and consumes the event at once.
            case R.id.action_share:

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
                return true;

            // Opens the subscription screen. Because of break, control falls through to the home
            // check and then to the superclass.
            case R.id.action_versiongold:

                Intent vgold = new Intent(Rutina1ActivityMusculo3.this,SubsActivity.class);
                startActivity(vgold);
                break;

            // Opens a store listing page in whatever app handles the view intent. As the last
            // case, it leaves the switch like the case above.
            case R.id.otrasapps:

                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent1);
        }

        // Home is handled after the switch because none of the cases above matches its id.
        if(item.getItemId() == android.R.id.home){
            Log.i("ActionBar","Atrás!");
            finish();
            return true;
        }

        // Items not consumed above, including the two that break out of the switch, reach the
        // superclass.
        return super.onOptionsItemSelected(item);
    }



    /**
     * Each case starts its routine activity first and only then may show an interstitial. Rows 7
     * and 10 start their activity without trying an interstitial.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.Button1:
                Intent intent = new Intent(this, R1M3Activity.class);
                startActivity(intent);

                // Only the monthly flag decides here. The nested reads return values that are not
                // used, so biyearly or yearly alone still leads to mostrarAnuncioInt.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }

                break;

            case R.id.Button2:
                Intent intent2 = new Intent(this, R2M3Activity.class);
                startActivity(intent2);

                // Same launch-then-interstitial sequence as row 1, for row 2.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }


                break;

            case R.id.Button3:
                Intent intent3 = new Intent(this, R3M3Activity.class);
                startActivity(intent3);

                // Row 3, with the same monthly-flag gate.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }


                break;

            case R.id.Button4:
                Intent intent4 = new Intent(this, R4M3Activity .class);
                startActivity(intent4);

                // Row 4, with the same monthly-flag gate.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }


                break;

            case R.id.Button5:
                Intent intent5 = new Intent(this, R5M3Activity.class);
                startActivity(intent5);

                // Row 5, with the same monthly-flag gate.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }


                break;

            case R.id.Button6:
                Intent intent6 = new Intent(this, R6M3Activity.class);
                startActivity(intent6);

                // Row 6, with the same monthly-flag gate.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }


                break;

            case R.id.Button7:
                Intent intent7 = new Intent(this, R7M3Activity.class);
                // Row 7 only launches its routine, so no interstitial is shown for it.
                startActivity(intent7);

                break;

            case R.id.Button8:
                Intent intent8 = new Intent(this, R8M3Activity.class);
                startActivity(intent8);

                // Row 8, with the same monthly-flag gate.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }


                break;

            case R.id.Button9:
                Intent intent9 = new Intent(this, R9M3Activity.class);
                startActivity(intent9);

                // Row 9, with the same monthly-flag gate.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                        getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                    }
                } else {
                    mostrarAnuncioInt() ;
                }


                break;

            case R.id.Button10:
                Intent intent10 = new Intent(this, R10M3Activity.class);
                // Row 10 only launches its routine, like row 7.
                startActivity(intent10);

                break;

        }

    }


    /**
     * Checks the monthly flag again, so the method is gated even when called from elsewhere. With
     * no ad loaded it does nothing, and it neither reloads nor queues the ad.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {} else {

        if (mInterstitialAd != null){

            // Shows the ad over this activity, using the instance stored by a load callback.
            mInterstitialAd.show(this);
            // Clears the reference before reloading so the shown ad is never shown again. Any
            // click before the new load completes finds null and skips.
            mInterstitialAd = null;
            // Requests the next interstitial with a fresh request, using the same string-resource
            // unit id and callbacks as in onCreate.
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


    @Override
    public void onPause() {
        // The null check covers the window before the posted loadBanner has run.
        if (adView != null)
        {
            adView.pause();
        }
        // The banner is paused before the superclass pause.
        super.onPause();
    }
    @Override
    public void onResume()
    {
        // The superclass resumes first, then the banner restarts.
        super.onResume();
        if (adView != null)
        {
            adView.resume();
        }
    }
    @Override
    public void onDestroy()
    {
        // The banner is released before the superclass destroy. This runs only when loadBanner has
        // created one.
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and clears the container first, so the container never
     * holds more than one banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size has to be set before loadAd is called.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


    /**
     * Converts the available width from pixels to density-independent units for an anchored
     * adaptive banner in the current orientation. For example, 1080 px at density 2.75 gives
     * 392.7, which truncates to 392.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // The width is 0 when the container has not been laid out. The full screen width is then
        // used instead.
        if (adWidthPixels == 0 ) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // The int cast truncates toward zero and never rounds up.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
