/*
 * Runs the start screen of one Tabata class. It shows eight exercises with their animations, a
 * ten-second lead-in countdown, and an adaptive banner ad that is hidden for monthly subscribers.
 * Tapping an exercise stops the countdown and opens its detail screen. The start and pause buttons
 * drive one shared CountDownTimer through the isPaused and isCanceled flags, and timeRemaining
 * keeps the position between runs. When the countdown ends uninterrupted, the activity plays a
 * whistle and speech according to the user's default preferences, launches the first workout
 * activity, and clears itself and the activities below it.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.ClaseTabataActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase21Activity extends AppCompatActivity {

    private static final String TAG = "MyActivity";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate. It queues the spoken pause, start and first-exercise
     * announcements.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause, share, menu, edit and exercise taps. The next timer tick then cancels the
     * timer, and onFinish returns without navigating. Only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, exercise detail, destroy), so a running countdown
     * stops at its next tick instead of moving on to the workout. start() clears it again.
     */
    private boolean isCanceled = false;
    /**
     * At most one live timer is kept, because start() cancels the previous one before creating a
     * new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds still to count down, starting at 10 seconds. Each unpaused tick overwrites it,
     * so pressing start after a pause resumes from the last tick rather than from 10 seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Default preferences holding the "voz" (speech) and "pito" (whistle) switches. Both are read
     * with a default of true.
     */
    private SharedPreferences sharedPref;
    /**
     * Named preferences file where subscription flags are stored as booleans keyed by subscription
     * item id.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private FrameLayout adContainerView;
    private AdView adView;

    /**
     * Mode 0 is Context.MODE_PRIVATE. The application context is used, so the instance does not
     * depend on this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any id never saved, so a user with no stored flag is treated as not
     * subscribed and sees ads and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String subscribeItemID) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(subscribeItemID, false);
    }
    /**
     * commit() writes synchronously on the calling thread before returning.
     */
    public void saveSubscribeItemValueToPref(String subscribeItemID, boolean value) {
        SharedPreferences.Editor prefsPrivateEditor = getPreferenceEditObject();
        prefsPrivateEditor.putBoolean(subscribeItemID, value).commit();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_11);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_21);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_21);

        final TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        final TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        final TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_07);
        final TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_03);
        final TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_18);
        final TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_13);
        final TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_12);
        final TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_21);

        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_07).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_03).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_18).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_13).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_12).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_21).into(gif08);

        // Fixed per-exercise duration labels shown in the list. They do not feed the countdown,
        // which uses timeRemaining.
        final TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("20");
        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");
        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");
        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");
        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");
        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");
        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");
        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        final LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);


        // Title, description and animation for each exercise are captured as final locals so the
        // click listeners below can put them into the detail intent.
        final String titu01 = this.getString(R.string.trx_11);
        final String des01 = this.getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;

        final String titu02 = this.getString(R.string.trx_15);
        final String des02 = this.getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;

        final String titu03 = this.getString(R.string.trx_07);
        final String des03 = this.getString(R.string.trx_07);
        final String g03 = Gifs.trx_07;

        final String titu04 = this.getString(R.string.trx_03);
        final String des04 = this.getString(R.string.trx_03);
        final String g04 = Gifs.trx_03;

        final String titu05 = this.getString(R.string.trx_18);
        final String des05 = this.getString(R.string.trx_18);
        final String g05 = Gifs.trx_18;

        final String titu06 = this.getString(R.string.trx_13);
        final String des06 = this.getString(R.string.trx_13);
        final String g06 = Gifs.trx_13;

        final String titu07 = this.getString(R.string.trx_12);
        final String des07 = this.getString(R.string.trx_12);
        final String g07 = Gifs.trx_12;

        final String titu08 = this.getString(R.string.trx_21);
        final String des08 = this.getString(R.string.trx_21);
        final String g08 = Gifs.trx_21;

        // Each exercise row pauses and cancels the countdown before opening DetailActCls with its
        // title, description, animation and a video identifier extra. Returning to this screen
        // therefore needs another start tap to resume.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });


        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "s-ImSgX1Fl4");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "wh105gSfmVI");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "q9oUsnOHtME");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase21Activity.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "WNcOTAtM6n4");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialisation to finish before
        // the banner is requested.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });

        // Devices whose ids are listed here receive test ads instead of live ones. This applies to
        // every later request in the process.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly subscription flag hides the ad container. The banner is still loaded
        // afterwards either way.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until after the first layout pass, so getAdSize can read the
        // container's real width. If the container is GONE its width stays 0 and the screen width
        // is used.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating by 180 degrees makes the bar fill from the opposite side, so the shrinking
        // progress value drains visually in the reversed direction.
        progressBar.setRotation(180);

        // Get a reference to the timer text view
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first timer tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(Clase21Activity.this);

        ImageView Close = findViewById(R.id.buttonClose);
        // Cancels any countdown so it cannot navigate on its own, then finishes and opens the
        // Tabata class list explicitly.
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                Clase21Activity.this.finish();
                Intent intent = new Intent(getApplicationContext(), ClaseTabataActivity.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing before the chooser appears stops the countdown at its next tick while
                // the user is away.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                new DialogMenu(Clase21Activity.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Must be assigned before the continuar and pausa handlers can run, since both read it.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Speech is announced only when the "voz" preference is on (true if never set).
                // Pausing itself is just the flag; the running timer notices it on its next tick
                // and cancels itself.
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(toSpeak);
                }
                isPaused = true;
            }
        });
        // Passes the launching intent to onNewIntent. This class does not override that method.
        onNewIntent(getIntent());

    } //end of OnCreate()

    /**
     * Inner class, so it can use the activity's preference helpers and startActivity. Constructing
     * it builds and shows the dialog; no reference needs to be kept.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar;
            buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro;
            buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps;
            buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden for monthly subscribers only. The biyearly and yearly
            // branches leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent rateIntent = new Intent(Intent.ACTION_VIEW);
                    rateIntent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(rateIntent);
                }
            });

            dialog.show();
        }
    }

    /**
     * Clears both flags first; otherwise the new timer's first tick would see a stale pause and
     * cancel immediately. Calling start() repeatedly is allowed because any earlier timer is
     * cancelled before the replacement is created.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Set up the CountDownTimer
        // This will run for the remaining time, updating every 100ms

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from whatever timeRemaining holds, so after a pause at 6,400 ms the new run
        // lasts 6.4 seconds, not 10.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

                // If not paused, update the timer and progress bar
                if (!isPaused && !isCanceled) {
                    // Update the seconds remaining text
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // Update the progress bar
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Save time remaining to resume from here later
                    timeRemaining = millisUntilFinished;
                }
                // If paused or canceled, stop the CountDownTimer
                else {
                    // Stopping from inside the callback is how pause and cancel take effect.
                    // timeRemaining is left at the last unpaused tick's value.
                    cancel();

                }

            }

            @Override
            public void onFinish() {
                // Guards against navigating away after the user paused or left during the final
                // interval.
                if (isPaused || isCanceled) {
                    return;
                }
                // Whistle and speech each follow their own preference, both defaulting to on when
                // never set.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String toSpeak = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(toSpeak);
                }
                progressBar.setProgress(0);
                // Navigate to the next activity
                Intent intent = new Intent(Clase21Activity.this, MainActivity1.class);
                startActivity(intent);
                // Zero resources disable the enter and exit animations for this transition.
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task with the same affinity, so
                // Back from the workout does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // The start announcement is queued after the timer begins, so speech and countdown run
        // together.
        if (sharedPref.getBoolean("voz", true)) {
            String toSpeak = getResources().getString(R.string.start2);
            ttsManager.initQueue(toSpeak);
        }

    }

    @Override
    public void onBackPressed() {
        // Marks the countdown canceled so a pending tick stops it, then replaces the default back
        // behaviour with an explicit return to the Tabata class list.
        isCanceled = true;
        Clase21Activity.this.finish();
        Intent intent = new Intent(this, ClaseTabataActivity.class);
        startActivity(intent);
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until the posted loadBanner has run, so each lifecycle forward checks for
        // it.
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
        if (adView != null) {
            adView.destroy();
        }
        // Any timer tick that still arrives after destruction cancels itself, and onFinish returns
        // without starting a new activity.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a fresh AdView each call. Clearing the container first keeps repeated calls from
     * stacking banners.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size must be set before loadAd, and it depends on the container width measured after
        // layout.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the available width from pixels to density-independent units for the anchored
     * adaptive banner. For example, 1080 px at density 2.625 gives (int)(411.4) = 411 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
