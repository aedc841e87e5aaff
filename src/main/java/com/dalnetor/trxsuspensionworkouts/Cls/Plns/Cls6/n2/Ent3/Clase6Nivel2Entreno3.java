/*
 * Runs one timed session screen of a suspension workout plan. It lists eight exercises, each with
 * a title, an animated GIF loaded through Glide and a fixed 20-second label, and any of them can
 * be opened in DetailActCls. A start control launches a 10-second countdown that drives a text
 * readout and a progress bar. When the countdown ends, optional whistle and spoken cues play and
 * control moves to M1, closing this activity and those below it with the same affinity. The
 * isPaused and isCanceled flags are shared by the click handlers, the lifecycle callbacks and the
 * countdown, which checks them on every tick to stop itself. A banner ad is hidden when the stored
 * monthly-subscription flag is set, and a menu dialog offers subscription and other-apps links.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.SoundPool;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.DetailActCls;
import com.dalnetor.trxsuspensionworkouts.Cls.Datos.UserSettingsActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.C6ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel2Entreno3 extends AppCompatActivity {
    private static final String TAG = "MyActivity";
    /**
     * Ad unit identifier set on each AdView that loadBanner builds.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    // Member variables.
    private FrameLayout adContainerView;
    /**
     * Stays null until the runnable posted in onCreate calls loadBanner, which is why onPause,
     * onResume and onDestroy check it before use.
     */
    private AdView adView;

    /**
     * Created and initialised in onCreate; the start, pause and end cues are all queued through
     * it, each gated by the voz preference.
     */
    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;
    private ProgressBar progressBar;
    /**
     * Set by pause, share, menu, settings and exercise-row taps; while it is true the countdown
     * cancels itself on its next tick, and start clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen through close, back, destroy or an exercise row; besides
     * stopping ticks it makes onFinish return before any cue or navigation.
     */
    private boolean isCanceled = false;
    /**
     * Only one timer is kept; start cancels the previous one before replacing it, so two timers
     * never tick at once.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, 10 seconds at first; each unpaused tick updates it, so a
     * restart after a pause resumes from the last recorded value rather than from 10 seconds,
     * losing at most one 100 ms tick.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences holding the voz and pito booleans, both read with default true; voz
     * gates spoken cues and pito gates the whistle.
     */
    private SharedPreferences sharedPref;

    /**
     * Separate preference file for subscription flags, distinct from the default preferences held
     * in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE; the application context is used, so the lookup does not
     * depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the product key was never stored, so an unknown subscription counts as
     * not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productKey) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productKey, false);
    }

    /**
     * commit writes synchronously on the calling thread, and its boolean success result is ignored
     * here.
     */
    public void saveSubscribeItemValueToPref(String productKey, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(productKey, value);
        editor.commit();
    }

    /**
     * Locks portrait before inflating the layout, fills the eight exercise slots, wires row,
     * toolbar and timer controls, and sets up ads; the countdown stays idle until continuar is
     * tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);

        ImageView imgFondo = (ImageView) findViewById(R.id.image);
        imgFondo.setImageResource(R.drawable.clases_06);

        TextView titu = (TextView) findViewById(R.id.titulo);
        titu.setText(R.string.dia3);
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18);

        // Each numbered slot 01 to 08 uses the same exercise key for its label, its GIF and its
        // detail extras below, so an exercise change must touch all three places.
        TextView textView01 = (TextView) findViewById(R.id.text01);
        textView01.setText(R.string.z11);
        TextView textView02 = (TextView) findViewById(R.id.text02);
        textView02.setText(R.string.z15);
        TextView textView03 = (TextView) findViewById(R.id.text03);
        textView03.setText(R.string.z78);
        TextView textView04 = (TextView) findViewById(R.id.text04);
        textView04.setText(R.string.z01);
        TextView textView05 = (TextView) findViewById(R.id.text05);
        textView05.setText(R.string.z38);
        TextView textView06 = (TextView) findViewById(R.id.text06);
        textView06.setText(R.string.z73);
        TextView textView07 = (TextView) findViewById(R.id.text07);
        textView07.setText(R.string.z102);
        TextView textView08 = (TextView) findViewById(R.id.text08);
        textView08.setText(R.string.z37);

        GifImageView gifView01 = findViewById(R.id.gif01);
        // Glide is bound to this activity, so these GIF loads follow the activity's lifecycle.
        Glide.with(this).load(Gifs.z11).into(gifView01);

        GifImageView gifView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifView02);

        GifImageView gifView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifView03);

        GifImageView gifView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifView04);

        GifImageView gifView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifView05);

        GifImageView gifView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifView06);

        GifImageView gifView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifView07);

        GifImageView gifView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifView08);

        // Every exercise shows a fixed 20-second label; this text is independent of the 10-second
        // countdown built in start.
        TextView textView021 = (TextView) findViewById(R.id.secs01);
        textView021.setText("20");

        TextView textView022 = (TextView) findViewById(R.id.secs02);
        textView022.setText("20");

        TextView textView023 = (TextView) findViewById(R.id.secs03);
        textView023.setText("20");

        TextView textView024 = (TextView) findViewById(R.id.secs04);
        textView024.setText("20");

        TextView textView025 = (TextView) findViewById(R.id.secs05);
        textView025.setText("20");

        TextView textView026 = (TextView) findViewById(R.id.secs06);
        textView026.setText("20");

        TextView textView027 = (TextView) findViewById(R.id.secs07);
        textView027.setText("20");

        TextView textView028 = (TextView) findViewById(R.id.secs08);
        textView028.setText("20");

        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);

        // Strings are resolved once here and captured by the row listeners below, so each click
        // sends the values read at creation.
        String titu01 = getString(R.string.z11);
        String desc01 = getString(R.string.Desc_z11);
        String gif01 = Gifs.z11;
        String titu02 = getString(R.string.z15);
        String desc02 = getString(R.string.Desc_z15);
        String gif02 = Gifs.z15;
        String titu03 = getString(R.string.z78);
        String desc03 = getString(R.string.Desc_z78);
        String gif03 = Gifs.z78;
        String titu04 = getString(R.string.z01);
        String desc04 = getString(R.string.Desc_z01);
        String gif04 = Gifs.z01;
        String titu05 = getString(R.string.z38);
        String desc05 = getString(R.string.Desc_z38);
        String gif05 = Gifs.z38;
        String titu06 = getString(R.string.z73);
        String desc06 = getString(R.string.Desc_z73);
        String gif06 = Gifs.z73;
        String titu07 = getString(R.string.z102);
        String desc07 = getString(R.string.Desc_z102);
        String gif07 = Gifs.z102;
        String titu08 = getString(R.string.z37);
        String desc08 = getString(R.string.Desc_z37);
        String gif08 = Gifs.z37;

        // Setting both flags makes a running countdown cancel on its next tick, and a later finish
        // cannot navigate while the detail screen is open; back on this screen, only continuar
        // restarts it, from timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                // The video extra is a fixed per-exercise identifier handed to DetailActCls as it
                // stands.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Initialisation is not awaited; loadBanner runs later from the posted runnable whether or
        // not this callback has fired.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // The request configuration is applied here, before the posted banner request, so that
        // request carries the listed test device ID.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Create an ad.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly product key decides whether the banner container is shown.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // The 180-degree rotation flips the bar, so it drains from the opposite side as progress
        // falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);/////////////SONIDO

        // TTS is initialised before any click handler can queue speech.
        ttsManager = new TTSManager();ttsManager.init(this);

        ImageView buttonX = (ImageView) findViewById(R.id.buttonClose);
        buttonX.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isCanceled stops further ticks and the finish step, then C6ActN2 is opened as
                // this activity finishes.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C6ActN2.class));
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing only pauses; isCanceled stays false, so tapping continuar afterwards
                // resumes from timeRemaining.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so no reference
                // to it is kept.
                new DialogMenu(Clase6Nivel2Entreno3.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Pausing first keeps the countdown from running out while the settings screen,
                // which may change voz or pito, is in front.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = (ImageView) findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // continuar is the only control that starts or resumes the countdown.
                start();
            }
        });
        ImageView pausa = (ImageView) findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The pause cue is spoken before the flag is set; the timer actually stops on its
                // next tick, up to 100 ms later.
                if (sharedPref.getBoolean("voz", true)) {
                    String pause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pause);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Starts or resumes the countdown from timeRemaining. For example, after a pause at 6400 ms, a
     * tap clears both flags, cancels the old timer and builds a new 6400 ms timer ticking every
     * 100 ms; the start2 cue is queued only after that timer has been started.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            // Integer division truncates the readout: at 9950 ms the text shows 9 and progress is
            // 99, and the text shows 0 throughout the last second.
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                } else {
                    // A paused or canceled timer stops itself from inside its own tick, which is
                    // how the flags take effect; timeRemaining keeps the last unpaused value for
                    // the next start.
                    this.cancel(); }}
            // The early return means a finish that arrives after a pause or after leaving the
            // screen plays no sound and never opens M1.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // The end cue speaks the z11 string, the same key used for the first exercise
                    // slot.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // M1 opens with no transition animation, and finishAffinity closes this activity
                // and those below it with the same affinity, so back from M1 does not return here.
                Intent intent = new Intent(Clase6Nivel2Entreno3.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        if (sharedPref.getBoolean("voz", true)) {
            String start2 = getResources().getString(R.string.start2);
            ttsManager.initQueue(start2);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the countdown the same way as the close button and opens C6ActN2 instead of
        // relying on default back navigation.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C6ActN2.class));
    }

    @Override
    public void onPause() {
        // Lifecycle calls are forwarded to the AdView; the null check covers a pause that happens
        // before the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /** Called when returning to the activity. */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting isCanceled keeps a timer that is still running from ticking on, or finishing
        // into M1, after the screen is destroyed.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call builds a fresh AdView and empties the container before adding it, so the
        // container holds at most one banner.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Determine the screen width (less decorations) to use for the ad width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent pixels for an anchored
     * adaptive banner in the current orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Read inside the posted runnable, so the container has normally been laid out; a width of
        // 0 means it has not been.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px container at density 2.75 gives 392.7, truncated by the int cast to
        // 392 dp.
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner non-static class, so its constructor can call this activity's startActivity and
     * subscription helpers; constructing it shows a cancellable, untitled dialog with a
     * transparent window background.
     */
    public class DialogMenu {DialogMenu(final Context context) { final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_menu);

        final ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
        final Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
        final Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

        buttonCerrar.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { dialog.dismiss(); }});

        // Only the stored monthly flag hides the Pro button; without it the button stays visible.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            buttonPro.setVisibility(View.GONE);
        } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
        } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
        }
        // Opens SubsActivity without dismissing the dialog, which is still showing when the user
        // comes back.
        buttonPro.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { startActivity(new Intent(getApplicationContext(), SubsActivity.class)); }});

        // Opens the store's developer page through ACTION_VIEW, letting the system choose the
        // handling app.
        buttonOtherApps.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) { Intent intent = new Intent(Intent.ACTION_VIEW); intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")); startActivity(intent); }});

        // show is the last step, after every view and listener in the dialog has been set.
        dialog.show(); }}

}
