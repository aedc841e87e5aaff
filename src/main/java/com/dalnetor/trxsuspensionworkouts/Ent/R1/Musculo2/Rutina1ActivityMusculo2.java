/*
 * Shows one muscle group's list of ten routines, with ads and a saved done-mark for each routine.
 * Each row opens its own routine activity. Each circular checkbox restores and saves its state
 * under the key R1M2RutinaN in the "spWords" preferences file. Subscription flags read from
 * PREF_FILE decide whether the banner is visible, which menu is inflated and whether an
 * interstitial is tried after a routine opens. onCreate starts one interstitial load and posts the
 * banner build until after layout. mostrarAnuncioInt reloads the interstitial after each show, and
 * the lifecycle callbacks pass pause, resume and destroy on to the banner.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2;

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
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R10M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R1M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R2M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R3M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R4M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R5M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R6M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R7M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R8M2Activity;
import com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas.R9M2Activity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Rutina1ActivityMusculo2 extends AppCompatActivity implements View.OnClickListener{


    // Activity's tag for debugging purposes.
    private static final String TAG = "MyActivity";

    // Banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until loadBanner runs from the runnable posted in onCreate, so onPause, onResume and
     * onDestroy all check it before use.
     */
    private AdView adView;

    /**
     * Holds at most one ready interstitial. The load callbacks set it, and mostrarAnuncioInt
     * clears it right after showing so the same ad object is never shown twice.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Name of the preferences file holding the subscription flags, keyed by the SubsActivity ids;
     * the checkbox states live in the separate "spWords" file.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    TextView t_nEjercicios;
    TextView t_musculo;
    TextView t_Titulo;
    /**
     * Rows Button1 to Button10 map one-to-one, by view id in onClick, to R1M2Activity through
     * R10M2Activity.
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
    /**
     * Each checkbox mirrors one boolean key, checkBox to R1M2Rutina1 through checkBox10 to
     * R1M2Rutina10.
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


    /**
     * Parent of the banner; its laid-out width drives the adaptive banner size in getAdSize.
     */
    private FrameLayout adContainerView;

    private Toolbar mToolBar;







    /**
     * Mode 0 is MODE_PRIVATE; the file is looked up again on every call rather than cached in a
     * field.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh Editor on each call, so callers never share pending edits.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * A key that was never written reads as false, so a device with no recorded purchase counts as
     * unsubscribed everywhere this is used.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key,false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously and returns whether it succeeded; that result is dropped
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which all look up views inside this layout.
        setContentView(R.layout.activity_rutinas_1_detalle);







        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The listener ignores the status, and the ad loads below go ahead without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // This configuration covers requests built after it is set, which includes the
        // interstitial request below and the banner request made later from the posted runnable.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);




        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);


        // Only the monthly flag hides the banner; a device with just the biyearly or yearly flag
        // set still sees it.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true){
            adContainerView.setVisibility(View.GONE);
        }

        else{
            adContainerView.setVisibility(View.VISIBLE);
        }



        // The runnable is posted even when the container is GONE. In that case its width stays 0,
        // so getAdSize falls back to the screen width and the banner still loads, just out of
        // sight.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });





        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });




        // This request is used only for the first interstitial load; mostrarAnuncioInt builds a
        // new one for each reload.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Loading is asynchronous and happens once per onCreate and after each show. Until
        // onAdLoaded runs, mInterstitialAd stays null, so taps made early in the screen's life
        // show no interstitial.
        InterstitialAd.load(this,getResources().getString(R.string.interstitial_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;

                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error

                        mInterstitialAd = null;
                    }
                });





        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        // setSupportActionBar has to come first, or getSupportActionBar returns null. Enabling
        // home-as-up is what makes taps on the arrow reach onOptionsItemSelected as
        // android.R.id.home.
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.musculo_2);

        t_musculo = (TextView)findViewById(R.id.t_musculo);
        t_musculo.setText(R.string.musculo_2);

        t_nEjercicios = (TextView)findViewById(R.id.t_nEjercicios);
        // The count is fixed text and matches the ten rows wired up below; adding or removing a
        // row means changing it by hand.
        t_nEjercicios.setText("10");

        t_Titulo = (TextView)findViewById(R.id.t_Titulo);
        t_Titulo.setText(R.string.musculo_2);

        //Imagen titulo
        ImageView imageView= (ImageView)this.findViewById(R.id.image);
        imageView.setImageResource(R.drawable.rutina_2);

        //Logo musculo
        ImageView imageViewMusculo= (ImageView)this.findViewById(R.id.imageMusculo);
        imageViewMusculo.setImageResource(R.drawable.musculo2);






        //Go Rutina
        Button1 = (LinearLayout)findViewById(R.id.Button1);
        // All ten rows share this activity as their listener, and onClick tells them apart by view
        // id.
        Button1.setOnClickListener(this);
        //Go Rutina
        Button2 = (LinearLayout)findViewById(R.id.Button2);
        Button2.setOnClickListener(this);
        //Go Rutina
        Button3 = (LinearLayout)findViewById(R.id.Button3);
        Button3.setOnClickListener(this);
        //Go Rutina
        Button4 = (LinearLayout)findViewById(R.id.Button4);
        Button4.setOnClickListener(this);
        //Go Rutina
        Button5 = (LinearLayout)findViewById(R.id.Button5);
        Button5.setOnClickListener(this);
        //Go Rutina
        Button6 = (LinearLayout)findViewById(R.id.Button6);
        Button6.setOnClickListener(this);
        //Go Rutina
        Button7 = (LinearLayout)findViewById(R.id.Button7);
        Button7.setOnClickListener(this);
        //Go Rutina
        Button8 = (LinearLayout)findViewById(R.id.Button8);
        Button8.setOnClickListener(this);
        //Go Rutina
        Button9 = (LinearLayout)findViewById(R.id.Button9);
        Button9.setOnClickListener(this);
        //Go Rutina
        Button10 = (LinearLayout)findViewById(R.id.Button10);
        Button10.setOnClickListener(this);


        checkBox=findViewById(R.id.circle_check_box);

        // All ten checkbox blocks open this same "spWords" file, each under its own key, so they
        // never overwrite one another.
        final SharedPreferences pref = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor1 = pref.edit();
        // A missing key and a stored false both leave the box unchecked, so a first launch shows
        // every routine as not done.
        if(pref.contains("R1M2Rutina1")&&pref.getBoolean("R1M2Rutina1", false))
        {
            // State is restored before setListener is attached, so restoring it fires no callback
            // and writes nothing back.
            checkBox.setChecked(true);}
        else
        {
            checkBox.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                // The listener reads the widget's current state instead of the isChecked argument.
                // apply writes asynchronously, and the editor is kept and reused on every toggle
                // of this box.
                if (checkBox.isChecked()){

                    editor1.putBoolean("R1M2Rutina1", true);
                    editor1.apply();
                }
                else
                {
                    editor1.putBoolean("R1M2Rutina1", false);
                    editor1.apply();
                }
            }
        });

        // Same restore-then-listen pattern as the first box, on key R1M2Rutina2.
        checkBox2=findViewById(R.id.circle_check_box_2);

        final SharedPreferences pref2 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor2 = pref2.edit();
        if(pref2.contains("R1M2Rutina2")&&pref2.getBoolean("R1M2Rutina2", false))
        {
            checkBox2.setChecked(true);}
        else
        {
            checkBox2.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox2.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox2.isChecked()){

                    editor2.putBoolean("R1M2Rutina2", true);
                    editor2.apply();
                }
                else
                {
                    editor2.putBoolean("R1M2Rutina2", false);
                    editor2.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina3.
        checkBox3=findViewById(R.id.circle_check_box_3);

        final SharedPreferences pref3 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor3 = pref3.edit();
        if(pref3.contains("R1M2Rutina3")&&pref3.getBoolean("R1M2Rutina3", false))
        {
            checkBox3.setChecked(true);}
        else
        {
            checkBox3.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox3.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox3.isChecked()){

                    editor3.putBoolean("R1M2Rutina3", true);
                    editor3.apply();
                }
                else
                {
                    editor3.putBoolean("R1M2Rutina3", false);
                    editor3.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina4.
        checkBox4=findViewById(R.id.circle_check_box_4);

        final SharedPreferences pref4 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor4 = pref4.edit();
        if(pref4.contains("R1M2Rutina4")&&pref4.getBoolean("R1M2Rutina4", false))
        {
            checkBox4.setChecked(true);}
        else
        {
            checkBox4.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox4.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox4.isChecked()){

                    editor4.putBoolean("R1M2Rutina4", true);
                    editor4.apply();
                }
                else
                {
                    editor4.putBoolean("R1M2Rutina4", false);
                    editor4.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina5.
        checkBox5=findViewById(R.id.circle_check_box_5);

        final SharedPreferences pref5 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor5 = pref5.edit();
        if(pref5.contains("R1M2Rutina5")&&pref5.getBoolean("R1M2Rutina5", false))
        {
            checkBox5.setChecked(true);}
        else
        {
            checkBox5.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox5.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox5.isChecked()){

                    editor5.putBoolean("R1M2Rutina5", true);
                    editor5.apply();
                }
                else
                {
                    editor5.putBoolean("R1M2Rutina5", false);
                    editor5.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina6.
        checkBox6=findViewById(R.id.circle_check_box_6);

        final SharedPreferences pref6 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor6 = pref6.edit();
        if(pref6.contains("R1M2Rutina6")&&pref6.getBoolean("R1M2Rutina6", false))
        {
            checkBox6.setChecked(true);}
        else
        {
            checkBox6.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox6.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox6.isChecked()){

                    editor6.putBoolean("R1M2Rutina6", true);
                    editor6.apply();
                }
                else
                {
                    editor6.putBoolean("R1M2Rutina6", false);
                    editor6.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina7.
        checkBox7=findViewById(R.id.circle_check_box_7);

        final SharedPreferences pref7 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor7 = pref7.edit();
        if(pref7.contains("R1M2Rutina7")&&pref7.getBoolean("R1M2Rutina7", false))
        {
            checkBox7.setChecked(true);}
        else
        {
            checkBox7.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox7.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox7.isChecked()){

                    editor7.putBoolean("R1M2Rutina7", true);
                    editor7.apply();
                }
                else
                {
                    editor7.putBoolean("R1M2Rutina7", false);
                    editor7.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina8.
        checkBox8=findViewById(R.id.circle_check_box_8);

        final SharedPreferences pref8 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor8 = pref8.edit();
        if(pref8.contains("R1M2Rutina8")&&pref8.getBoolean("R1M2Rutina8", false))
        {
            checkBox8.setChecked(true);}
        else
        {
            checkBox8.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox8.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox8.isChecked()){

                    editor8.putBoolean("R1M2Rutina8", true);
                    editor8.apply();
                }
                else
                {
                    editor8.putBoolean("R1M2Rutina8", false);
                    editor8.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina9.
        checkBox9=findViewById(R.id.circle_check_box_9);

        final SharedPreferences pref9 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor9 = pref9.edit();
        if(pref9.contains("R1M2Rutina9")&&pref9.getBoolean("R1M2Rutina9", false))
        {
            checkBox9.setChecked(true);}
        else
        {
            checkBox9.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox9.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox9.isChecked()){

                    editor9.putBoolean("R1M2Rutina9", true);
                    editor9.apply();
                }
                else
                {
                    editor9.putBoolean("R1M2Rutina9", false);
                    editor9.apply();
                }
            }
        });

        // Same pattern, on key R1M2Rutina10, the last of the ten.
        checkBox10=findViewById(R.id.circle_check_box_10);

        final SharedPreferences pref10 = getSharedPreferences("spWords",0);
        final SharedPreferences.Editor editor10 = pref10.edit();
        if(pref10.contains("R1M2Rutina10")&&pref10.getBoolean("R1M2Rutina10", false))
        {
            checkBox10.setChecked(true);}
        else
        {
            checkBox10.setChecked(false);
        }
        //check the status of the checkBox while doing so, it will be stored in the prefs.
        checkBox10.setListener(new CircleCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(boolean isChecked) {
                if (checkBox10.isChecked()){

                    editor10.putBoolean("R1M2Rutina10", true);
                    editor10.apply();
                }
                else
                {
                    editor10.putBoolean("R1M2Rutina10", false);
                    editor10.apply();
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {


        // Any one of the three subscription flags picks the pro menu, and only when all three are
        // false does the standard menu load. Note that this test differs from the banner and
        // interstitial checks, which look at the monthly flag alone.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) == true || getSubscribeItemValueFromPref(SubsActivity.biyearlyId) == true  || getSubscribeItemValueFromPref(SubsActivity.yearlyId) == true) {
            getMenuInflater().inflate(R.menu.main_pro, menu);
        }
        else{
            getMenuInflater().inflate(R.menu.main, menu);
        }


        // Returning true is what makes the inflated menu appear.
        return true;
    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Sends plain text through the system chooser and consumes the event.
        if (id == R.id.action_share){
            Intent share_intent = new Intent(Intent.ACTION_SEND);
            share_intent.setType("text/plain");
            share_intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            Intent chooser = Intent.createChooser(share_intent, "Share with");
            startActivity(chooser);
            return true;
        }

        // This branch does not return, so control carries on past the later id checks. It ends at
        // the super call, whose result becomes this method's return value.
        if (id == R.id.action_versiongold){
                    Intent subsIntent = new Intent(this, SubsActivity.class);

                    this.startActivity(subsIntent);
        }


        // Opens the developer's store page through ACTION_VIEW. Like the gold item, it falls
        // through to the super call instead of returning true.
        if(id == R.id.otrasapps ){

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent);

        }



        // The up arrow finishes this activity, returning to whatever is below it on the back
        // stack, rather than building a parent intent.
        if (item.getItemId() == android.R.id.home){
            Log.i("ActionBar", "Atrás!");
            finish();
            return true;
        }

        // Items not handled above, and the two branches that fall through, get the framework's
        // default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v) {
        // In every case the routine activity is started before any ad check. Whether an
        // interstitial is tried depends only on the monthly flag. If it is true, the nested
        // biyearly and yearly checks have empty bodies and change nothing. If it is false, an ad
        // is tried even with yearly set to true.
        switch (v.getId()){
            case R.id.Button1:
                Intent i = new Intent(this, R1M2Activity.class);
                startActivity(i);
                // Example: monthly=false and yearly=true takes the else branch and calls
                // mostrarAnuncioInt. monthly=true takes the if branch, so no ad is shown whatever
                // the other two flags hold.
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    // mostrarAnuncioInt repeats the monthly check itself, so it also shows nothing
                    // for monthly subscribers when called from elsewhere.
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button2:
                Intent i2 = new Intent(this, R2M2Activity.class);
                startActivity(i2);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button3:
                Intent i3 = new Intent(this, R3M2Activity.class);
                startActivity(i3);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button4:
                Intent i4 = new Intent(this, R4M2Activity.class);
                startActivity(i4);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button5:
                Intent i5 = new Intent(this, R5M2Activity.class);
                startActivity(i5);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button6:
                Intent i6 = new Intent(this, R6M2Activity.class);
                startActivity(i6);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button7:
                Intent i7 = new Intent(this, R7M2Activity.class);
                // Button7 starts its routine with no subscription check and never tries an
                // interstitial.
                startActivity(i7);
                break;
            case R.id.Button8:
                Intent i8 = new Intent(this, R8M2Activity.class);
                startActivity(i8);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button9:
                Intent i9 = new Intent(this, R9M2Activity.class);
                startActivity(i9);
                if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                    if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){
                        if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                        }
                    }
                }else {
                    mostrarAnuncioInt();
                }
                break;
            case R.id.Button10:
                // Button10, like Button7, opens its routine without an interstitial attempt.
                Intent i10 = new Intent(this, R10M2Activity.class);
                startActivity(i10);
                break;
        }
    }


    /**
     * Shows the ready interstitial, if there is one, then clears the field and starts loading the
     * next. When no ad is ready nothing happens and no reload starts. So if the load from onCreate
     * failed, the field stays null and no ad is shown for the rest of this activity's life.
     */
    private void mostrarAnuncioInt() {
        if(!getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            if (mInterstitialAd != null) {
                mInterstitialAd.show(this);
                // Cleared right after show. Until the new load's onAdLoaded sets it again, later
                // taps find null and show nothing.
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





//Funcion ANUNCIOS BANNER FIJO

    @Override
    public void onPause() {
        if (adView != null) {
            // The banner is paused before the superclass call, so it stops its work while the
            // activity is still fully set up.
            adView.pause();
        }
        super.onPause();
    }
    /** Called when returning to the activity */
    @Override
    public void onResume() {
        // The superclass resumes first, and then the banner restarts its refresh.
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            // Destroying the AdView releases its resources; it is skipped when the banner was
            // never built.
            adView.destroy();
        }
        super.onDestroy();
    }
    /** Creates the banner ad view and loads an ad into it. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means that, if loadBanner ever runs again, the new banner
        // replaces the old one instead of stacking beside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();
        // The size has to be set before loadAd; an AdView without a size cannot load a request.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading is asynchronous and no AdListener is attached, so a failed banner load passes
        // silently.
        adView.loadAd(adRequest);
    }
    /** Calculates the adaptive banner ad size for an anchored banner on the bottom of the screen. */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // These metrics give the whole display's width in pixels, which is used only when the
        // container has no width yet.
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // A width of 0 means the container has not been laid out, or is GONE.
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full screen width so the banner is never sized from 0.
            adWidthPixels = widthPixels;
        }
        // Converts pixels to density-independent pixels, dropping the fraction. For example, 1080
        // px at density 2.75 gives 392.73, which the int cast turns into 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
