/*
 * Shows one workout screen that lists ten routines. Each routine row opens its own activity and
 * has a circular check box whose ticked state is saved per routine. onCreate does the wiring: it
 * hides or shows the banner container from a stored subscription flag, delays banner loading until
 * layout, requests one interstitial, fills the header views and restores the ten check boxes from
 * the spWords preference file. Subscription flags live in a separate preference file and are read
 * through getSubscribeItemValueFromPref by the menu, the click handler and mostrarAnuncioInt. A
 * row click starts its routine first; for eight rows it then may show the cached interstitial,
 * which is replaced by a fresh request.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6;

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
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R10M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R1M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R2M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R3M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R4M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R5M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R6M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R7M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R8M6Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas.R9M6Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Implements View.OnClickListener so all ten row layouts share one onClick, which tells them apart
 * by view id.
 */
public class Rutina1ActivityMusculo6 extends AppCompatActivity implements View.OnClickListener {
    private Toolbar mToolBar;
    /**
     * Stays null until the posted loadBanner runs, so the lifecycle methods below check it before
     * use.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    /**
     * Holds the most recently loaded interstitial, or null when none is ready; the load callbacks
     * set it and mostrarAnuncioInt clears it after showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Used only for the banner; the interstitial takes its unit id from a string resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    TextView t_musculo,t_nEjercicios,t_Titulo;
    /**
     * Ten clickable rows, one per routine, matched by id in onClick to the R1M6Activity through
     * R10M6Activity screens.
     */
    LinearLayout Button1, Button2, Button3, Button4, Button5, Button6, Button7, Button8, Button9, Button10;
    /**
     * Ten check boxes, paired by index with the preference keys R1M6Rutina1 through R1M6Rutina10.
     */
    CircleCheckBox checkBox, checkBox2, checkBox3, checkBox4, checkBox5, checkBox6, checkBox7, checkBox8, checkBox9, checkBox10;


