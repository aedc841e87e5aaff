/*
 * Shows a fixed list of eight suspension exercises with their animations and durations, then runs
 * a ten-second start countdown before handing off to the M1 screen. onCreate fills the layout,
 * wires each exercise row to a detail screen, sets up the banner ad and text-to-speech, and binds
 * the play, pause, close, share, menu and settings buttons. start() builds a fresh timer from
 * timeRemaining, and the shared isPaused and isCanceled flags are how handlers stop it: the timer
 * checks them on each tick. Subscription flags come from the PREF_FILE store, while the voice and
 * whistle settings come from the default preference store.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.C4ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class C4N3E4 extends AppCompatActivity {
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default preference store, read for the voz and pito toggles; assigned in onCreate before the
     * play and pause buttons are bound.
     */
    private SharedPreferences sharedPref;
    /**
     * Text-to-speech helper created and initialised in onCreate; each spoken prompt goes through
     * initQueue.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by pause and by buttons that open another screen; while this or isCanceled is true, the
     * timer cancels itself on its next tick.
     */
    private boolean isPaused = false;
    /**
     * Set on close, back, exercise detail and destroy; start() is the only place that clears it,
     * together with isPaused.
     */
    private boolean isCanceled = false;
    private TextView textView;
    /**
     * Milliseconds left in the countdown, starting at 10000 and overwritten on every live tick, so
     * a restart after a pause continues from the last shown value rather than from ten seconds.
     */
    private long timeRemaining = 10000;
    /**
     * Current timer, replaced on each start(); only one reference is kept, so the previous timer
     * is cancelled before a new one is built.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView2;

    private static final String TAG = "MyActivity";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Both helpers open the named PREF_FILE store in private mode (0), which is separate from the
     * default store held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been written, so an unknown subscription counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String pref) {
        //Get the boolean value from the pref
        return getPreferenceObject().getBoolean(pref, false);
    }

    /**
     * commit() writes synchronously rather than in the background as apply() would.
     */
    public void saveSubscribeItemValueToPref(String pref,boolean value) {
        //Save the subscription state to the pref
        getPreferenceEditObject().putBoolean(pref, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Header image, title and description are fixed resources for this session.
        ImageView imageViewClase = (ImageView) findViewById(R.id.image);
        int sourceImage = R.drawable.clases_04;
        imageViewClase.setImageResource(sourceImage);

        TextView tvTitle = (TextView) findViewById(R.id.titulo);
        tvTitle.setText(R.string.dia5);

        TextView tvDesc = (TextView) findViewById(R.id.desc);
        tvDesc.setText(R.string.Desc_planes_22);

        TextView tvText01 = (TextView) findViewById(R.id.text01);
        tvText01.setText(R.string.z63);

        TextView tvText02 = (TextView) findViewById(R.id.text02);
        tvText02.setText(R.string.z33);

        TextView tvText03 = (TextView) findViewById(R.id.text03);
        tvText03.setText(R.string.z38);

        TextView tvText04 = (TextView) findViewById(R.id.text04);
        tvText04.setText(R.string.z39);

        TextView tvText05 = (TextView) findViewById(R.id.text05);
        tvText05.setText(R.string.z43);

        TextView tvText06 = (TextView) findViewById(R.id.text06);
        tvText06.setText(R.string.z49);

        TextView tvText07 = (TextView) findViewById(R.id.text07);
        tvText07.setText(R.string.z52);

        TextView tvText08 = (TextView) findViewById(R.id.text08);
        tvText08.setText(R.string.z55);

        // Glide loads each animation from its Gifs source into the matching view asynchronously,
        // tied to this activity's lifecycle.
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z63).into(gif01);

        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gif02);

        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gif03);

        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gif04);

        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gif05);

        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gif06);

        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gif07);

        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gif08);

        // Every row shows the same 20-second label; these are display text only and do not feed
        // the countdown, which uses timeRemaining.
        TextView tvSecs01 = (TextView) findViewById(R.id.secs01);
        tvSecs01.setText("20");

        TextView tvSecs02 = (TextView) findViewById(R.id.secs02);
        tvSecs02.setText("20");

        TextView tvSecs03 = (TextView) findViewById(R.id.secs03);
        tvSecs03.setText("20");

        TextView tvSecs04 = (TextView) findViewById(R.id.secs04);
        tvSecs04.setText("20");

        TextView tvSecs05 = (TextView) findViewById(R.id.secs05);
        tvSecs05.setText("20");

        TextView tvSecs06 = (TextView) findViewById(R.id.secs06);
        tvSecs06.setText("20");

        TextView tvSecs07 = (TextView) findViewById(R.id.secs07);
        tvSecs07.setText("20");

        TextView tvSecs08 = (TextView) findViewById(R.id.secs08);
        tvSecs08.setText("20");

        // Each row is the tappable container for one exercise, matched by index to the title,
        // description, animation and video values below.
        LinearLayout layoutEjer01 = (LinearLayout) findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = (LinearLayout) findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = (LinearLayout) findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = (LinearLayout) findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = (LinearLayout) findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = (LinearLayout) findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = (LinearLayout) findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = (LinearLayout) findViewById(R.id.layoutEjer08);

        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        final String g01 = Gifs.z63;
        // Video identifier passed unchanged to the detail screen; all eight sets of values are
        // effectively final, which is what lets the anonymous listeners capture them even where
        // final is not written.
        final String video01 = "W-whbDygCLM";

        String titu02 = getString(R.string.z33);
        String des02 = getString(R.string.Desc_z33);
        final String g02 = Gifs.z33;
        String video02 = "R4repvKqAmw";

        String titu03 = getString(R.string.z38);
        String des03 = getString(R.string.Desc_z38);
        final String g03 = Gifs.z38;
        String video03 = "8XToAM3I8YE";

        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        final String g04 = Gifs.z39;
        String video04 = "GzjEFH4ioqY";

        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        final String g05 = Gifs.z43;
        String video05 = "4h8Kr1iYGqs";

        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        final String g06 = Gifs.z49;
        String video06 = "P7nsub4t6AE";

        String titu07 = getString(R.string.z52);
        String des07 = getString(R.string.Desc_z52);
        final String g07 = Gifs.z52;
        String video07 = "E0H8ps7zvb8";

        String titu08 = getString(R.string.z55);
        String des08 = getString(R.string.Desc_z55);
        final String g08 = Gifs.z55;
        String video08 = "yadSyxuu0DA";

        // Tapping a row stops the countdown through both flags before opening DetailActCls with
        // the extras titulo, desc, gif and video; because isCanceled stays set, coming back leaves
        // the timer stopped until play is pressed.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", video01);
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", video02);
                startActivity(intent);
            }
        });

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", video03);
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", video04);
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", video05);
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", video06);
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", video07);
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(C4N3E4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", video08);
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so the banner request in loadBanner is not held back
        // until initialisation finishes.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        // Registers the listed device ID as a test device, so ad requests from that device are
        // served test ads.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());

        adContainerView = findViewById(R.id.ad_view_container);

        // A monthly subscription hides the banner container; any other state, including no stored
        // value, shows it.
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
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar is drawn from the opposite end; its progress is set from
        // millisUntilFinished/100, so it shrinks as time runs out.
        progressBar.setRotation(180);
        textView = (TextView) findViewById(R.id.timer);
        textView2 = (TextView) findViewById(R.id.timer2);
        // Shows the start prompt until the first live tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = (ImageView) findViewById(R.id.buttonClose);
        // Marks the timer cancelled, finishes this screen and opens C4ActN3; onBackPressed does
        // the same, so both exits behave alike.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isCanceled = true;
                finish();
                Intent callIntent = new Intent(getApplicationContext(),C4ActN3.class);
                startActivity(callIntent);
            }
        });

        ImageView buttonShare = (ImageView) findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            // Only pauses the countdown, leaving isCanceled false, then sends a plain-text store
            // link through the system chooser.
            public void onClick(View v) {
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String bodyText =  "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView buttonMenu = (ImageView) findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the instance
                // is not kept.
                DialogMenu menu = new DialogMenu(C4N3E4.this);
            }
        });

        ImageView buttonEditar = (ImageView) findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            // Each voz and pito check calls getBoolean at the moment it runs, so values changed in
            // the default store take effect on the next prompt.
            public void onClick(View v) {
                isPaused = true;
                Intent callIntent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(callIntent);
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonPlay = (ImageView) findViewById(R.id.continuar);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView buttonPause = (ImageView) findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            // Speaks the pause prompt when voz is on (default true), then only raises isPaused;
            // the timer notices on its next tick and cancels without saving that tick, so
            // timeRemaining keeps the previous tick's value.
            public void onClick(View v) {
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
    } //onCreate

    /**
     * Clears both stop flags, cancels any running timer and starts a new one from timeRemaining
     * with 100 ms ticks. Example: if the last live tick saved 6300 ms, pressing play restarts at
     * 6300, shows 6 and sets progress 63.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long millisInFuture = timeRemaining;
        long countDownInterval = 100;

        // Without this, a second press of play while the timer runs would leave two timers
        // updating the same views and both reaching onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            public void onTick(long millisUntilFinished) {
                // A stop flag ends this timer from inside its own callback; timeRemaining is left
                // at the previous tick so a later start() resumes from there.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division shows whole seconds: 9950 ms shows 9, and 999 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished/1000));
                    textView2.setText("");
                    // Progress in tenths of a second: 10000 ms gives 100, and 4500 ms gives 45.
                    int progres = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progres);
                    timeRemaining = millisUntilFinished;
                }
            }
            public void onFinish() {
                // Guard for a timer that reaches its end after a stop flag was raised, so the
                // whistle, prompt and navigation do not fire for a paused or closed screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken exercise name are each optional, driven by the pito
                // and voz preferences, which default to on.
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Opens M1 without a transition animation; finishAffinity then closes this
                // activity together with the activities below it in the task that share its
                // affinity, so going back from M1 does not land here.
                Intent callIntent = new Intent(C4N3E4.this, M1.class);
                startActivity(callIntent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start prompt is queued after the timer begins, so it is spoken while the first ticks
        // run.
        if (sharedPref.getBoolean("voz",true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    } //start

    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        Intent callIntent = new Intent(this,C4ActN3.class);
        startActivity(callIntent);
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes; adView
        // stays null until loadBanner has run, hence the checks.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroys the banner and raises isCanceled, so a timer still ticking after destruction
        // cancels itself and skips onFinish.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call and clears the container first, so only the latest banner
     * is attached; it must run after layout because getAdSize reads the container width.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);

        AdRequest adRequest =
                new AdRequest.Builder().build();

        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        // If the ad hasn't been laid out, default to the full screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }

        // Converts pixels to density-independent units and truncates: 1080 px at density 2.75
        // gives 392.7, so 392.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the SDK for the anchored adaptive banner height that fits this width in the current
        // orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner class, so its listeners can use the activity's startActivity and preference helpers;
     * building an instance shows a cancelable, untitled dialog with close, subscribe and
     * other-apps buttons.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background means only the drawn dialog_menu layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps= (Button) dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only a monthly subscription hides the subscribe button; the biyearly and yearly
            // flags leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent callIntent = new Intent(getApplicationContext(),SubsActivity.class);
                    startActivity(callIntent);
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW with a web address lets the system choose which app opens the
                    // developer page.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            // Shown only after all three listeners are attached.
            dialog.show();

        }
    }

} //class C4N3E4
