/*
 * Shows one workout session of eight suspension exercises and runs a countdown that, once it
 * reaches zero, hands off to the session's exercise flow in MainActivity1. onCreate fills the
 * shared layout with eight exercise rows and hides the other seven rows, then sets up a banner ad,
 * speech and navigation buttons. Two flags, isPaused and isCanceled, are shared by every button
 * handler and the timer callbacks: any handler that sets one stops the running countdown on its
 * next tick. timeRemaining carries the countdown's progress, so start() can resume from where it
 * stopped.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Clase5ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_3.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Reads two preference stores: the PREF_FILE store holds subscription flags, and the default
 * shared preferences hold the "voz" (speech) and "pito" (whistle) switches, both treated as on
 * when unset.
 */
public class Clase5Nivel3Entreno4 extends AppCompatActivity {

    /**
     * Name of the private store that the subscription flags below are read from and written to.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Mode 0 is the same value as Context.MODE_PRIVATE, so this and getPreferenceEditObject open
     * the same private file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit();
    }
    /**
     * Returns false when the key was never saved, so a user with no stored purchase counts as not
     * subscribed and sees ads.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }
    /**
     * commit() writes synchronously on the calling thread, so the value is on disk before this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value).commit();
    }

    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;

    /**
     * Set by the pause, share, menu, edit and exercise-row handlers; cleared only by start().
     * While true, the timer's next tick cancels it and onFinish does nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, starting at 10 seconds; onTick overwrites it with the last
     * shown value, so after a pause start() resumes from that point rather than from 10 seconds.
     */
    private long timeRemaining = 10000;