    /**
     * Preference file that holds the subscription flags, kept apart from the spWords file that
     * stores routine completion.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is the private mode, so only this app reads the file; the application context
        // keeps the handle independent of this activity instance.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        // A fresh editor is made on each call, so every save starts with no pending edits.
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }


    public boolean getSubscribeItemValueFromPref(String id){
        // A product id that was never saved reads as false, which the callers treat as "not
        // subscribed".
        return getPreferenceObject().getBoolean(id, false);
    }


    public void saveSubscribeItemValueToPref(String id, boolean bSubscribe){
        // commit writes synchronously and blocks until the write finishes, unlike the apply calls
        // the check box listeners use.
        getPreferenceEditObject().putBoolean(id, bSubscribe).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those lookups return null.
        setContentView(R.layout.activity_rutinas_1_detalle);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Requests from the listed test device id get test ads; this configuration applies to
        // requests made after this call.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag decides the banner's visibility here, while the options menu also
        // accepts the biyearly and yearly flags.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            adContainerView.setVisibility(View.GONE);
        }else{
            adContainerView.setVisibility(View.VISIBLE);


        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Runs even when the container is GONE; a gone container has width 0, so
                        // getAdSize falls back to the full screen width.
                        loadBanner();
                    }
                });

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}

        });

        // One request object used for the first interstitial load; mostrarAnuncioInt builds its
        // own for each reload.
        AdRequest adRequest = new AdRequest.Builder().build();


        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {

                        // Kept for mostrarAnuncioInt. The interstitial is requested once per
                        // onCreate and again after each show.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // On a failed load the field stays null, and mostrarAnuncioInt then shows
                        // nothing and asks for no new ad.
                        mInterstitialAd = null;
                    }
                });







        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        // getSupportActionBar is non-null only after setSupportActionBar above. The up arrow it
        // enables is handled as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.musculo_7);


        t_musculo = (TextView) findViewById(R.id.t_musculo);
        t_musculo.setText(R.string.musculo_7);

        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // Fixed at ten to match the ten routine rows and check boxes wired below.
        t_nEjercicios.setText("10");

        t_Titulo = (TextView) findViewById(R.id.t_Titulo);
        t_Titulo.setText(R.string.musculo_7);


        ImageView im1 = (ImageView) findViewById(R.id.image);
        im1.setImageResource(R.drawable.rutina_5);

        ImageView im2 = (ImageView) findViewById(R.id.imageMusculo);
        im2.setImageResource(R.drawable.musculo7);


        // Each row registers this activity as its listener; a row missing from the layout would
        // make findViewById return null and this call throw.
        Button1=(LinearLayout) findViewById(R.id.Button1);
        Button1.setOnClickListener(this);

        Button2=(LinearLayout) findViewById(R.id.Button2);
        Button2.setOnClickListener(this);

        Button3=(LinearLayout) findViewById(R.id.Button3);
        Button3.setOnClickListener(this);

        Button4=(LinearLayout) findViewById(R.id.Button4);
        Button4.setOnClickListener(this);

        Button5=(LinearLayout) findViewById(R.id.Button5);
        Button5.setOnClickListener(this);

        Button6=(LinearLayout) findViewById(R.id.Button6);
        Button6.setOnClickListener(this);

        Button7=(LinearLayout) findViewById(R.id.Button7);
        Button7.setOnClickListener(this);

        Button8=(LinearLayout) findViewById(R.id.Button8);
        Button8.setOnClickListener(this);

        Button9=(LinearLayout) findViewById(R.id.Button9);
        Button9.setOnClickListener(this);

        Button10=(LinearLayout) findViewById(R.id.Button10);
        Button10.setOnClickListener(this);





        checkBox = (CircleCheckBox) findViewById(R.id.circle_check_box);
        // Every check box reads and writes the same spWords file with mode 0; each gets its own
        // editor, but all edits go to that one file.
        final SharedPreferences sharedPreferences = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor1 = sharedPreferences.edit();


        // A missing key reads as unchecked, so a routine never ticked starts with an empty box.
        if (sharedPreferences.contains("R1M6Rutina1") && sharedPreferences.getBoolean("R1M6Rutina1", false)) {
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }
        // The listener is attached only after the stored state is restored, so restoring the box
        // happens before any listener exists.
        checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                // Stores the box's current checked state under its key. apply writes
                // asynchronously, so the change is kept in memory at once and written to disk
                // later.
                if (checkBox.isChecked()){
                    editor1.putBoolean("R1M6Rutina1", true);
                    editor1.apply();
                }else{
                    editor1.putBoolean("R1M6Rutina1", false);
                    editor1.apply();
                }
            }
        });





        checkBox2 = (CircleCheckBox) findViewById(R.id.circle_check_box_2);
        final SharedPreferences sharedPreferences2 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor2 = sharedPreferences2.edit();


        // Same restore-then-listen pattern as the first box, keyed by R1M6Rutina2.
        if (sharedPreferences2.contains("R1M6Rutina2") && sharedPreferences2.getBoolean("R1M6Rutina2", false)) {
            checkBox2.setChecked(true);
        }else{
            checkBox2.setChecked(false);
        }
        checkBox2.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox2.isChecked()){
                    editor2.putBoolean("R1M6Rutina2", true);
                    editor2.apply();
                }else{
                    editor2.putBoolean("R1M6Rutina2", false);
                    editor2.apply();
                }
            }
        });






        checkBox3 = (CircleCheckBox) findViewById(R.id.circle_check_box_3);
        final SharedPreferences sharedPreferences3 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor3 = sharedPreferences3.edit();

        // Key R1M6Rutina3; each box must keep its own key, or two routines would share one saved
        // state.
        if (sharedPreferences3.contains("R1M6Rutina3") && sharedPreferences3.getBoolean("R1M6Rutina3", false)) {
            checkBox3.setChecked(true);
        }else{
            checkBox3.setChecked(false);
        }
        checkBox3.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox3.isChecked()){
                    editor3.putBoolean("R1M6Rutina3", true);
                    editor3.apply();
                }else{
                    editor3.putBoolean("R1M6Rutina3", false);
                    editor3.apply();
                }
            }
        });


        //checkBox4
        checkBox4 = (CircleCheckBox) findViewById(R.id.circle_check_box_4);
        final SharedPreferences sharedPreferences4 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor4 = sharedPreferences4.edit();

        // Key R1M6Rutina4 follows the same pattern, with a missing key reading as unchecked.
        if (sharedPreferences4.contains("R1M6Rutina4") && sharedPreferences4.getBoolean("R1M6Rutina4", false)) {
            checkBox4.setChecked(true);
        }else{
            checkBox4.setChecked(false);
        }
        checkBox4.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox4.isChecked()){
                    editor4.putBoolean("R1M6Rutina4", true);
                    editor4.apply();
                }else{
                    editor4.putBoolean("R1M6Rutina4", false);
                    editor4.apply();
                }
            }
        });


        //checkBox5
        checkBox5 = (CircleCheckBox) findViewById(R.id.circle_check_box_5);
        final SharedPreferences sharedPreferences5 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor5 = sharedPreferences5.edit();

        // Key R1M6Rutina5; the editor is final so the anonymous listener can capture it.
        if (sharedPreferences5.contains("R1M6Rutina5") && sharedPreferences5.getBoolean("R1M6Rutina5", false)) {
            checkBox5.setChecked(true);
        }else{
            checkBox5.setChecked(false);
        }
        checkBox5.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox5.isChecked()){
                    editor5.putBoolean("R1M6Rutina5", true);
                    editor5.apply();
                }else{
                    editor5.putBoolean("R1M6Rutina5", false);
                    editor5.apply();
                }
            }
        });



        //checkBox6
        checkBox6 = (CircleCheckBox) findViewById(R.id.circle_check_box_6);
        final SharedPreferences sharedPreferences6 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor6 = sharedPreferences6.edit();

        // Key R1M6Rutina6, restored before its listener is attached.
        if (sharedPreferences6.contains("R1M6Rutina6") && sharedPreferences6.getBoolean("R1M6Rutina6", false)) {
            checkBox6.setChecked(true);
        }else{
            checkBox6.setChecked(false);
        }
        checkBox6.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox6.isChecked()){
                    editor6.putBoolean("R1M6Rutina6", true);
                    editor6.apply();
                }else{
                    editor6.putBoolean("R1M6Rutina6", false);
                    editor6.apply();
                }
            }
        });



        //checkBox7
        checkBox7 = (CircleCheckBox) findViewById(R.id.circle_check_box_7);
        final SharedPreferences sharedPreferences7 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor7 = sharedPreferences7.edit();

        // Key R1M6Rutina7, read and written in the same spWords file.
        if (sharedPreferences7.contains("R1M6Rutina7") && sharedPreferences7.getBoolean("R1M6Rutina7", false)) {
            checkBox7.setChecked(true);
        }else{
            checkBox7.setChecked(false);
        }
        checkBox7.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox7.isChecked()){
                    editor7.putBoolean("R1M6Rutina7", true);
                    editor7.apply();
                }else{
                    editor7.putBoolean("R1M6Rutina7", false);
                    editor7.apply();
                }
            }
        });


        //checkBox8
        checkBox8 = (CircleCheckBox) findViewById(R.id.circle_check_box_8);
        final SharedPreferences sharedPreferences8 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor8 = sharedPreferences8.edit();

        // Key R1M6Rutina8 follows the same read-then-listen order.
        if (sharedPreferences8.contains("R1M6Rutina8") && sharedPreferences8.getBoolean("R1M6Rutina8", false)) {
            checkBox8.setChecked(true);
        }else{
            checkBox8.setChecked(false);
        }
        checkBox8.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox8.isChecked()){
                    editor8.putBoolean("R1M6Rutina8", true);
                    editor8.apply();
                }else{
                    editor8.putBoolean("R1M6Rutina8", false);
                    editor8.apply();
                }
            }
        });



        //checkBox9
        checkBox9 = (CircleCheckBox) findViewById(R.id.circle_check_box_9);
        final SharedPreferences sharedPreferences9 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor9 = sharedPreferences9.edit();

        // Key R1M6Rutina9; unchecking writes false rather than removing the key.
        if (sharedPreferences9.contains("R1M6Rutina9") && sharedPreferences9.getBoolean("R1M6Rutina9", false)) {
            checkBox9.setChecked(true);
        }else{
            checkBox9.setChecked(false);
        }
        checkBox9.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox9.isChecked()){
                    editor9.putBoolean("R1M6Rutina9", true);
                    editor9.apply();
                }else{
                    editor9.putBoolean("R1M6Rutina9", false);
                    editor9.apply();
                }
            }
        });



        //checkBox10
        checkBox10 = (CircleCheckBox) findViewById(R.id.circle_check_box_10);
        final SharedPreferences sharedPreferences10 = getSharedPreferences("spWords", 0);
        final SharedPreferences.Editor editor10 = sharedPreferences10.edit();

        // Key R1M6Rutina10 is the last of the ten. Its index matches the tenth row, which opens
        // R10M6Activity.
        if (sharedPreferences10.contains("R1M6Rutina10") && sharedPreferences10.getBoolean("R1M6Rutina10", false)) {
            checkBox10.setChecked(true);
        }else{
            checkBox10.setChecked(false);
        }
        checkBox10.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean checked) {


                if (checkBox10.isChecked()){
                    editor10.putBoolean("R1M6Rutina10", true);
                    editor10.apply();
                }else{
                    editor10.putBoolean("R1M6Rutina10", false);
                    editor10.apply();
                }
            }
        });






    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Any one of the three subscription flags being true selects the main_pro menu; only when
        // all three are false is the plain main menu inflated.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true || getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else{
            getMenuInflater().inflate(R.menu.main, menu);
        }

        return true;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids are compared one by one rather than with a switch, and only the share and home
        // branches return early.
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            // Builds a plain-text send intent and wraps it in a chooser, so the user always picks
            // the target app.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));

            return true;
        }



        // Opens the subscription screen, then falls through the later checks to the super call at
        // the end.
        if (id == R.id.action_versiongold) {
            Intent it4 = new Intent(Rutina1ActivityMusculo6.this, SubsActivity.class);
            startActivity(it4);
        }


        // Opens the store's developer page by URI; like the branch above it does not return here.
        if (id == R.id.otrasapps) {
            Intent it3 = new Intent(Intent.ACTION_VIEW);
            it3.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(it3);
        }



        // The up arrow set up in onCreate closes this activity instead of starting a parent
        // activity.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            this.finish();
            return true;
        }


        // Reached for every item except share and home, including the two branches above that
        // started activities.
        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onClick(View v) {
        // The routine activity is always started before any interstitial attempt, so the ad shows
        // over the newly opened screen.
        switch (v.getId()) {

            case R.id.Button1:
                Intent it1 = new Intent(Rutina1ActivityMusculo6.this, R1M6Activity.class);
                startActivity(it1);
                // The interstitial is attempted only when the monthly flag is false; with that
                // flag true, nothing more runs for this row. For example, a user holding only the
                // yearly flag still reaches mostrarAnuncioInt.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            case R.id.Button2:
                Intent it2 = new Intent(Rutina1ActivityMusculo6.this, R2M6Activity.class);
                startActivity(it2);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            case R.id.Button3:
                Intent it3 = new Intent(Rutina1ActivityMusculo6.this, R3M6Activity.class);
                startActivity(it3);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            case R.id.Button4:
                Intent it4 = new Intent(Rutina1ActivityMusculo6.this, R4M6Activity.class);
                startActivity(it4);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            case R.id.Button5:
                Intent it5 = new Intent(Rutina1ActivityMusculo6.this, R5M6Activity.class);
                startActivity(it5);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            case R.id.Button6:
                Intent it6 = new Intent(Rutina1ActivityMusculo6.this, R6M6Activity.class);
                startActivity(it6);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            // Row seven opens its routine with no interstitial attempt.
            case R.id.Button7:
                Intent it7 = new Intent(Rutina1ActivityMusculo6.this, R7M6Activity.class);
                startActivity(it7);
                break;

            case R.id.Button8:
                Intent it8 = new Intent(Rutina1ActivityMusculo6.this, R8M6Activity.class);
                startActivity(it8);
                // Same monthly-flag test as rows one to six before any interstitial attempt.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            case R.id.Button9:
                Intent it9 = new Intent(Rutina1ActivityMusculo6.this, R9M6Activity.class);
                startActivity(it9);
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true && getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true){
                    }
                }else{
                    mostrarAnuncioInt();
                }
                break;

            // Row ten, like row seven, opens its routine with no interstitial attempt.
            case R.id.Button10:
                Intent it10 = new Intent(Rutina1ActivityMusculo6.this, R10M6Activity.class);
                startActivity(it10);
                break;



        }
    }






    /**
     * Checks the monthly flag again, so an ad is never shown to a user who has that flag, whatever
     * the caller checked.
     */
    private void mostrarAnuncioInt() {
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true) {
        } else {
            // When no ad has loaded yet or the last load failed, the click shows nothing and no
            // new request is made here.
            if (mInterstitialAd != null) {
                mInterstitialAd.show(Rutina1ActivityMusculo6.this);
                // The reference is cleared right after show, so a second click before the reload
                // finishes cannot show the same ad again.
                mInterstitialAd = null;
                // Requests the next interstitial at once; the callback fills mInterstitialAd for a
                // later click, or leaves it null if loading fails.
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








    @Override
    public void onPause() {
        // The banner is paused before the superclass pause, and the null check covers a pause that
        // comes before the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        // Resume goes in the reverse order of pause: the superclass first, then the banner.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the banner releases its resources before the activity itself is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }







    /**
     * Called once from the Runnable posted in onCreate, after layout, so the container width used
     * for sizing is set.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The unit id must be set before loadAd; the SDK rejects a load without one.
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing the container first leaves exactly one banner in it, even if this method runs
        // again.
        adContainerView.addView(adView);

        // The size is set before loadAd below, since the SDK needs both the unit id and the size
        // before loading.
        AdSize adSize = getAdSize();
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

        // Width in pixels of the laid-out container, which is narrower than the screen when the
        // layout adds padding or margins around it.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // For example, a container not yet measured or GONE on a 1080-pixel-wide screen uses
            // 1080 here.
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units with truncation: 1080 pixels at density
        // 2.75 gives 392.7, cast to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an anchored adaptive banner for the current orientation at that width, with a
        // height chosen by the SDK for the device.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }



}
