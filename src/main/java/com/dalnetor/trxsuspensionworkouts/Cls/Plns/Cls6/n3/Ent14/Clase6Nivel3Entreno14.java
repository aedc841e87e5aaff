/*
 * Shows one day of a suspension-training plan: ten exercise rows, each with a title, a looping
 * animation and a fixed "40" label, plus a countdown that leads into the first exercise screen,
 * M1. The countdown state lives in timeRemaining, isPaused and isCanceled, which start(), the tick
 * and finish callbacks and the click handlers all share. Leaving the screen through a row, share,
 * menu, edit, close or back sets a flag, and the next tick cancels the timer. The continue button
 * calls start() again from the saved time. If the countdown runs out undisturbed, it can whistle
 * and speak, then opens M1 and clears the activities beneath it with finishAffinity. A banner is
 * loaded after the first layout pass, with its container hidden for monthly subscribers recorded
 * in a private preference file. The voice and whistle switches come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14;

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
import android.view.WindowManager;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno14 extends AppCompatActivity {

    /**
     * Ad unit given to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * Created only in loadBanner, which runs from a runnable posted after layout, so it is null
     * until then; each lifecycle method checks for null for that reason.
     */
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Created and initialised in onCreate before any button can fire; every spoken cue in this
     * screen goes through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Default preferences holding the voz and pito switches. They are read at each cue rather than
     * cached, so a change made while this activity is alive applies the next time a cue fires.
     */
    private SharedPreferences sharedPref;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;

    /**
     * Set by the pause, share, menu, edit and row handlers and checked on every tick; only start()
     * clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, onDestroy and the row handlers; onFinish checks it together with
     * isPaused, so a stopped countdown never opens M1.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;

    /**
     * Milliseconds still to count, starting at a ten-second lead-in. Each running tick overwrites
     * it, so pausing at 6400 ms makes the continue button start a fresh 6400 ms countdown.
     */
    private long timeRemaining = 10000;

    /**
     * Holds the subscription flags, in a file kept apart from the default preferences used for the
     * voice and whistle switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    public boolean getSubscribeItemValueFromPref(String key) {
        // A key that was never written reads as false, so a device with no recorded purchase
        // counts as not subscribed.
        return getPreferenceObject().getBoolean(key, false);
    }
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit writes synchronously; its boolean result is ignored.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so a rotation does not recreate the activity and reset the countdown
        // fields.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo = findViewById(R.id.titulo);titulo.setText(R.string.dia18);
        TextView desc = findViewById(R.id.desc);desc.setText(R.string.Desc_planes_11);

        // Each label uses the same string resource as the matching titu string and Gifs key below.
        // Row N's label, animation and detail screen therefore describe one exercise, and swapping
        // an exercise means changing all of these plus its video identifier.
        TextView text01 = findViewById(R.id.text01);text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);text08.setText(R.string.z37);
        TextView text09 = findViewById(R.id.text09);text09.setText(R.string.z32);
        TextView text10 = findViewById(R.id.text10);text10.setText(R.string.z64);

        // Glide loads each Gifs entry into its row's view, matching the order of the labels above.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gif08);

        GifImageView gif09 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z32).into(gif09);

        GifImageView gif10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z64).into(gif10);

        // Every row shows the same "40" label; the countdown in this class never reads these
        // views.
        TextView secs01 = findViewById(R.id.secs01);secs01.setText("40");
        TextView secs02 = findViewById(R.id.secs02);secs02.setText("40");
        TextView secs03 = findViewById(R.id.secs03);secs03.setText("40");
        TextView secs04 = findViewById(R.id.secs04);secs04.setText("40");
        TextView secs05 = findViewById(R.id.secs05);secs05.setText("40");
        TextView secs06 = findViewById(R.id.secs06);secs06.setText("40");
        TextView secs07 = findViewById(R.id.secs07);secs07.setText("40");
        TextView secs08 = findViewById(R.id.secs08);secs08.setText("40");
        TextView secs09 = findViewById(R.id.secs09);secs09.setText("40");
        TextView secs10 = findViewById(R.id.secs10);secs10.setText("40");

        // The shared layout has fifteen row containers; this day uses the first ten and hides the
        // rest further down.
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


        // Kept in locals, which are effectively final, so the anonymous row listeners can capture
        // them.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 =  Gifs.z11;

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 =  Gifs.z15;

        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 =  Gifs.z78;

        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 =  Gifs.z01;

        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 =  Gifs.z38;

        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 =  Gifs.z73;

        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 =  Gifs.z102;

        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 =  Gifs.z37;

        String titu09 = getString(R.string.z32);
        String des09 = getString(R.string.Desc_z32);
        String g09 =  Gifs.z32;

        String titu10 = getString(R.string.z64);
        String des10 = getString(R.string.Desc_z64);
        String g10 =  Gifs.z64;


        // Each row sets both flags so a running countdown cancels on its next tick. It then opens
        // DetailActCls with the title, description, animation key and a video identifier under the
        // extras titulo, desc, gif and video. Coming back, the continue button resumes from
        // timeRemaining, because start() clears both flags.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu01);
                in.putExtra("desc",des01);
                in.putExtra("gif",g01);
                in.putExtra("video","FgA3zq0ygXE");
                startActivity(in);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu02);
                in.putExtra("desc",des02);
                in.putExtra("gif",g02);
                in.putExtra("video","SzlE8B9SV6U");
                startActivity(in);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu03);
                in.putExtra("desc",des03);
                in.putExtra("gif",g03);

                in.putExtra("video","P4JLDGwpY1w");
                startActivity(in);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu04);
                in.putExtra("desc",des04);
                in.putExtra("gif",g04);
                in.putExtra("video","qcRAk5ydfu0");
                startActivity(in);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu05);
                in.putExtra("desc",des05);
                in.putExtra("gif",g05);
                in.putExtra("video","8XToAM3I8YE");
                startActivity(in);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu06);
                in.putExtra("desc",des06);
                in.putExtra("gif",g06);
                in.putExtra("video","CfPpScpPQVc");
                startActivity(in);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu07);
                in.putExtra("desc",des07);
                in.putExtra("gif",g07);
                in.putExtra("video","qWGC6RQJqGk");
                startActivity(in);
            }
        });


        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu08);
                in.putExtra("desc",des08);
                in.putExtra("gif",g08);
                in.putExtra("video","rOmAC7jScvU");
                startActivity(in);
            }
        });


        layoutEjer09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu09);
                in.putExtra("desc",des09);
                in.putExtra("gif",g09);
                in.putExtra("video","PCZJbQdYpsI");
                startActivity(in);
            }
        });


        layoutEjer10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                isPaused = true;
                isCanceled = true;

                Intent in = new Intent(Clase6Nivel3Entreno14.this,  DetailActCls.class);
                in.putExtra("titulo",titu10);
                in.putExtra("desc",des10);
                in.putExtra("gif",g10);
                in.putExtra("video","kJTcAzsC1Go");
                startActivity(in);
            }
        });


        // Rows 11 to 15 are removed from the layout so that only this day's ten exercises take
        // space.
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Logs the Mobile Ads SDK version at debug level.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed test device globally before any ad request is built in loadBanner.
        RequestConfiguration requestConfiguration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);



        // The monthly flag only changes the container's visibility; the banner load below is
        // posted in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
            adContainerView.setVisibility(View.GONE);
        }else{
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



        progressBar = findViewById(R.id.progressBar);
        // Rotated half a turn, so the fill is drawn from the opposite end of the bar.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first running tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // Initialised with this activity before any initQueue call.
        ttsManager.init(this);

        ImageView buttonClose =  findViewById( R.id.buttonClose );
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isCanceled makes any tick still in flight cancel the timer, so it cannot open M1
                // after this screen closes; C6ActN3 is then started.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext() , C6ActN3.class));
            }
        });

        ImageView buttonShare =  findViewById( R.id.buttonShare );
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set here, so after sharing, the continue button resumes from
                // the saved time.
                isPaused = true;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent,"Share with"));
            }
        });

        ImageView buttonMenu =  findViewById( R.id.buttonMenu );
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog at once; the object itself
                // is not kept.
                new DialogMenu(Clase6Nivel3Entreno14.this);
            }
        });

        ImageView buttonEditar =  findViewById( R.id.buttonEditar );
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses the countdown, then opens UserSettingsActivity. Because voz and pito are
                // read at each cue, new values apply without restarting this screen.
                isPaused = true;
                startActivity(new Intent(getApplication() , UserSettingsActivity.class));
            }
        });

        /* Shared Preferences */
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resumes from timeRemaining. Pressing it while already running cancels the old
                // timer and restarts from the last tick's value.
                start();
            }
        });

        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when voz is on; it defaults to true when unset. The
                // timer itself halts on its next tick once isPaused is set.
                if(  sharedPref.getBoolean("voz", true) ) {
                    String speakString = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(speakString);
                }
                isPaused = true;
            }
        });
        // onNewIntent is not overridden in this class, so the launch intent goes to the inherited
        // implementation.
        onNewIntent(getIntent());
    }

    private void start(){
        isPaused = false;
        isCanceled = false;

        // A 100 ms interval gives ten ticks per second, matching the tenths-of-a-second progress
        // value computed in onTick.
        long millisInFuture = timeRemaining;
        long countDownInterval = 100;
        // Cancels any earlier timer first, so two timers do not both write the views and
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are noticed on a tick, so the timer stops at most one 100
                // ms interval after a flag is set. timeRemaining keeps the last running value, so
                // the continue button picks up from there.
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 7350 ms shows "7", and the final second shows
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts tenths of a second: 10000 ms gives 100 at the start, and
                    // 7350 ms gives 73.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                } else {
                    // timeRemaining is not updated on this branch, so it keeps the value from the
                    // last running tick.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // A countdown stopped after its last running tick must not whistle, speak or leave
                // the screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless pito has been switched off; an unset value counts as
                // on.
                if(  sharedPref.getBoolean("pito", true) ) {
                    SoundPool.playWhistle( getApplicationContext() );
                }

                if(  sharedPref.getBoolean("voz", true) ) {
                    // Announces the z11 string, the same resource used as the first row's title.
                    String speakString = getResources().getString(R.string.z11);
                    ttsManager.initQueue(speakString);
                }

                progressBar.setProgress(0);
                Intent in = new Intent( Clase6Nivel3Entreno14.this ,  M1.class);
                startActivity(in);
                // Zero animations make the switch to M1 immediate.
                overridePendingTransition( 0 , 0 );
                // Finishes this activity and those below it in the task that share its affinity,
                // so back from M1 does not return here.
                finishAffinity();
            }
        }.start();

        // Spoken every time start() runs, including a resume after a pause.
        if(  sharedPref.getBoolean("voz", true) ) {
            String speakString = getResources().getString(R.string.start2);
            ttsManager.initQueue(speakString);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit as the close button: cancel the countdown, finish, then open C6ActN3.
        isCanceled = true;
        finish();
        startActivity(new Intent(this , C6ActN3.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and resumed after super.onResume below.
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
        // isCanceled is set so any tick or finish callback that still arrives cancels or returns
        // instead of touching views of a destroyed activity.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // Each call makes a new AdView and removeAllViews empties the container first, so the
        // container holds at most one banner.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size is computed after the view is attached; because this runs from the posted
        // runnable, the container normally already has its width.
        AdSize adSize = getAdSize();
        // Set the adSize for the AdView.
        adView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest =
                new AdRequest.Builder()
                        .build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container's width in pixels, which is 0 if it has not been laid out.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1080 px at density 2.625 gives 411.43,
        // truncated to 411.
        int adWidth = (int) (adWidthPixels / density);

        // Requests an anchored adaptive banner for the current orientation at that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /* Alerdialog */

    //=======================================CUSTOM DIALOG==============================================================
    public class DialogMenu {
        /**
         * An inner class, so it can read the outer activity's subscription preferences and call
         * its startActivity; the constructor does all the work.
         */
        DialogMenu(Context contexto) {



                final Dialog dialog = new Dialog(contexto);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // With cancelable set to true, the back key dismisses the dialog without using
                // buttonCerrar.
                dialog.setCancelable(true);
                // A transparent window background, so only what dialog_menu itself draws is
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_menu);

                ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);

                Button buttonPro   = dialog.findViewById(R.id.buttonPro);

                Button buttonOtherApps   = dialog.findViewById(R.id.buttonOtherApps);

                buttonCerrar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Only the monthly flag hides the Pro button; the biyearly and yearly branches
                // leave it visible.
                if( getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
                    buttonPro.setVisibility(View.GONE);
                }else{
                    if( getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ){
                    }else{
                        if( getSubscribeItemValueFromPref(SubsActivity.yearlyId) ){
                        }
                    }
                }

                buttonPro.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The application context only names the target component; the outer
                        // activity starts SubsActivity, and the dialog stays open beneath it.
                        startActivity(new Intent( getApplicationContext() , SubsActivity.class));
                    }
                });

                buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_VIEW with a web URI lets the system choose which installed app
                        // opens it.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                        startActivity(i);
                    }
                });

                // Shown only after every listener is attached, so no button can be tapped before
                // it is wired.
                dialog.show();


        }

    }


}
