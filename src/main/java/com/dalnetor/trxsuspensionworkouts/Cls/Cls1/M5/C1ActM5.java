/*
 * Shows a workout screen of fifteen exercise rows, each with a title, animated GIF and a fixed
 * 40-second label, above a ten-second countdown that, when it runs out, plays a whistle, speaks a
 * cue, opens M1 and calls finishAffinity. The countdown state is shared through isPaused,
 * isCanceled and timeRemaining: start() clears the flags and builds a fresh timer from
 * timeRemaining, while the row, pause, share, menu, settings, close and back handlers set one or
 * both flags, and the timer cancels itself on its next tick. Tapping a row opens DetailActCls with
 * that exercise's title, description, GIF and video extras. The banner ad loads only after its
 * container is laid out, and the container is hidden when the monthly subscription flag in
 * PREF_FILE is true. Voice and whistle cues depend on the default-preference booleans "voz" and
 * "pito", both defaulting to true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.Cl1Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M5.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class C1ActM5 extends AppCompatActivity {
    /**
     * Name of the private preference file that holds the subscription flags. It is separate from
     * the default preferences used for the voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String TAG = "MyActivity";

    // Banner ID
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The banner is sized from this container's laid-out width, and the container's visibility
     * alone decides whether the banner is seen.
     */
    private FrameLayout adContainerView;
    /**
     * Created only inside loadBanner, which runs from a posted Runnable, so it stays null until
     * after onCreate returns; every lifecycle method checks for null for that reason.
     */
    private AdView adView;

    private TTSManager ttsManager = null;

    /**
     * Driven from the timer with progress = milliseconds left / 100, so a 10000 ms run starts at
     * 100 and falls toward 0; for example 7450 ms gives 74.
     */
    private ProgressBar progressBar;
    /**
     * Shows whole seconds left, while textView2 holds the start prompt until the first running
     * tick clears it.
     */
    private TextView textView;
    private TextView textView2;

    private SharedPreferences sharedPref;

    /**
     * Both flags are read by the timer callbacks. Either one being true makes onTick cancel the
     * timer and makes onFinish return without whistle, speech or navigation.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    /**
     * Milliseconds the next start() will run for. It starts at 10000, is lowered by each running
     * tick and is never reset in this class, so resuming continues from the last recorded tick
     * rather than from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Kept so start() can cancel the current timer before replacing it; without that, two timers
     * could update the same views and both reach onFinish.
     */
    private CountDownTimer countDownTimer;
    /**
     * Builds the screen in one pass: row views and their listeners first, then ad configuration
     * and the posted banner load, then the timer views, the TTS engine and the control buttons.
     * Nothing here starts the countdown; it begins only when the continue button calls start().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking portrait keeps a rotation from recreating the activity, which would otherwise
        // rebuild it with fresh fields and a new timer.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        this.setContentView(R.layout.activity_clase);

        ImageView imageCls =  findViewById(R.id.image);
        imageCls.setImageResource(R.drawable.clases_01);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.musculo_6);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases02);

        // The fifteen rows use the same resource key in every block below: label, GIF, seconds
        // label, layout and detail extras for row n all come from the same z key. Changing an
        // exercise means editing its entry in each of these blocks and the video string in its
        // click listener.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z01);

        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z07);

        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z15);

        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z19);

        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z22);

        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z32);

        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z83);

        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z41);

        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z42);

        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z43);

        TextView text11 = findViewById(R.id.text11);
        text11.setText(R.string.z44);

        TextView text12 = findViewById(R.id.text12);
        text12.setText(R.string.z48);

        TextView text13 = findViewById(R.id.text13);
        text13.setText(R.string.z49);

        TextView text14 = findViewById(R.id.text14);
        text14.setText(R.string.z52);

        TextView text15 = findViewById(R.id.text15);
        text15.setText(R.string.z53);

        // Glide loads each GIF from the matching Gifs string into its view, and Glide.with(this)
        // ties the requests to this activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z01).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z07).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z15).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z19).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z22).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z32).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z83).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z41).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z42).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z43).into(gif10);

        GifImageView gif11 = findViewById(R.id.gif11);
        Glide.with(this).load(Gifs.z44).into(gif11);

        GifImageView gif12 = findViewById(R.id.gif12);
        Glide.with(this).load(Gifs.z48).into(gif12);

        GifImageView gif13 = findViewById(R.id.gif13);
        Glide.with(this).load(Gifs.z49).into(gif13);

        GifImageView gif14 = findViewById(R.id.gif14);
        Glide.with(this).load(Gifs.z52).into(gif14);

        GifImageView gif15 = findViewById(R.id.gif15);
        Glide.with(this).load(Gifs.z53).into(gif15);

        // These labels are display text only; the countdown length comes from timeRemaining, not
        // from these values.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("40");
        TextView secs11 = findViewById(R.id.secs11);
        secs11.setText("40");
        TextView secs12 = findViewById(R.id.secs12);
        secs12.setText("40");
        TextView secs13 = findViewById(R.id.secs13);
        secs13.setText("40");
        TextView secs14 = findViewById(R.id.secs14);
        secs14.setText("40");
        TextView secs15 = findViewById(R.id.secs15);
        secs15.setText("40");

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = findViewById(R.id.layoutEjer15);

        // Each title, description and GIF is resolved once here and captured by the matching click
        // listener as an effectively final local. The description strings are shown only on the
        // detail screen, not in the rows.
        String titu01 = getString(R.string.z01);
        String des01 = getString(R.string.Desc_z01);
        String g01 = Gifs.z01;

        String titu02 = getString(R.string.z07);
        String des02 = getString(R.string.Desc_z07);
        String g02 = Gifs.z07;

        String titu03 = getString(R.string.z15);
        String des03 = getString(R.string.Desc_z15);
        String g03 = Gifs.z15;

        String titu04 = getString(R.string.z19);
        String des04 = getString(R.string.Desc_z19);
        String g04 = Gifs.z19;

        String titu05 = getString(R.string.z22);
        String des05 = getString(R.string.Desc_z22);
        String g05 = Gifs.z22;

        String titu06 = getString(R.string.z32);
        String des06 = getString(R.string.Desc_z32);
        String g06 = Gifs.z32;

        String titu07 = getString(R.string.z83);
        String des07 = getString(R.string.Desc_z83);
        String g07 = Gifs.z83;

        String titu08 = getString(R.string.z41);
        String des08 = getString(R.string.Desc_z41);
        String g08 = Gifs.z41;

        String titu09 = getString(R.string.z42);
        String des09 = getString(R.string.Desc_z42);
        String g09 = Gifs.z42;

        String titu10 = getString(R.string.z43);
        String des10 = getString(R.string.Desc_z43);
        String g10 = Gifs.z43;

        String titu11 = getString(R.string.z44);
        String des11 = getString(R.string.Desc_z44);
        String g11 = Gifs.z44;

        String titu12 = getString(R.string.z48);
        String des12 = getString(R.string.Desc_z48);
        String g12 = Gifs.z48;

        String titu13 = getString(R.string.z49);
        String des13 = getString(R.string.Desc_z49);
        String g13 = Gifs.z49;

        String titu14 = getString(R.string.z52);
        String des14 = getString(R.string.Desc_z52);
        String g14 = Gifs.z52;

        String titu15 = getString(R.string.z53);
        String des15 = getString(R.string.Desc_z53);
        String g15 = Gifs.z53;

        // Every row listener sets both flags before leaving, so a running countdown cancels itself
        // on its next tick instead of finishing while the detail screen is open. Because
        // isCanceled stays true, the countdown does not restart by itself on return; the continue
        // button must call start(), which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;

                // The extra keys titulo, desc, gif and video are the same in all fifteen row
                // listeners, so the detail screen receives the same shape of data for each row.
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "qcRAk5ydfu0");
                startActivity (i);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "HPfyY8XATxo");
                startActivity (i);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "SzlE8B9SV6U");
                startActivity (i);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "huQF5U68EGE");
                startActivity (i);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "8DfxDglAL5Y");
                startActivity (i);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "PCZJbQdYpsI");
                startActivity (i);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "gRpViqO-H6M");
                startActivity (i);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "dfI5p6mjDFo");
                startActivity (i);
            }
        });

        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu09);
                i.putExtra("desc", des09);
                i.putExtra("gif", g09);
                i.putExtra("video", "KM56YRZ-RJ8");
                startActivity (i);
            }
        });

        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu10);
                i.putExtra("desc", des10);
                i.putExtra("gif", g10);
                i.putExtra("video", "4h8Kr1iYGqs");
                startActivity (i);
            }
        });

        layoutEjer11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu11);
                i.putExtra("desc", des11);
                i.putExtra("gif", g11);
                i.putExtra("video", "47MsLuknI1w");
                startActivity (i);
            }
        });

        layoutEjer12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu12);
                i.putExtra("desc", des12);
                i.putExtra("gif", g12);
                i.putExtra("video", "8BLeDR1QCwc");
                startActivity (i);
            }
        });

        layoutEjer13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu13);
                i.putExtra("desc", des13);
                i.putExtra("gif", g13);
                i.putExtra("video", "P7nsub4t6AE");
                startActivity (i);
            }
        });

        layoutEjer14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu14);
                i.putExtra("desc", des14);
                i.putExtra("gif", g14);
                i.putExtra("video", "E0H8ps7zvb8");
                startActivity (i);
            }
        });

        // Last of the fifteen identical row handlers. Adding another exercise needs new view ids
        // in the layout as well as a matching block in each section above.
        layoutEjer15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(C1ActM5.this, DetailActCls.class);
                i.putExtra("titulo", titu15);
                i.putExtra("desc", des15);
                i.putExtra("gif", g15);
                i.putExtra("video", "aKRixbyS1wE");
                startActivity (i);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration is set here in onCreate, and loadBanner runs later from the
        // posted Runnable, so its ad request is built after this configuration is in place.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked, and an absent key reads as false, so the banner stays
        // visible unless that flag was stored as true. The banner is still created and loaded
        // below either way; only the container's visibility changes.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);

        }else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                // Runs after the container's layout pass, so getAdSize can read a
                                // non-zero width in most cases.
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees flips it, so the filled part shrinks from the opposite end
        // as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);

        textView2.setText(R.string.start);

        // init must run before any initQueue call. All spoken cues come from click handlers or
        // timer callbacks, which run only after onCreate has finished.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Setting isCanceled makes a still-running timer cancel on its next tick and makes
                // onFinish return early, so M1 is not opened after leaving for Cl1Act.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Cl1Act.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v){
                // Only isPaused is set here, which stops the timer the same way. Coming back from
                // the chooser leaves the countdown stopped until continue is tapped.
                isPaused = true;

                // A plain-text ACTION_SEND wrapped in a chooser, so the user picks which app
                // receives the share text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so creating it is
                // all that is needed here.
                DialogMenu dialogMenu = new DialogMenu(C1ActM5.this);

            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                isPaused = true;
                // The voice and whistle flags are read from sharedPref at each cue rather than
                // cached, so a change saved under those keys applies from the next cue.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Assigned after the listeners that use it are registered, but before any of them can
        // fire, since they run only on user clicks after onCreate returns.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap restarts the countdown from timeRemaining and speaks the start cue
                // again. A tap while the timer is running replaces it without losing the time
                // already counted down.
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when voz is on, and the flag set afterwards stops
                // the timer at its next tick, at most about 100 ms later.
                if(sharedPref.getBoolean("voz", true)){
                    String textToSpeak = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(textToSpeak);
                }

                isPaused = true;
            }

        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both flags, cancels any earlier timer, then runs a new one for timeRemaining with 100
     * ms ticks. For example, after a pause at 6230 ms, the new timer shows 6 and a bar value of 62
     * on its first tick. The start cue is queued after the timer starts, so speech and countdown
     * run together.
     */
    private void start() {
        isPaused = false; // Reset the isPaused flag
        isCanceled = false; // Reset the isCanceled flag

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The 100 ms interval matches the progress scale: one bar unit per tick, and 100 units for
        // the full ten seconds.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Apart from start() replacing an earlier timer, the timer is only cancelled from
                // here, on the first tick after a flag is set.
                // timeRemaining keeps the last value reached, which is what start() resumes from.
                if (!isPaused && !isCanceled) {
                    // Integer division floors the seconds: 9950 ms shows 9 and 950 ms shows 0, so
                    // the final second is displayed as 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // The cast cannot overflow because timeRemaining never exceeds 10000, which
                    // keeps the value at or below 100.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);

                    timeRemaining = millisUntilFinished; // Update the remaining time
                } else {
                    cancel(); // Cancel the countdown if isPaused or isCanceled is set to true
                }
            }

            @Override
            public void onFinish() {
                // Covers a flag set after the last tick: without this return, the whistle, speech
                // and navigation would still happen after a pause or cancel.
                if (isPaused || isCanceled) {
                    return;
                }
                // Sonido al final.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                // Texto a la voz.
                if (sharedPref.getBoolean("voz", true)) {
                    // Speaks the z01 string, the same resource used as the first exercise row's
                    // title.
                    String textToSpeak = getResources().getString(R.string.z01);

                    ttsManager.initQueue(textToSpeak);
                }

                progressBar.setProgress(0);

                // overridePendingTransition(0, 0) removes the switch animation, and finishAffinity
                // then closes this activity together with the ones beneath it that share its
                // affinity.
                Intent i = new Intent(C1ActM5.this, M1.class);
                startActivity(i);

                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // On start voz.
        if (sharedPref.getBoolean("voz", true)) {
            String textToSpeak = getResources().getString(R.string.start2);

            ttsManager.initQueue(textToSpeak);
        }
    }

    /**
     * Behaves like the close button: cancel the countdown, finish, then open Cl1Act.
     */
    @Override
    public void onBackPressed(){
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Cl1Act.class));
    }

    /**
     * Banner.
     */

    /**
     * Called when leaving the activity.
     */
    @Override
    public void onPause() {
        // The countdown is not paused here; only the click handlers and onDestroy set its flags.
        // The null check covers a pause before the posted banner load has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Same null case as in onPause: resuming before loadBanner has run leaves adView null.
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Marking the countdown canceled makes a timer that is still running stop at its next
        // tick, and makes onFinish return without opening M1.
        isCanceled = true;
        super.onDestroy();
    }

    /** Loads a banner ad. */
    private void loadBanner() {
        // A new AdView is made on each call, and removeAllViews clears any earlier child first, so
        // repeated calls do not stack banners in the container.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is added, from the container's current width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.

        adView.loadAd(adRequest);
    }

    /** Determine the screen width (less decorations) to use for the ad width. */
    private AdSize getAdSize() {
        // Converts the usable pixel width to density-independent units for the adaptive banner.
        // For example, 1080 px at density 3.0 gives 360, passed to the anchored adaptive size for
        // the current orientation.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The cast truncates, so 1079 px at density 3.0 gives 359 rather than 359.67.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Subs
     * Recuperar información de suscripciones almacenadas.
     */

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is MODE_PRIVATE. The application context is used, so the same file is read
        // whichever screen calls this.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * A new editor is returned on each call, so each save below commits a single key.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    public boolean getSubscribeItemValueFromPref(String key) {
        // A missing key reads as false, so a device with no stored flag is treated as
        // unsubscribed: ads are shown and the Pro button stays visible.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    // Menu
    public class DialogMenu {

        /**
         * All the dialog's work happens in this constructor: it builds the view, wires the three
         * buttons and shows the dialog before returning.
         */
        DialogMenu(Context context) {

            final Dialog dialog = new Dialog(context);
            // The no-title feature is requested before setContentView, because Android only
            // accepts window features before content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);

            // The transparent window background lets the dialog layout's own shape and margins
            // show instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    dialog.dismiss();
                }
            });

            // Only the monthly flag hides the Pro button; the other two subscription checks change
            // nothing.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                // nada.
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                // nada.
            }

            // The listener is attached even when the button is hidden; a hidden button cannot be
            // tapped, so it has no effect then.
            buttonPro.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    // The developer listing is opened as an ACTION_VIEW on a web address, so
                    // whichever installed app handles that address shows it.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            // The dialog is cancelable, so back or an outside tap also dismisses it, not only
            // buttonCerrar.
            dialog.show();
        }
    }
}
