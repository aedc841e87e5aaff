/*
 * Shows one workout day as fifteen tappable exercise rows, each with a name, an animated preview
 * and a fixed "40" label, then runs a ten-second lead-in countdown before opening MainActivity1.
 * The countdown state is timeRemaining plus the isPaused and isCanceled flags. start builds a
 * timer from timeRemaining, and each tick saves the new remaining time unless a flag is set. Every
 * navigation button and onDestroy sets a flag, so the timer stops itself on its next tick. Spoken
 * cues and the whistle depend on the "voz" and "pito" keys in the default preferences, while
 * subscription flags come from a separate preference file and decide whether the banner container
 * and the upgrade button are shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases.SoundPool;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Clase6ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_5.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel1Entreno5 extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    /**
     * Named preference file holding the subscription flags. It is separate from the default
     * preferences read for the voice and whistle switches, so the two sets of keys never mix.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE. Each call looks the file up again through the application
     * context instead of caching it.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    /**
     * Returns a fresh editor on each call, so a put and its commit must be chained on the same
     * returned object, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // retrieve boolean
    public boolean getSubscribeItemValueFromPref(String itemKey){
        // The default of false means a key that was never written counts as not subscribed, so the
        // ads stay visible.
        return getPreferenceObject().getBoolean(itemKey, false);
    }

    // save boolean.
    public void saveSubscribeItemValueToPref(String key, boolean value){
        // commit writes synchronously on the calling thread, and its success result is discarded
        // here.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    /**
     * Parent frame the banner is placed into. Its laid-out width sets the ad width in getAdSize.
     */
    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted Runnable, which is why onPause, onResume
     * and onDestroy check it before use.
     */
    private AdView adView;
    // Banner ad unit ID. Replace with your own banner ad unit ID.
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Views updated by each running tick: textView shows whole seconds left, and textView2 shows
     * the start prompt until the first running tick clears it.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * isPaused and isCanceled are read inside the timer's onTick. Either one being true stops the
     * countdown there.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Only one timer reference is kept. start cancels the previous timer before replacing it here.
     */
    private CountDownTimer countDownTimer;
    /**
     * Each running tick overwrites this, so after a pause at 6.3 s the next start resumes from
     * about 6300 ms rather than 10000. Nothing in this class sets it back to 10000 once it has
     * changed.
     */
    private long timeRemaining = 10000; // Tiempo inicial restante en milisegundos

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait before the layout is inflated.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        ImageView image = (ImageView)findViewById(R.id.image);
        int resId = R.drawable.clases_b_06;
        // Header image for this day.
        image.setImageResource(resId);
        TextView titulo = (TextView) findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_01);
        TextView text01 = (TextView)findViewById(R.id.text01);
        // Rows are filled in a fixed exercise order: trx_11, trx_15, trx_02, trx_01, then trx_03
        // to trx_10 and trx_12 to trx_14. The GIF loads and the detail extras below follow the
        // same order, so changing one list means changing all three, or a row would show one
        // exercise and open another.
        text01.setText(R.string.trx_11);
        TextView text02 = (TextView)findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = (TextView)findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = (TextView)findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = (TextView)findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = (TextView)findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = (TextView)findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = (TextView)findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09 = (TextView)findViewById(R.id.text09);
        text09.setText(R.string.trx_07);
        TextView text10 = (TextView)findViewById(R.id.text10);
        text10.setText(R.string.trx_08);
        TextView text11 = (TextView)findViewById(R.id.text11);
        text11.setText(R.string.trx_09);
        TextView text12 = (TextView)findViewById(R.id.text12);
        text12.setText(R.string.trx_10);
        TextView text13 = (TextView)findViewById(R.id.text13);
        text13.setText(R.string.trx_12);
        TextView text14 = (TextView)findViewById(R.id.text14);
        text14.setText(R.string.trx_13);
        TextView text15 = (TextView)findViewById(R.id.text15);
        text15.setText(R.string.trx_14);

        //Gif
        GifImageView gif01 = (GifImageView) findViewById(R.id.gif01);
        // Glide loads each preview from the matching Gifs constant into its GifImageView.
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = (GifImageView) findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = (GifImageView) findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = (GifImageView) findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = (GifImageView) findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = (GifImageView) findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = (GifImageView) findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = (GifImageView) findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gif08);
        GifImageView gif09 = (GifImageView) findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.trx_07).into(gif09);
        GifImageView gif10 = (GifImageView) findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.trx_08).into(gif10);
        GifImageView gif11 = (GifImageView) findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.trx_09).into(gif11);
        GifImageView gif12 = (GifImageView) findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.trx_10).into(gif12);
        GifImageView gif13 = (GifImageView) findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.trx_12).into(gif13);
        GifImageView gif14 = (GifImageView) findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.trx_13).into(gif14);
        GifImageView gif15 = (GifImageView) findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.trx_14).into(gif15);

        //Reps
        TextView reps1 = (TextView)findViewById(R.id.secs01);
        // The "40" labels are display text only. Nothing in this class reads them, and the lead-in
        // countdown does not use them.
        reps1.setText("40");
        TextView reps2 = (TextView)findViewById(R.id.secs02);
        reps2.setText("40");
        TextView reps3 = (TextView)findViewById(R.id.secs03);
        reps3.setText("40");
        TextView reps4 = (TextView)findViewById(R.id.secs04);
        reps4.setText("40");
        TextView reps5 = (TextView)findViewById(R.id.secs05);
        reps5.setText("40");
        TextView reps6 = (TextView)findViewById(R.id.secs06);
        reps6.setText("40");
        TextView reps7 = (TextView)findViewById(R.id.secs07);
        reps7.setText("40");
        TextView reps8 = (TextView)findViewById(R.id.secs08);
        reps8.setText("40");
        TextView reps9 = (TextView)findViewById(R.id.secs09);
        reps9.setText("40");
        TextView reps10 = (TextView)findViewById(R.id.secs10);
        reps10.setText("40");
        TextView reps11 = (TextView)findViewById(R.id.secs11);
        reps11.setText("40");
        TextView reps12 = (TextView)findViewById(R.id.secs12);
        reps12.setText("40");
        TextView reps13 = (TextView)findViewById(R.id.secs13);
        reps13.setText("40");
        TextView reps14 = (TextView)findViewById(R.id.secs14);
        reps14.setText("40");
        TextView reps15 = (TextView)findViewById(R.id.secs15);
        reps15.setText("40");

        // Row containers made clickable below. Row N opens the detail screen for the exercise
        // named in text row N.
        LinearLayout layoutEjer01 = (LinearLayout)findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout)findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout)findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout)findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout)findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout)findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout)findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout)findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = (LinearLayout)findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = (LinearLayout)findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = (LinearLayout)findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = (LinearLayout)findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = (LinearLayout)findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = (LinearLayout)findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = (LinearLayout)findViewById(R.id.layoutEjer15);

        //Videos
        final String titu01 = getString(R.string.trx_11);
        // Title and description both come from the same exercise-name resource, so the detail
        // screen receives the name twice.
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;
        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;
        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;
        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;
        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;
        final String titu09 = getString(R.string.trx_07);
        final String des09 = getString(R.string.trx_07);
        final String g09 = Gifs.trx_07;
        final String titu10 = getString(R.string.trx_08);
        final String des10 = getString(R.string.trx_08);
        final String g10 = Gifs.trx_08;
        final String titu11 = getString(R.string.trx_09);
        final String des11 = getString(R.string.trx_09);
        final String g11 = Gifs.trx_09;
        final String titu12 = getString(R.string.trx_10);
        final String des12 = getString(R.string.trx_10);
        final String g12 = Gifs.trx_10;
        final String titu13 = getString(R.string.trx_12);
        final String des13 = getString(R.string.trx_12);
        final String g13 = Gifs.trx_12;
        final String titu14 = getString(R.string.trx_13);
        final String des14 = getString(R.string.trx_13);
        final String g14 = Gifs.trx_13;
        final String titu15 = getString(R.string.trx_14);
        final String des15 = getString(R.string.trx_14);
        final String g15 = Gifs.trx_14;

        //Ir a gif/detail/
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every row listener sets both flags before leaving. The countdown then stops on
                // its next tick and onFinish will not launch the player. Coming back shows the
                // frozen time until continuar is tapped again.
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu01);
                myIntent.putExtra("desc", des01);
                myIntent.putExtra("gif", g01);
                // Each row sends its own fixed "video" string along with title, description and
                // GIF. These four extra keys are what DetailActCls receives.
                myIntent.putExtra("video","Fk57kheTfgQ");
                startActivity(myIntent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu02);
                myIntent.putExtra("desc", des02);
                myIntent.putExtra("gif", g02);
                myIntent.putExtra("video","1vX7DHlMyOo");
                startActivity(myIntent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu03);
                myIntent.putExtra("desc", des03);
                myIntent.putExtra("gif", g03);
                myIntent.putExtra("video","S8EtXsz4uhk");
                startActivity(myIntent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu04);
                myIntent.putExtra("desc", des04);
                myIntent.putExtra("gif", g04);
                myIntent.putExtra("video","zo6UENcKIsg");
                startActivity(myIntent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu05);
                myIntent.putExtra("desc", des05);
                myIntent.putExtra("gif", g05);
                myIntent.putExtra("video","71elshiqis0");
                startActivity(myIntent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu06);
                myIntent.putExtra("desc", des06);
                myIntent.putExtra("gif", g06);
                myIntent.putExtra("video","YydaGr2-88o");
                startActivity(myIntent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu07);
                myIntent.putExtra("desc", des07);
                myIntent.putExtra("gif", g07);
                myIntent.putExtra("video","Le_HtGd7_SU");
                startActivity(myIntent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu08);
                myIntent.putExtra("desc", des08);
                myIntent.putExtra("gif", g08);
                myIntent.putExtra("video","k7OD8v9VTC8");
                startActivity(myIntent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu09);
                myIntent.putExtra("desc", des09);
                myIntent.putExtra("gif", g09);
                myIntent.putExtra("video","s-ImSgX1Fl4");
                startActivity(myIntent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu10);
                myIntent.putExtra("desc", des10);
                myIntent.putExtra("gif", g10);
                myIntent.putExtra("video","puC1GZkIyxA");
                startActivity(myIntent);
            }
        });
        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu11);
                myIntent.putExtra("desc", des11);
                myIntent.putExtra("gif", g11);
                myIntent.putExtra("video","YzOvnvRDBLQ");
                startActivity(myIntent);
            }
        });
        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu12);
                myIntent.putExtra("desc", des12);
                myIntent.putExtra("gif", g12);
                myIntent.putExtra("video","X4llxIUyG6s");
                startActivity(myIntent);
            }
        });
        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu13);
                myIntent.putExtra("desc", des13);
                myIntent.putExtra("gif", g13);
                myIntent.putExtra("video","0ClPx1LCoBg");
                startActivity(myIntent);
            }
        });
        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu14);
                myIntent.putExtra("desc", des14);
                myIntent.putExtra("gif", g14);
                myIntent.putExtra("video","q9oUsnOHtME");
                startActivity(myIntent);
            }
        });
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent myIntent;
                myIntent = new Intent(Clase6Nivel1Entreno5.this, DetailActCls.class);
                myIntent.putExtra("titulo", titu15);
                myIntent.putExtra("desc", des15);
                myIntent.putExtra("gif", g15);
                myIntent.putExtra("video","fb1c0VB7pAc");
                startActivity(myIntent);
            }
        });

        ///////////AD////////////////

        // Initialize the Google Mobile Ads SDK.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits for initialization, and the banner
        // load posted below may run before it completes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Set your test devices. Check your logcat output for the hashed device ID to
        // get test ads on a physical device.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Hide ads if already subscribed
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
            // Only the monthly key is checked here; the biyearly and yearly keys do not change
            // this visibility. The Runnable posted next runs in either branch, so a banner is
            // still built inside a hidden container.
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post defers loadBanner until the container has been laid out, so getWidth returns its
        // real width instead of 0.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The half-turn rotation anchors the filled part at the opposite end, so as tick values
        // fall from 100 to 0 the bar shrinks toward that side.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // The start prompt remains until the first running tick clears textView2.
        textView2.setText(R.string.start);

        /////TTSManager/////
        ttsManager = new TTSManager();
        // Speech helper used by every initQueue call in this class. It is initialized with this
        // activity before any button can trigger speech.
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel flag is set before finish so a running timer stops on its next tick.
                // The level list is then started as a new activity rather than reached through the
                // back stack.
                isCanceled = true;
                finish();
                Intent myIntent = new Intent(getApplicationContext(), Clase6ActivityNivel_1.class);
                startActivity(myIntent);
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pauses, without cancelling. The countdown halts at its next tick, and
                // continuar resumes it from timeRemaining.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        //////Dialog Menu/////
        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // is not kept.
                new DialogMenu(Clase6Nivel1Entreno5.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Pauses before opening UserSettingsActivity. The "voz" and "pito" values are read
                // from sharedPref each time a cue fires, so changes made there apply once the
                // countdown is resumed.
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });

        //////SharedPref voz/////
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap goes through start, which resumes from timeRemaining and speaks the
                // start cue again.
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is queued before the flag is set. The timer itself stops only at
                // its next tick.
                boolean enabled = sharedPref.getBoolean("voz", true);
                if(enabled){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent. This class does not override it, so the
        // inherited handling applies.
        onNewIntent(getIntent());
    }

    /**
     * Runs the countdown from whatever is left in timeRemaining, so a paused countdown resumes
     * rather than restarting at 10 seconds. A new timer object is built on every call.
     */
    private void start() {
        // Both flags are cleared first, so a timer stopped by a pause, a share, a menu or a detail
        // visit can run again.
        isPaused = false;
        isCanceled = false;

        // Continúa desde el tiempo restante
        long totalTimeMillis = timeRemaining;

        // Crea el CountDownTimer con el tiempo total calculado y un intervalo de 100 milisegundos (0.1 segundos)
        if (countDownTimer != null) {
            // Cancelling the old timer keeps two timers from ticking at once. A tap on continuar
            // during a running countdown therefore restarts from the last saved tick.
            countDownTimer.cancel();
        }
        // The 100 ms interval gives ten ticks a second. Started from 10000 ms, ticks report
        // roughly 9900, 9800 and so on.
        countDownTimer = new CountDownTimer(totalTimeMillis, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are checked here, once per 100 ms tick, so a pause can take
                // up to about 100 ms to stop the countdown. timeRemaining then keeps the value
                // from the last tick that ran.
                if (!isPaused && !isCanceled) {
                    // Convierte los milisegundos restantes a segundos
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    // Clears the start prompt once counting is visible. On the same tick, the
                    // seconds text uses integer division, so 6300 ms shows "6". Progress is millis
                    // divided by 100, so 10000 ms maps to 100 and 6300 ms to 63.
                    textView2.setText("");

                    // Calcula el progreso como un valor entre 0 y 100
                    int progress = (int) (millisUntilFinished / 100);

                    // Actualiza el ProgressBar
                    progressBar.setProgress(progress);

                    // Guarda el tiempo restante en milisegundos
                    timeRemaining = millisUntilFinished;
                } else {
                    // Calling cancel inside onTick ends this timer. timeRemaining keeps the value
                    // written on the last running tick.
                    cancel(); // Detiene el CountDownTimer si el usuario pausa o cancela
                }
            }

            @Override
            public void onFinish() {
                // A flag set after the last tick would otherwise still let the finish cues play
                // and the player launch. Returning here prevents both.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays when "pito" is true or unset.
                boolean enabled = sharedPref.getBoolean("pito", true);
                if(enabled){
                    SoundPool.playWhistle(getApplicationContext());
                }
                boolean enabled2 = sharedPref.getBoolean("voz", true);
                if(enabled2){
                    // Speaks trx_11, the first row's exercise name, as the lead-in ends.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                // Empties the bar before leaving.
                progressBar.setProgress(0);

                Intent myIntent = new Intent(Clase6Nivel1Entreno5.this, MainActivity1.class);
                startActivity(myIntent);

                // Passing 0 and 0 removes the transition animation into the player.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity and the ones below it with the same
                // affinity, so going back from MainActivity1 does not land on this lead-in.
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer starts, on every call, including resumes.
        boolean enabled = sharedPref.getBoolean("voz", true);
        if(enabled){
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }


    @Override
    public void onBackPressed() {
        // super is not called here. Instead the flag stops the timer, this screen closes, and the
        // level list is started as a new activity.
        isCanceled = true;
        finish();
        Intent myIntent = new Intent(this, Clase6ActivityNivel_1.class);
        startActivity(myIntent);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null if the posted banner load has not run yet.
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
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        // The flag makes any pending tick cancel the timer and keeps onFinish from launching the
        // player after destruction.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Each call builds a new AdView. removeAllViews drops any earlier one from the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Converts the available width from pixels to dp, which the adaptive banner API expects.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // A width of 0 means the container has not been laid out yet. In that case the full screen
        // width is used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // With 1080 px at density 2.75, 1080 / 2.75 = 392.7, truncated to 392 dp.
        int adWidth = (int) (adWidthPixels / density);
        // Picks an anchored adaptive banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    //////Dialog Menu/////
    public class DialogMenu {
        /**
         * Builds, wires and shows the dialog within the constructor. Preference reads and
         * startActivity calls go through the enclosing activity.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // The no-title feature has to be requested before setContentView.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside also dismisses it.
            dialog.setCancelable(true);
            // A transparent window background lets only the layout's own drawing show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
                // The upgrade button is hidden only for the monthly key. The biyearly and yearly
                // branches leave it visible.
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ){
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId) ){
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens SubsActivity without dismissing the dialog, so the dialog is still
                    // there on return.
                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW hands the store page link to whichever installed app handles it.
                    Intent i2 = new Intent(Intent.ACTION_VIEW);
                    i2.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i2);
                }
            });
            // show is called last, after every listener is attached.
            dialog.show();
        }
    }
}
