/*
 * Shows a screen of ten tappable rows, each starting its own activity, with a check circle per row
 * whose state persists across launches. onCreate wires the views and restores each circle from the
 * "spWords" preferences. It then attaches listeners that write every change back to those
 * preferences. Subscription flags read from the separate MyPrfTRX preferences decide whether the
 * banner container is visible and whether a row click tries an interstitial ad. The banner is
 * built by loadBanner after the container is laid out and sized by getAdSize, and its AdView
 * follows the activity's pause, resume and destroy calls. The interstitial is loaded once in
 * onCreate and reloaded by mostrarAnuncioInt each time one is shown.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4;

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
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R10M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R1M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R2M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R3M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R4M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R5M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R6M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R7M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R8M4Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas.R9M4Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * A single onClick serves all ten rows and tells them apart by view id, so a new row needs both a
 * listener registration in onCreate and a case in the switch.
 */
public class Rutina1ActivityMusculo4 extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the subscription booleans keyed by the SubsActivity ids; it is a different file from
     * "spWords", where the check circle states live.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Used only by loadBanner for the banner; the interstitial unit id comes from a string
     * resource instead.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    /**
     * Rows and circles pair by position: Button1 goes with checkBox, which has no number, and
     * ButtonN goes with checkBoxN for N from 2 to 10.
     */
    LinearLayout Button1, Button2, Button3, Button4, Button5, Button6, Button7, Button8, Button9,Button10;
    CircleCheckBox checkBox,checkBox2,checkBox3,checkBox4,checkBox5,checkBox6,checkBox7,checkBox8,checkBox9,checkBox10;
    private static final String TAG = "MyActivity";
    TextView t_musculo,t_nEjercicios,t_Titulo;
    private Toolbar mToolBar;
    /**
     * Stays null until a load callback delivers an ad, and is set back to null after a show or a
     * failed load; mostrarAnuncioInt shows an ad only when this is non-null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Stays null until the posted loadBanner runs, which is why each lifecycle method checks it
     * before use.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE, and the application context is used, so the preferences
        // are not tied to this activity instance.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never written reads as false, so a user with no stored flag is treated as
        // not subscribed and gets ads.
        return getPreferenceObject().getBoolean(key, false);
    }


    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread and returns only after the write,
        // unlike the apply calls used for the check circles.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rutinas_1_detalle);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion callback is empty, so the ad loads below are issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The request configuration has to be set before any request is built, so that both the
        // interstitial load below and the banner load that runs later use it.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is consulted here, so a user with just the biyearly or yearly flag
        // still sees the banner container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width. The banner is still created when the container is GONE; its
        // width is then 0, and getAdSize falls back to the screen width.
        adContainerView.post(
                new Runnable() {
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
        // This load is asynchronous, and its callback only stores the result in mInterstitialAd. A
        // row tapped before it completes shows no ad.
        InterstitialAd.load(this, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
        // getSupportActionBar is non-null only because setSupportActionBar ran first; the up arrow
        // it enables is handled by the home branch of onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.musculo_5);
        String tituloMusculo = getString(R.string.musculo_5);
        t_musculo = (TextView) findViewById(R.id.t_musculo);
        t_musculo.setText(tituloMusculo);
        t_nEjercicios = (TextView) findViewById(R.id.t_nEjercicios);
        // The count shown is a fixed string that matches the ten rows wired below, not a value
        // computed from them.
        String nEjercicios = "10";
        t_nEjercicios.setText(nEjercicios);
        t_Titulo = (TextView) findViewById(R.id.t_Titulo);
        String tituloTitulo = getString(R.string.musculo_5);
        t_Titulo.setText(tituloTitulo);

        ImageView imageView = (ImageView) findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_7);
        ImageView image = (ImageView) findViewById(R.id.imageMusculo);
        image.setImageResource(R.drawable.musculo5);


        // Every row registers this activity as its listener, so clicks reach onClick, which
        // dispatches on the row id.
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

        checkBox = (CircleCheckBox) this.findViewById(R.id.circle_check_box);
        // All ten circles use the same "spWords" file, each through its own editor, and each
        // writes only its own key, "R1M4Rutina" followed by the row number from 1 to 10.
        SharedPreferences prefs = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor1 = prefs.edit();
        // A missing key and a stored false both leave the circle unchecked; only a stored true
        // checks it.
        if (prefs.contains("R1M4Rutina1") && prefs.getBoolean("R1M4Rutina1", false)) {
            // The stored state is restored before the listener is attached, so restoring it does
            // not immediately write the same value back.
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The listener ignores its isChecked argument and reads the view itself. Either way it
        // overwrites the key with the current state through apply, which commits in memory at once
        // and writes to disk in the background.
        checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox.isChecked() ) {
                    editor1.putBoolean("R1M4Rutina1", true);
                    editor1.apply();
                }
                else {
                    editor1.putBoolean("R1M4Rutina1", false);
                    editor1.apply();
                }
            }
        });
        // The second row repeats the first row's pattern with key R1M4Rutina2; the blocks for rows
        // 3 to 10 follow the same shape.
        checkBox2 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_2);
        SharedPreferences prefs2 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor2 = prefs2.edit();
        if (prefs2.contains("R1M4Rutina2") && prefs2.getBoolean("R1M4Rutina2", false)) {
            checkBox2.setChecked(true);
        } else {
            checkBox2.setChecked(false);
        }
        checkBox2.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox2.isChecked() ) {
                    editor2.putBoolean("R1M4Rutina2", true);
                    editor2.apply();
                }
                else {
                    editor2.putBoolean("R1M4Rutina2", false);
                    editor2.apply();
                }
            }
        });
        checkBox3 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_3);
        SharedPreferences prefs3 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor3 = prefs3.edit();
        if (prefs3.contains("R1M4Rutina3") && prefs3.getBoolean("R1M4Rutina3", false)) {
            checkBox3.setChecked(true);
        } else {
            checkBox3.setChecked(false);
        }
        checkBox3.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox3.isChecked() ) {
                    editor3.putBoolean("R1M4Rutina3", true);
                    editor3.apply();
                }
                else {
                    editor3.putBoolean("R1M4Rutina3", false);
                    editor3.apply();
                }
            }
        });
        checkBox4 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_4);
        SharedPreferences prefs4 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor4 = prefs4.edit();
        if (prefs4.contains("R1M4Rutina4") && prefs4.getBoolean("R1M4Rutina4", false)) {
            checkBox4.setChecked(true);
        } else {
            checkBox4.setChecked(false);
        }
        checkBox4.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox4.isChecked() ) {
                    editor4.putBoolean("R1M4Rutina4", true);
                    editor4.apply();
                }
                else {
                    editor4.putBoolean("R1M4Rutina4", false);
                    editor4.apply();
                }
            }
        });
        checkBox5 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_5);
        SharedPreferences prefs5 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor5 = prefs5.edit();
        if (prefs5.contains("R1M4Rutina5") && prefs5.getBoolean("R1M4Rutina5", false)) {
            checkBox5.setChecked(true);
        } else {
            checkBox5.setChecked(false);
        }
        checkBox5.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox5.isChecked() ) {
                    editor5.putBoolean("R1M4Rutina5", true);
                    editor5.apply();
                }
                else {
                    editor5.putBoolean("R1M4Rutina5", false);
                    editor5.apply();
                }
            }
        });
        // The key for row 6 is R1M4Rutina6; every block builds its own SharedPreferences reference
        // and editor, although they all point to the same file.
        checkBox6 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_6);
        SharedPreferences prefs6 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor6 = prefs6.edit();
        if (prefs6.contains("R1M4Rutina6") && prefs6.getBoolean("R1M4Rutina6", false)) {
            checkBox6.setChecked(true);
        } else {
            checkBox6.setChecked(false);
        }
        checkBox6.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox6.isChecked() ) {
                    editor6.putBoolean("R1M4Rutina6", true);
                    editor6.apply();
                }
                else {
                    editor6.putBoolean("R1M4Rutina6", false);
                    editor6.apply();
                }
            }
        });
        checkBox7 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_7);
        SharedPreferences prefs7 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor7 = prefs7.edit();
        if (prefs7.contains("R1M4Rutina7") && prefs7.getBoolean("R1M4Rutina7", false)) {
            checkBox7.setChecked(true);
        } else {
            checkBox7.setChecked(false);
        }
        checkBox7.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox7.isChecked() ) {
                    editor7.putBoolean("R1M4Rutina7", true);
                    editor7.apply();
                }
                else {
                    editor7.putBoolean("R1M4Rutina7", false);
                    editor7.apply();
                }
            }
        });
        checkBox8 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_8);
        SharedPreferences prefs8 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor8 = prefs8.edit();
        if (prefs8.contains("R1M4Rutina8") && prefs8.getBoolean("R1M4Rutina8", false)) {
            checkBox8.setChecked(true);
        } else {
            checkBox8.setChecked(false);
        }
        checkBox8.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox8.isChecked() ) {
                    editor8.putBoolean("R1M4Rutina8", true);
                    editor8.apply();
                }
                else {
                    editor8.putBoolean("R1M4Rutina8", false);
                    editor8.apply();
                }
            }
        });
        checkBox9 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_9);
        SharedPreferences prefs9 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor9 = prefs9.edit();
        if (prefs9.contains("R1M4Rutina9") && prefs9.getBoolean("R1M4Rutina9", false)) {
            checkBox9.setChecked(true);
        } else {
            checkBox9.setChecked(false);
        }
        checkBox9.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox9.isChecked() ) {
                    editor9.putBoolean("R1M4Rutina9", true);
                    editor9.apply();
                }
                else {
                    editor9.putBoolean("R1M4Rutina9", false);
                    editor9.apply();
                }
            }
        });
        // The last circle uses key R1M4Rutina10, which closes the ten keys that onCreate reads and
        // writes.
        checkBox10 = (CircleCheckBox) this.findViewById(R.id.circle_check_box_10);
        SharedPreferences prefs10 = getSharedPreferences("spWords", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor10 = prefs10.edit();
        if (prefs10.contains("R1M4Rutina10") && prefs10.getBoolean("R1M4Rutina10", false)) {
            checkBox10.setChecked(true);
        } else {
            checkBox10.setChecked(false);
        }
        checkBox10.setListener(new CircleCheckBox.OnCheckedChangeListener(){
            @Override public void onCheckedChanged(boolean isChecked) {
                if (checkBox10.isChecked() ) {
                    editor10.putBoolean("R1M4Rutina10", true);
                    editor10.apply();
                }
                else {
                    editor10.putBoolean("R1M4Rutina10", false);
                    editor10.apply();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The pro menu is inflated if any one of the three subscription flags is true; otherwise
        // the standard menu is used.
        if ((getSubscribeItemValueFromPref(SubsActivity.monthlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ||
                getSubscribeItemValueFromPref(SubsActivity.yearlyId)
        ) ){
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }else{
            getMenuInflater().inflate(R.menu.main, menu);
        }
        // Inflate the menu; this adds items to the action bar if it is present.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Sharing sends a plain text chooser and returns true, so no later branch runs.
        if (id == R.id.action_share){
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            Intent shareIntent = Intent.createChooser(sendIntent,"Share with");
            startActivity(shareIntent);
            return true;
        }
        // This branch and the next one do not return, so after starting their activity, control
        // falls through to the home check and then to super.onOptionsItemSelected.
        if (id == R.id.action_versiongold){
            startActivity(new Intent(Rutina1ActivityMusculo4.this,SubsActivity.class));
        }
        if (id == R.id.otrasapps){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
            startActivity(intent);
        }
        // The toolbar up arrow finishes this activity rather than navigating to an explicit
        // parent.
        if (item.getItemId() == android.R.id.home) {
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Each case starts the row's own activity first, and only then may it try an interstitial,
        // which is shown from this activity.
        switch (v.getId()){

            case R.id.Button1:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R1M4Activity.class));
                // The nested checks hold no statements, so the outcome depends only on the monthly
                // flag: when it is true, nothing more happens; when it is false, mostrarAnuncioInt
                // is called.
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button2:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R2M4Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button3:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R3M4Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button4:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R4M4Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button5:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R5M4Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button6:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R6M4Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button7:
                // Row 7 only starts its activity and never calls mostrarAnuncioInt, so it shows no
                // interstitial for any user.
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R7M4Activity.class));
                break;
            case R.id.Button8:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R8M4Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button9:
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R9M4Activity.class));
                if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {


                        }


                    }

                }else{
                    mostrarAnuncioInt();

                }
                break;
            case R.id.Button10:
                // Like row 7, row 10 starts its activity without any ad attempt.
                startActivity(new Intent(Rutina1ActivityMusculo4.this,R10M4Activity.class));
                break;


        }
    }

    private void mostrarAnuncioInt(){
        // The monthly flag is checked again here, so a subscribed user gets no interstitial even
        // if a caller skips its own check.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){


        } else {
            if (mInterstitialAd != null) {
                // The ad is shown and the field is cleared at once, so the same ad is never shown
                // twice. A new load then starts, and clicks made before it finishes show nothing.
                // When no ad is loaded at all, nothing is shown and no new load starts from here.
                mInterstitialAd.show(Rutina1ActivityMusculo4.this);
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
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it, so it is inactive
        // for the whole time the activity is not in the foreground.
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
        // Destroying the AdView before the activity goes away releases the banner's resources; the
        // null check covers an activity finished before the posted loadBanner ran.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /** Method for banner */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // The unit id and the size must both be set before loadAd, which is why loadAd comes last.
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means that a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get an ad size according to orientation and the width of the ad container.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad into the ad view.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // Density converts pixels to the density-independent units the adaptive size expects.
        float density = outMetrics.density;

        // This is 0 if the container has not been laid out, which includes a container left GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            // The fallback uses the full display width in pixels.
            adWidthPixels = outMetrics.widthPixels;
        }

        // The division converts pixels to dp and the cast truncates. For example, 1080 px at
        // density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);
        // The adaptive size picks a banner height suited to this width in the current orientation,
        // so a rotation would need a new size.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