    /**
     * Default preferences, assigned late in onCreate; every read uses true as the default, so
     * speech and the whistle stay on until the user turns them off.
     */
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Builds the whole screen at once: static content first, then ads, then timer views and
     * speech, then the button handlers. Nothing counts down until the user presses continuar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);

        TextView text01 = findViewById(R.id.text01); text01.setText(R.string.trx_17);
        TextView text02 = findViewById(R.id.text02); text02.setText(R.string.trx_09);
        TextView text03 = findViewById(R.id.text03); text03.setText(R.string.trx_03);
        TextView text04 = findViewById(R.id.text04); text04.setText(R.string.trx_18);
        TextView text05 = findViewById(R.id.text05); text05.setText(R.string.trx_13);
        TextView text06 = findViewById(R.id.text06); text06.setText(R.string.trx_12);
        TextView text07 = findViewById(R.id.text07); text07.setText(R.string.trx_19);
        TextView text08 = findViewById(R.id.text08); text08.setText(R.string.trx_10);

        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_17).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);

        // Each of the eight rows is labelled 20 seconds; this screen's own countdown is separate
        // and uses timeRemaining.
        TextView secs01 = findViewById(R.id.secs01); secs01.setText("20");
        TextView secs02 = findViewById(R.id.secs02); secs02.setText("20");
        TextView secs03 = findViewById(R.id.secs03); secs03.setText("20");
        TextView secs04 = findViewById(R.id.secs04); secs04.setText("20");
        TextView secs05 = findViewById(R.id.secs05); secs05.setText("20");
        TextView secs06 = findViewById(R.id.secs06); secs06.setText("20");
        TextView secs07 = findViewById(R.id.secs07); secs07.setText("20");
        TextView secs08 = findViewById(R.id.secs08); secs08.setText("20");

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

        // Title and description for each detail screen come from the same string resource, so both
        // extras carry the exercise name.
        String titu01 = getString(R.string.trx_17); String des01 = getString(R.string.trx_17); String g01 = Gifs.trx_17;
        String titu02 = getString(R.string.trx_09); String des02 = getString(R.string.trx_09); String g02 = Gifs.trx_09;
        String titu03 = getString(R.string.trx_03); String des03 = getString(R.string.trx_03); String g03 = Gifs.trx_03;
        String titu04 = getString(R.string.trx_18); String des04 = getString(R.string.trx_18); String g04 = Gifs.trx_18;
        String titu05 = getString(R.string.trx_13); String des05 = getString(R.string.trx_13); String g05 = Gifs.trx_13;
        String titu06 = getString(R.string.trx_12); String des06 = getString(R.string.trx_12); String g06 = Gifs.trx_12;
        String titu07 = getString(R.string.trx_19); String des07 = getString(R.string.trx_19); String g07 = Gifs.trx_19;
        String titu08 = getString(R.string.trx_10); String des08 = getString(R.string.trx_10); String g08 = Gifs.trx_10;

        // Every row handler sets both flags before opening the detail screen, which stops a
        // running countdown; returning here leaves it stopped until continuar calls start() again,
        // which resumes from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu01); i.putExtra("desc", des01); i.putExtra("gif", g01); i.putExtra("video", "bbwHnc35guY");
            startActivity(i);
        }});
        layoutEjer02.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu02); i.putExtra("desc", des02); i.putExtra("gif", g02); i.putExtra("video", "YzOvnvRDBLQ");
            startActivity(i);
        }});
        layoutEjer03.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu03); i.putExtra("desc", des03); i.putExtra("gif", g03); i.putExtra("video", "71elshiqis0");
            startActivity(i);
        }});
        layoutEjer04.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu04); i.putExtra("desc", des04); i.putExtra("gif", g04); i.putExtra("video", "wh105gSfmVI");
            startActivity(i);
        }});
        layoutEjer05.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu05); i.putExtra("desc", des05); i.putExtra("gif", g05); i.putExtra("video", "q9oUsnOHtME");
            startActivity(i);
        }});
        layoutEjer06.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu06); i.putExtra("desc", des06); i.putExtra("gif", g06); i.putExtra("video", "0ClPx1LCoBg");
            startActivity(i);
        }});
        layoutEjer07.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu07); i.putExtra("desc", des07); i.putExtra("gif", g07); i.putExtra("video", "IOi_UpRf5a4");
            startActivity(i);
        }});
        layoutEjer08.setOnClickListener(new View.OnClickListener() { public void onClick(View v) {
            isPaused = true; isCanceled = true;

            Intent i = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
            i.putExtra("titulo", titu08); i.putExtra("desc", des08); i.putExtra("gif", g08); i.putExtra("video", "X4llxIUyG6s");
            startActivity(i);
        }});

        // The shared layout has fifteen exercise rows; this session uses eight, so rows 9 to 15
        // are removed from layout, not just made invisible.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty; the banner request in loadBanner does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build()
        );

        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag is checked here; subscribers to other plans still see the
        // container.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Posting delays loadBanner until the container has been laid out, so getAdSize can read a
        // real width from it instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees flips the bar, so it drains in the opposite direction as the
        // progress value falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Speech starts only after init; the pause, start and finish paths send text through
        // ttsManager.initQueue and check the "voz" switch first.
        ttsManager = new TTSManager();
        ttsManager.init(Clase5Nivel3Entreno4.this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Setting isCanceled before finishing stops a running countdown and keeps onFinish from
        // opening the next screen.
        buttonClose.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            isCanceled = true;
            finish();
            startActivity(new Intent(getApplicationContext(), Clase5ActivityNivel_3.class));
        }});

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            // Only pauses; the countdown stays stopped after sharing until continuar is pressed.
            isPaused = true;

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
            sendIntent.setType("text/plain");
            startActivity(Intent.createChooser(sendIntent, "Share with"));
        }});

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            // DialogMenu builds and shows its dialog in its constructor, so no reference is kept.
            isPaused = true;
            new DialogMenu(Clase5Nivel3Entreno4.this);
        }});

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            isPaused = true;
            startActivity(new Intent(getApplication(), UserSettingsActivity.class));
        }});

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        // Each press calls start(), which also resumes after any of the handlers above stopped the
        // countdown.
        continuar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            start();
        }});

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            // Announces the pause before setting the flag; the timer itself stops on its next
            // tick.
            if (sharedPref.getBoolean("voz", true)) {
                String text = getResources().getString(R.string.sn_pause);
                ttsManager.initQueue(text);
            }
            isPaused = true;
        }});

        // Passes the launching intent through onNewIntent once the views are ready.
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and starts a fresh timer from timeRemaining. Example: after pausing at
     * 6400 ms, the new timer runs 6400 ms and the label starts at 6.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // This local copy shadows the field; the timer reads it once, while onTick writes the
        // field through the outer-class reference.
        long timeRemaining = this.timeRemaining;

        // Cancels the previous timer so repeated presses of continuar don't leave two timers
        // updating the views and both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Created with the remaining milliseconds and a 100 ms tick interval.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pause and cancel are seen here, so a stopped timer cancels itself on the next
                // tick, up to 100 ms later. Each start() creates a new timer.
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is counted in tenths of a second: 10000 ms gives 100 and 4350 ms
                    // gives 43, so a full countdown spans 100 steps.
                    int progress = (int)(millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that run while the countdown is active, so a stopped
                    // timer keeps the last shown value for start() to resume from.
                    Clase5Nivel3Entreno4.this.timeRemaining = millisUntilFinished;
                } else {
                    // Cancels from inside the callback, so a stopped countdown never reaches its
                    // own onFinish.
                    this.cancel();
                }
            }

            @Override
            public void onFinish() {
                // Covers a stop that lands after the last tick, so a paused or closed screen never
                // plays the whistle or opens the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and spoken exercise name are independent: each has its own switch, and
                // both default to on.
                if (sharedPref.getBoolean("pito", true)) { SoundPool.playWhistle(getApplicationContext()); }

                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);

                // The transition override right after startActivity removes the animation between
                // this screen and the exercise screen.
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);

                // Finishes this activity together with the ones below it in the same task, so
                // pressing back from the exercise screen does not return here.
                finishAffinity();
            }

        }.start();

        // Runs right after the timer starts, so the start cue plays at the beginning of the
        // countdown, not when it ends.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Same exit as the close button: stop the countdown, then return to the level-3 list. The
        // system back behaviour is replaced, not called.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_3.class));
    }

    /**
     * Modal menu built in the constructor. Being an inner class, it reads subscription flags and
     * starts activities through the enclosing activity.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { dialog.dismiss(); }});

            // The Pro button is hidden only for the monthly flag; other plans leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) { buttonPro.setVisibility(View.GONE); }
            else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {  }
            else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {  }

            buttonPro.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), SubsActivity.class));
            }});

            buttonOtherApps.setOnClickListener(new View.OnClickListener() { public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                startActivity(intent);
            }});

            dialog.show();
        }
    }

    /**
     * The ad is paused before the activity's own onPause and resumed after onResume, so it only
     * runs while the screen is in the foreground.
     */
    @Override
    public void onPause() {
        if (adView != null) { adView.pause(); }
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) { adView.resume(); }
    }
    /**
     * Marks the countdown as canceled, so a timer still holding callbacks stops on its next tick
     * and skips navigation.
     */
    @Override
    public void onDestroy() {
        if (adView != null) { adView.destroy(); }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Runs once, from the post in onCreate. It replaces the container's contents with a new AdView
     * and must size the view before loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        // Clearing the container first keeps only one banner inside it.
        adView.setAdUnitId(AD_UNIT_ID); adContainerView.removeAllViews(); adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    /**
     * Converts the available width from pixels to density-independent units for an anchored
     * adaptive banner in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Measured width of the container, which is already laid out when loadBanner is posted.
        float adWidthPixels = adContainerView.getWidth();

        // A width of 0 means the container has not been measured yet, so the full screen width is
        // used instead.
        if (adWidthPixels == 0) { adWidthPixels = outMetrics.widthPixels; }
        // Example: 1080 px at density 2.75 gives 392.7, which the int cast cuts to 392.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
