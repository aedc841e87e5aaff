/*
 * Runs a workout preview screen that lists ten suspension exercises, each with a label, an
 * animated GIF loaded through Glide and a 35-second duration, then counts down ten seconds before
 * handing off to the first exercise screen. onCreate fills the views, wires every button and loads
 * a banner unless a stored subscription flag is set. The continue button calls start(), which
 * builds a countdown from timeRemaining and reports each tick to the text views and progress bar.
 * The shared isPaused and isCanceled flags let any click handler or lifecycle callback stop that
 * countdown, and a later start() resumes from the last stored timeRemaining.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Clase4ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_1.Entreno_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase4Nivel1Entreno2 extends AppCompatActivity {
    /**
     * Name of the private preferences file holding subscription flags; voice and whistle settings
     * are read from the default preferences instead.
     */
    public static final String PREF_FILE= "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView,textView2;
    private TTSManager ttsManager = null;
    private SharedPreferences sharedPref;
    /**
     * Flags read on every timer tick.
     */
    private boolean isPaused = false;
    /**
     * Set by the close and back paths, by onDestroy and by the exercise rows; the pause, share,
     * menu and edit buttons set only isPaused. start() clears both flags, and either one makes
     * onTick cancel the timer and onFinish skip the hand-off.
     */
    private boolean isCanceled = false;
    /**
     * Holds the running countdown so start() can cancel it before creating a new one; otherwise
     * two timers would write to the same views.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the pre-workout countdown, starting at 10000 (ten seconds). onTick
     * overwrites it on every unpaused tick, so a resumed countdown continues from the last saved
     * value rather than from ten seconds.
     */
    private long timeRemaining=10000;

    /**
     * Opens PREF_FILE in private mode (0) on each call; nothing is cached in a field.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }
    /**
     * Returns an editor on the same private file as getPreferenceObject, so flags written here are
     * the ones read back by getSubscribeItemValueFromPref.
     */
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref= getApplicationContext().getSharedPreferences(PREF_FILE,0);
        return pref.edit();
    }
    /**
     * Looks up a subscription flag by its item code; a code never saved reads as false, so ads and
     * the upgrade button stay shown by default.
     */
    public boolean getSubscribeItemValueFromPref(String itemCode){
        return getPreferenceObject().getBoolean(itemCode,false);
    }
    public void saveSubscribeItemValueToPref(String itemCode,boolean value){
        // commit() writes to disk synchronously on the calling thread, so the flag is stored
        // before the method returns.
        getPreferenceEditObject().putBoolean(itemCode,value).commit();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locking to portrait keeps the activity from being recreated on rotation, which would
        // rebuild the countdown state from its initial ten seconds.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image=findViewById(R.id.image);

        image.setImageResource(R.drawable.clases_b_04);

        TextView title=findViewById(R.id.titulo);
        title.setText(R.string.dia3);


        TextView desc=findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_02);

        TextView text01=findViewById(R.id.text01);
        text01.setText(R.string.trx_16);

        TextView text02=findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        TextView text03=findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        TextView text04=findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        TextView text05=findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        TextView text06=findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        TextView text07=findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08=findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        TextView text09=findViewById(R.id.text09);
        text09.setText(R.string.trx_07);

        TextView text10=findViewById(R.id.text10);
        text10.setText(R.string.trx_08);




        // Each of the ten GIF views gets its animation from Glide using the matching Gifs entry,
        // in the same order as the exercise labels above.
        GifImageView gif01=findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_16)
                .into(gif01);

        GifImageView gif02=findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        GifImageView gif03=findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        GifImageView gif04=findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        GifImageView gif05=findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        GifImageView gif06=findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        GifImageView gif07=findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);
        GifImageView gif08=findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);
        GifImageView gif09=findViewById(R.id.gif09);
        Glide.with(this)
                .load(Gifs.trx_07)
                .into(gif09);
        GifImageView gif10=findViewById(R.id.gif10);
        Glide.with(this)
                .load(Gifs.trx_08)
                .into(gif10);


        // Every one of the ten exercises shows the same fixed duration of 35 seconds; the value is
        // set as text and not read back anywhere in this class.
        TextView secs01=findViewById(R.id.secs01);
        secs01.setText("35");

        TextView secs02=findViewById(R.id.secs02);
        secs02.setText("35");

        TextView secs03=findViewById(R.id.secs03);
        secs03.setText("35");

        TextView secs04=findViewById(R.id.secs04);
        secs04.setText("35");

        TextView secs05=findViewById(R.id.secs05);
        secs05.setText("35");

        TextView secs06=findViewById(R.id.secs06);
        secs06.setText("35");

        TextView secs07=findViewById(R.id.secs07);
        secs07.setText("35");

        TextView secs08=findViewById(R.id.secs08);
        secs08.setText("35");

        TextView secs09=findViewById(R.id.secs09);
        secs09.setText("35");

        TextView secs10=findViewById(R.id.secs10);
        secs10.setText("35");


        // The layout has fifteen exercise rows; rows 1 to 10 are filled and clickable, and rows 11
        // to 15 are hidden further down.
        final LinearLayout layoutEjer01=this.findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02=this.findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03=this.findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04=this.findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05=this.findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06=this.findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07=this.findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08=this.findViewById(R.id.layoutEjer08);
        final LinearLayout layoutEjer09=this.findViewById(R.id.layoutEjer09);
        final LinearLayout layoutEjer10=this.findViewById(R.id.layoutEjer10);
        final LinearLayout layoutEjer11=this.findViewById(R.id.layoutEjer11);
        final LinearLayout layoutEjer12=this.findViewById(R.id.layoutEjer12);
        final LinearLayout layoutEjer13=this.findViewById(R.id.layoutEjer13);
        final LinearLayout layoutEjer14=this.findViewById(R.id.layoutEjer14);
        final LinearLayout layoutEjer15=this.findViewById(R.id.layoutEjer15);

        // Title, description and GIF key for each row are captured as final locals so the
        // anonymous click listeners below can read them.
        final String titu01=getString(R.string.trx_16);
        final String des01=getString(R.string.trx_16);
        final String  g01=Gifs.trx_16;

        final String titu02=getString(R.string.trx_15);
        final String des02=getString(R.string.trx_15);
        final String  g02=Gifs.trx_15;

        final String titu03=getString(R.string.trx_02);
        final String des03=getString(R.string.trx_02);
        final String  g03=Gifs.trx_02;

        final String titu04=getString(R.string.trx_01);
        final String des04=getString(R.string.trx_01);
        final String  g04=Gifs.trx_01;


        final String titu05=getString(R.string.trx_03);
        final String des05=getString(R.string.trx_03);
        final String  g05=Gifs.trx_03;

        final String titu06=getString(R.string.trx_04);
        final String des06=getString(R.string.trx_04);
        final String  g06=Gifs.trx_04;

        final String titu07 = getString(R.string.trx_05);
        final String des07=getString(R.string.trx_05);
        final String  g07=Gifs.trx_05;

        final String titu08 = getString(R.string.trx_06);
        final String des08=getString(R.string.trx_06);
        final String  g08=Gifs.trx_06;

        final String titu09 = getString(R.string.trx_07);
        final String des09=getString(R.string.trx_07);
        final String  g09=Gifs.trx_07;

        final String titu10 = getString(R.string.trx_08);
        final String des10=getString(R.string.trx_08);
        final String  g10=Gifs.trx_08;





        // Each row listener stops the countdown by setting both flags before opening the detail
        // screen with that row's title, description, GIF key and video id; the countdown then
        // stops on its next tick and waits for continue.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","1KuN8DEI60E");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif",g09);
                intent.putExtra("video","s-ImSgX1Fl4");
                startActivity(intent);
            }
        });
        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif",g10);
                intent.putExtra("video","puC1GZkIyxA");
                startActivity(intent);
            }
        });

        // Rows 11 to 15 have no content in this workout, so GONE removes them from the layout
        // entirely instead of leaving empty space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        //block banner
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The initialization callback is empty, so nothing waits for it; the banner is requested
        // later regardless of when initialization completes.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // setRequestConfiguration applies to every ad request made through the Mobile Ads SDK in
        // this process, not only to this screen's banner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        //stop display ads
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);

        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }


        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the progress bar by 180 degrees makes it drain from the opposite side as
        // progress values fall during the countdown.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);


        // The TTS manager is created once per activity and reused by the pause button, start() and
        // onFinish for every spoken phrase.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView close=findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Setting isCanceled before finish() keeps a running countdown from reaching
                // onFinish and launching the next exercise after the user has left.
                isCanceled=true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_1.class));
            }
        });


        ImageView share=findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only isPaused is set, so the countdown stops on its next tick while the chooser
                // is open and resumes from timeRemaining when continue is pressed.
                isPaused = true;
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(share, "Share with"));
            }
        });

        ImageView menu=findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog right away; no reference to
                // it is kept here.
                new DialogMenu(Clase4Nivel1Entreno2.this);

            }
        });



        ImageView edit=findViewById(R.id.buttonEditar);
        edit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // Opens the settings screen with the countdown paused; settings changed there are
                // read from the default preferences the next time a voz or pito check runs.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default shared preferences, read for the voz (spoken cues) and pito (whistle) keys, each
        // defaulting to true when absent.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView cont=findViewById(R.id.continuar);
        cont.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Acts as both start and resume: start() always rebuilds the timer from
                // timeRemaining, so pressing it while running restarts from the latest saved
                // value.
                start();
            }
        });

        ImageView pause=findViewById(R.id.pausa);
        pause.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The pause announcement is queued before the flag is set; the timer itself only
                // stops when onTick next sees isPaused, up to 100 ms later.
                if (sharedPref.getBoolean("voz",true)) {
                    String toSpeak = getResources().getString(R.string.sn_pause);

                    ttsManager.initQueue(toSpeak);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    private void start() {

        // Clearing both flags first is required, because the new timer's onTick cancels itself
        // immediately if either is still set.
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms from the saved remaining time, so on a first run it counts down from
        // 10000 ms and on a resume from whatever value the last unpaused tick stored.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division drops the fraction, so 9950 ms shows "9" and 3456 ms shows
                    // "3"; the first tick after a fresh start therefore displays 9, not 10.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Progress is in tenths of a second, so 10000 ms gives 100 and 3456 ms gives
                    // 34; the bar's maximum in the layout is expected to match the starting value.
                    int progress= (int) (millisUntilFinished/100);
                    progressBar.setProgress(progress);
                    // Stored only on unpaused ticks, so after a pause timeRemaining holds the
                    // value from the last tick before the flag was seen.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancelling from inside the tick stops this timer instance; a later start()
                    // replaces it with a new one rather than resuming it.
                    cancel();
                }

            }
            public void onFinish() {
                // A paused or cancelled countdown must not launch the next screen, so the whistle,
                // announcement and navigation all sit behind this check.
                if (isPaused || isCanceled) {
                    return;
                }

                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Announces the first exercise's name, matching the first row of the list,
                    // just before its screen opens.
                    String toSpeak = getResources().getString(R.string.trx_16);
                    ttsManager.initQueue(toSpeak);

                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase4Nivel1Entreno2.this, MainActivity1.class);
                startActivity(intent);
                // Passing 0 for both animations makes the switch to the exercise screen instant.
                overridePendingTransition(0, 0);
                // finishAffinity closes this activity together with the activities below it in the
                // same task, so back from the exercise screen does not return to this preview.
                finishAffinity();
            }
        }.start();
        // Runs on every call to start(), so the start phrase is spoken on each resume as well as
        // on the first run.
        if (sharedPref.getBoolean("voz",true)) {
            String toSpeak = getResources().getString(R.string.start2);

            ttsManager.initQueue(toSpeak);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the countdown, finishes this screen and
        // opens the level list activity instead of returning to the previous one.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_1.class));
    }
    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs after layout, so every lifecycle hook
        // checks it before use.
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
        // Marks the countdown as cancelled so a timer still ticking after destruction stops on its
        // next tick and never reaches the navigation in onFinish.
        isCanceled = true;
        super.onDestroy();
    }
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Ad unit id passed to every AdView created by loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";

    /**
     * Runs once from the runnable posted in onCreate, after the container has been laid out, so
     * getAdSize can read a real width.
     */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first means a repeated load replaces the old banner instead of
        // stacking a second AdView beside it.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, since the adaptive size is computed from the
        // container's width at this moment.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for the adaptive
     * banner. For example, a 1080 px wide container at density 2.75 gives 1080 / 2.75 = 392.7,
     * cast down to 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Get adaptive ad size and return for setting on the ad view.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // The returned size fits the current orientation, which is always portrait here because of
        // the lock in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class so its listeners can call the activity's startActivity and preference helpers;
     * each instance builds, wires and shows one dialog entirely within its constructor.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // requestWindowFeature must be called before setContentView, so the title bar is
            // removed before the layout is attached.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape and margins show
            // instead of the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);

            ImageView close=dialog.findViewById(R.id.buttonCerrar);
            Button pro=dialog.findViewById(R.id.buttonPro);
            Button otherApps=dialog.findViewById(R.id.buttonOtherApps);

            close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Only the monthly flag hides the upgrade button; the biyearly and yearly branches
            // leave it visible and clickable.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            pro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            otherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });


            // Cancelable is true, so the back key or a tap outside also dismisses the dialog;
            // neither path clears isPaused, so the countdown stays stopped until continue is
            // pressed.
            dialog.show();
        }
    }


}
