/*
 * Shows one workout session of eight exercises, each with its name, animated preview and a
 * 25-second label, and runs a ten-second start countdown that, unless stopped, plays whistle and
 * voice cues and then starts M1. Tapping an exercise row opens DetailActCls with that exercise's
 * title, description, GIF and video id. The countdown, the pause button and the navigation buttons
 * coordinate through the shared isPaused and isCanceled flags and the timeRemaining field, and
 * start() is the only code that clears the flags. Subscription flags in the MyPrfTRX preference
 * file decide whether the banner container and the menu's upgrade button are shown, while the
 * default preferences switch the voice and whistle cues on or off.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.C5ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent8.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase5Nivel1Entreno8 extends AppCompatActivity {
    /**
     * Ad unit assigned to the AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    /**
     * Holder for the banner; hidden when the monthly subscription flag is set, and measured by
     * getAdSize to size the ad.
     */
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Name of the private preference file that stores subscription flags as booleans keyed by
     * product id.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu and edit buttons and by the exercise rows; the countdown
     * checks it on every tick and in onFinish, so setting it stops the timer and blocks the
     * hand-over to M1.
     */
    private boolean isPaused = false;
    /**
     * Set by the close and back paths, the exercise rows and onDestroy; it stops the countdown the
     * same way isPaused does, and only start() clears it again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the start countdown, ten seconds at first; each running tick overwrites
     * it, so pressing start after a pause resumes from where the count stopped instead of from
     * ten.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences holding the user's "voz" (voice) and "pito" (whistle) switches, both
     * read with a default of true.
     */
    private SharedPreferences sharedPref;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the item has never been stored, so a user with no saved purchase is
     * treated as not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemName) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemName, false);
    }

    /**
     * commit writes synchronously on the calling thread rather than in the background as apply
     * would.
     */
    public void saveSubscribeItemValueToPref(String itemName, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemName, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so a rotation never recreates the activity and restarts
        // the countdown state.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imagenClase = findViewById(R.id.image);
        imagenClase.setImageResource(R.drawable.clases_05);

        TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia10);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_03);

        TextView textView01 = findViewById(R.id.text01);
        textView01.setText(R.string.z11);
        TextView textView02 = findViewById(R.id.text02);
        textView02.setText(R.string.z15);
        TextView textView03 = findViewById(R.id.text03);
        textView03.setText(R.string.z78);
        TextView textView04 = findViewById(R.id.text04);
        textView04.setText(R.string.z01);
        TextView textView05 = findViewById(R.id.text05);
        textView05.setText(R.string.z38);
        TextView textView06 = findViewById(R.id.text06);
        textView06.setText(R.string.z73);
        TextView textView07 = findViewById(R.id.text07);
        textView07.setText(R.string.z102);
        TextView textView08 = findViewById(R.id.text08);
        textView08.setText(R.string.z37);

        GifImageView gifView01 = findViewById(R.id.gif01);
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

        // Every one of the eight exercises is labelled with the same 25-second duration.
        TextView textSecs01 = findViewById(R.id.secs01);
        textSecs01.setText("25");
        TextView textSecs02 = findViewById(R.id.secs02);
        textSecs02.setText("25");
        TextView textSecs03 = findViewById(R.id.secs03);
        textSecs03.setText("25");
        TextView textSecs04 = findViewById(R.id.secs04);
        textSecs04.setText("25");
        TextView textSecs05 = findViewById(R.id.secs05);
        textSecs05.setText("25");
        TextView textSecs06 = findViewById(R.id.secs06);
        textSecs06.setText("25");
        TextView textSecs07= findViewById(R.id.secs07);
        textSecs07.setText("25");
        TextView textSecs08 = findViewById(R.id.secs08);
        textSecs08.setText("25");


        // The layout provides fifteen exercise rows; rows one to eight are wired to exercises
        // below and rows nine to fifteen are hidden further down.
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


        // Title, description and GIF for each exercise are resolved once here and captured by the
        // matching row listener, so the values match the labels and previews set above.
        String titu01 = getString(R.string.z11);
        String des01 = getString(R.string.Desc_z11);
        String g01 = Gifs.z11;

        String titu02 = getString(R.string.z15);
        String des02 = getString(R.string.Desc_z15);
        String g02 = Gifs.z15;

        String titu03 = getString(R.string.z78);
        String des03 = getString(R.string.Desc_z78);
        String g03 = Gifs.z78;

        String titu04 = getString(R.string.z01);
        String des04 = getString(R.string.Desc_z01);
        String g04 = Gifs.z01;

        String titu05 = getString(R.string.z38);
        String des05 = getString(R.string.Desc_z38);
        String g05 = Gifs.z38;

        String titu06 = getString(R.string.z73);
        String des06 = getString(R.string.Desc_z73);
        String g06 = Gifs.z73;

        String titu07 = getString(R.string.z102);
        String des07 = getString(R.string.Desc_z102);
        String g07 = Gifs.z102;

        String titu08 = getString(R.string.z37);
        String des08 = getString(R.string.Desc_z37);
        String g08 = Gifs.z37;

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a detail screen both pauses and cancels the countdown, so on return the
                // timer stays stopped until start is pressed again, resuming from the saved
                // timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The extras use the keys titulo, desc, gif and video; DetailActCls must read the
                // same keys to show this exercise.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });



        // This session uses eight exercises, so the unused rows are removed from layout rather
        // than left blank.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing waits on
        // initialization before the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Applied to the SDK before the posted loadBanner runs, so the banner request already uses
        // this configuration.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);

        // A stored true for the monthly product hides the banner area; any other state, including
        // no stored value, shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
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
                                loadBanner();
                            }
                        });

        progressBar = findViewById(R.id.progressBar);
        // Turning the bar by 180 degrees makes the fill run from the opposite end while the
        // progress value drops.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt in the second timer line until the first tick clears it.
        textView2.setText(R.string.start);

        // One TTSManager serves every spoken cue in this screen: start, pause and the first
        // exercise name.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Canceling first makes any running countdown stop at its next tick, so onFinish
                // cannot start M1 after the user has left.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN1.class));
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sharing only pauses; the countdown stays stopped after the chooser closes until
                // start is pressed.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The menu pauses the countdown, so it does not run on behind the dialog.
                isPaused = true;
                new DialogMenu(Clase5Nivel1Entreno8.this);
            }
        });

        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Pausing before opening settings keeps the countdown from finishing while the
                // user changes the voice and whistle switches.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView botonStart = findViewById(R.id.continuar);
        botonStart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Pressing start while a countdown is running replaces it with a fresh one from
                // the current timeRemaining.
                start();
            }
        });

        ImageView boton = findViewById(R.id.pausa);
        boton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The spoken pause cue honours the voice switch, but the pause itself happens
                // either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    }

    /**
     * Clears both stop flags and builds a new countdown from timeRemaining with a 100 ms interval;
     * any earlier timer is canceled first so two timers never update the same views.
     */
    private void start() {
        isPaused = false;
        isCanceled= false;
        long countDownInterval = 100;
        long millisInFuture = timeRemaining;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates, so 9,950 ms left shows as 9 and the last second
                    // shows as 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress counts remaining tenths of a second: with 7,300 ms left it is 7300
                    // / 100 = 73, and the full ten seconds gives 100.
                    int progress = (int) (millisUntilFinished / countDownInterval);
                    progressBar.setProgress(progress);
                    // Only ticks that pass the flag check save the remaining time, so a paused
                    // countdown keeps the value from its last running tick.
                    timeRemaining = millisUntilFinished;
                } else {
                    // A tick that finds either flag set cancels this timer from inside its own
                    // callback, which is how a pause actually stops the countdown.
                    cancel();
                }
            }

            // onFinish starts the first exercise screen, M1, once the countdown reaches zero.
            public void onFinish() {
                // Guards against a pause or cancel that arrives between the last tick and the
                // finish, so the whistle, speech and hand-over are skipped.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and first exercise name are each played only when their switch is on,
                // and both default to on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel1Entreno8.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                // Closes this activity and those below it with the same affinity, so back from M1
                // does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // The start announcement is queued right after the timer begins, on every press of start,
        // including resumes.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the countdown before leaving so a pending onFinish does nothing, then returns to
        // C5ActN1 instead of the default back navigation.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN1.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // Pauses the banner's activity while this screen is in the background; the countdown is
        // not touched here.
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
        // Setting the flag on destruction makes a timer that is still running stop at its next
        // tick and skip onFinish.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load an ad in an anchored adaptive banner ad slot based on the device's screen width. */
    private void loadBanner() {
        // Create the ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Clearing the container first keeps exactly one AdView in it even if loadBanner runs more
        // than once.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);


        // Size must be computed after the container is laid out, which is why onCreate defers this
        // method with post.
        AdSize adSize = getAdSize();
        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Determine the adaptive ad size based on the ad container's width.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Container width in pixels; it is zero when layout has not happened yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels, as the adaptive banner expects: a
        // 1,080-pixel container at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Método personalizado para mostrar dialog de Menu
    public class DialogMenu {

        /**
         * Builds and shows the menu dialog immediately; the countdown was already paused by the
         * caller, and closing the dialog does not restart it.
         */
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); //hide title bar
            dialog.setCancelable(true);  // back button dismisses the dialog
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  //transparent background
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only when the monthly subscription flag is stored as
            // true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // As an inner class, the dialog uses the enclosing activity's startActivity
                    // and getApplicationContext.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });

            dialog.show();
        }
    }

}
