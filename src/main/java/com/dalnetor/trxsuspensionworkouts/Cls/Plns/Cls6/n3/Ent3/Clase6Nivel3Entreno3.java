/*
 * Drives a pre-workout countdown screen for one training day: it fills eight exercise rows with
 * titles, animated GIFs and fixed 20-second labels, then runs a 10-second countdown. Unless the
 * countdown is interrupted, it ends with a whistle and a spoken cue, then replaces the whole task
 * with the M1 screen. The countdown state is shared by every tap handler, lifecycle callback and
 * the timer itself: timeRemaining, isPaused and isCanceled. Each tick reads the two flags and
 * stops the timer when either is set, so the last remaining time is kept for the next start(). A
 * banner ad is sized from its container after layout, and subscription flags from a private
 * preference file decide whether the ad container and the Pro button show.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3;

import android.annotation.SuppressLint;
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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.C6ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase6Nivel3Entreno3 extends AppCompatActivity {
    /**
     * Log tag used only for the Mobile Ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Private preference file holding the subscription booleans; it is separate from the default
     * preferences that hold the voice and whistle toggles.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Mode 0 is Context.MODE_PRIVATE, so this file is readable only by this app.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor on every call; its changes persist only once the caller commits or
     * applies them, as saveSubscribeItemValueToPref does.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * A missing key reads as false, so a user with no stored flag counts as not subscribed, which
     * shows the ad container and the Pro button.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        return getPreferenceObject().getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread, so the value is on disk when this
     * returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        getPreferenceEditObject().putBoolean(key, value).commit();
    }

    /**
     * Default preferences holding "voz" and "pito"; assigned in onCreate before any click can
     * reach start() or the pause handler.
     */
    private SharedPreferences sharedPref;

    /**
     * Created and initialized in onCreate; start, pause and finish all queue their spoken cues
     * through it.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, settings and exercise-row taps; only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, the exercise rows and onDestroy; it stops the timer and also suppresses
     * the onFinish navigation. Only start() clears it.
     */
    private boolean isCanceled = false;
    /**
     * At most one timer is kept here; start() cancels the previous one before replacing it.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView, textView2;

    /**
     * Rewritten on every tick, so a pause keeps the latest value; for example, pausing at 6,340 ms
     * makes the next start() count down from 6,340 ms. A new activity instance starts again at
     * 10,000.
     */
    private long timeRemaining = 10000; // Initial remaining time in milliseconds (10 seconds)

    /**
     * Banner ad unit assigned to each AdView created in loadBanner.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Hidden for monthly subscribers; its laid-out width sets the banner width in getAdSize.
     */
    private FrameLayout adContainerView;

    /**
     * Null until the posted loadBanner runs, which is why every lifecycle method checks it first.
     */
    private AdView adView;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait so turning the device does not rotate the layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Every view id looked up below must exist in this layout.
        setContentView(R.layout.activity_clase_tabata);

        ImageView image=findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_06);

        TextView titulo= findViewById(R.id.titulo);
        titulo.setText(R.string.dia3);

        TextView desc= findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_18);

        TextView text01=findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02=findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03=findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04=findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05=findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06=findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07=findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08=findViewById(R.id.text08);
        text08.setText(R.string.z37);

        // Glide loads each GIF reference from Gifs into its view; with(this) ties the loading to
        // this activity's lifecycle.
        GifImageView gifImage01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImage01);
        GifImageView gifImage02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImage02);
        GifImageView gifImage03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z78).into(gifImage03);
        GifImageView gifImage04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z01).into(gifImage04);
        GifImageView gifImage05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z38).into(gifImage05);
        GifImageView gifImage06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z73).into(gifImage06);
        GifImageView gifImage07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z102).into(gifImage07);
        GifImageView gifImage08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z37).into(gifImage08);

        // These labels are fixed text only; the countdown uses timeRemaining, not these values.
        TextView secs01=findViewById(R.id.secs01);
        secs01.setText("20");
        TextView secs02=findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03=findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04=findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05=findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06=findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07=findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08=findViewById(R.id.secs08);
        secs08.setText("20");

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Resolved once here and captured by the row listeners below as effectively final locals.
        String titu01 = this.getString(R.string.z11);
        String des01 = this.getString(R.string.Desc_z11);
        String g01 = Gifs.z11;
        String titu02 = this.getString(R.string.z15);
        String des02 = this.getString(R.string.Desc_z15);
        String g02 = Gifs.z15;
        String titu03 = this.getString(R.string.z78);
        String des03 = this.getString(R.string.Desc_z78);
        String g03 = Gifs.z78;
        String titu04 = this.getString(R.string.z01);
        String des04 = this.getString(R.string.Desc_z01);
        String g04 = Gifs.z01;
        String titu05 = this.getString(R.string.z38);
        String des05 = this.getString(R.string.Desc_z38);
        String g05 = Gifs.z38;
        String titu06 = this.getString(R.string.z73);
        String des06 = this.getString(R.string.Desc_z73);
        String g06 = Gifs.z73;
        String titu07 = this.getString(R.string.z102);
        String des07 = this.getString(R.string.Desc_z102);
        String g07 = Gifs.z102;
        String titu08 = this.getString(R.string.z37);
        String des08 = this.getString(R.string.Desc_z37);
        String g08 = Gifs.z37;

        // Each of the eight rows sets both flags before opening DetailActCls, so the next tick
        // cancels the timer and onFinish returns early; timeRemaining is kept, and the user must
        // tap continuar to resume after coming back.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row passes its own fixed video string along with its title, description and
                // GIF to the detail screen.
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }});

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }});

        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }});

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }});

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }});

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }});

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }});

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }});

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener does nothing, so banner loading does not wait for initialization
        // to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});

        // The test device list applies to ad requests made after this call, including the banner
        // loaded by the posted runnable below.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);
        // Ads
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // Subscribed.
            adContainerView.setVisibility(View.GONE);
        } else {
            // Not Subscribed
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the addContainerView size,
        // we need to wait until this view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    // The runnable runs on the UI thread after layout, whether the container was
                    // hidden or not; getAdSize falls back to the screen width when the container
                    // width is 0.
                    @Override
                    public void run() {
                        loadBanner();
                    }});

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, the bar is drawn reversed, so it visually drains toward the other
        // end as progress falls.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start label until the first tick clears it.
        textView2.setText(R.string.start);
        // voz ----------------------------
        ttsManager = new TTSManager();
        // Initialized with the activity before any cue can be queued by start, pause or onFinish.
        ttsManager.init(this);
        //-----------------------------------------------------------------
        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting isCanceled before finishing makes a running timer stop at its next tick
                // and keeps onFinish from launching M1; the plan screen C6ActN3 is then opened as
                // a new activity.
                isCanceled = true;
                finish();
                Intent intent = new Intent(getApplicationContext(), C6ActN3.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses the timer, so tapping continuar after returning resumes from
                // timeRemaining.
                isPaused = true;
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                i.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(i, "Share with"));
            }
        });
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor itself builds, wires and shows the dialog; no reference to it is
                // kept.
                DialogMenu dialogMenu = new DialogMenu(Clase6Nivel3Entreno3.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voice and whistle toggles are read fresh at each cue, so changes made in
                // settings take effect at the next cue.
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        // PREF------------------------------------------------------------

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap rebuilds the timer from timeRemaining, even while one is running, so a
                // second tap restarts from the last recorded tick.
                start();//continuar
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when "voz" is true, which is also the default; the
                // running timer stops at its next tick, within about 100 ms.
                boolean voz = sharedPref.getBoolean("voz", true); //voz
                if (voz) {
                    String text4 = getResources().getString(R.string.sn_pause); //voz
                    ttsManager.initQueue(text4); // voz
                }
                isPaused = true;
            }
        });

        // INTENT -------------------------------------------------------------------
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags and replaces any existing timer with a new one counting down from
     * timeRemaining. The flags must be cleared before the new timer's first tick, or that tick
     * would cancel it at once.
     */
    private void start() {
        isPaused = false;

        long totalTime = timeRemaining; // Time left in milliseconds
        // Each tick covers 100 ms, so one progress unit equals 100 ms and a full 10,000 ms run
        // starts near 100 units.
        long countDownInterval = 100; // Interval for each countdown in milliseconds (100ms)

        isCanceled = false;
        //PROGRESS BAR----------
        if (countDownTimer != null) {
            // Cancelling the old timer first keeps two timers from ticking at once and both
            // reaching onFinish.
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(totalTime, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The flags are checked on every tick, so the pause, close and row handlers only
                // set flags and rely on this branch to stop the timer.
                if (!isPaused && !isCanceled) {
                    // Update the progress bar as the timer progresses
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // For example, 7,430 ms divided by 100 gives progress 74.
                    int progress = (int) (millisUntilFinished / countDownInterval);
                    progressBar.setProgress(progress);
                    // Saving the tick value here is what lets a later start() resume from this
                    // point.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Cancel the timer if paused or canceled
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against a flag set after the last tick, so a pause or close near zero
                // does not open the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the "pito" preference is false; the default is true.
                boolean pito = sharedPref.getBoolean("pito", true);  //pito
                if (pito) {
                    SoundPool.playWhistle(getApplicationContext()); //pito
                }

                boolean voz = sharedPref.getBoolean("voz", true); //voz
                if (voz) {
                    // Announces R.string.z11, the same string as the first exercise row, right
                    // before moving to M1.
                    String text1 = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text1); // voz
                }

                // When the countdown finishes, set the progress bar to 0
                progressBar.setProgress(0);
                // M1 is started before finishAffinity closes this activity and the ones below it
                // in the task; overridePendingTransition(0, 0) removes the transition animation.
                Intent intent = new Intent(Clase6Nivel3Entreno3.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };

        // Start or resume the timer at the user-adjusted time
        countDownTimer.start();

        // voz ----------------------------
        boolean voz = sharedPref.getBoolean("voz", true); //voz
        // The start cue is spoken after the timer starts, on every continuar tap, including
        // resumes.
        if (voz) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text); // voz
        }
    }


    @Override
    public void onBackPressed() {
        // Same steps as the close button: stop the timer through the flag, then go back to C6ActN3
        // as a new activity.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, C6ActN3.class);
        startActivity(intent);
    }

    // ADS --------------------------------------------------
    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The ad is paused before the superclass call and resumed after it in onResume.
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
        if (adView != null) {
            adView.destroy();
        }
        // Marks the countdown canceled so a remaining tick stops the timer and onFinish cannot
        // start M1 after the activity is gone.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call and clears the container first, so only one banner is
     * attached. It must run after layout for getAdSize to read a real width.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Use an inline adaptive banner.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels; it is 0 before layout or when the container is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent units: 1,080 px at density 2.625 gives 411 dp,
        // and the cast truncates any fraction.
        int adWidth = (int) (adWidthPixels / density);

        // The SDK picks the banner height for this width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
    // -------------------------------------------------------------------
    public class DialogMenu {
        /**
         * Builds, wires and shows the dialog in one call; as an inner class it reads the outer
         * activity's preferences and calls its startActivity.
         */
        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // Fully transparent, so only the layout's own background is drawn.
            dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the menu does not resume the timer; isPaused was set when the menu
                    // opened, so continuar is still needed.
                    dialog.dismiss();
                }});

            // Determine the unlock buttons
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // Subscribed.
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                // BiMonth subscription.
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
                // Year subscription.
            } else {
                // Not Subscribed;
            }
            // Only the monthly flag hides this button; biyearly and yearly subscribers and
            // non-subscribers still see it and can open SubsActivity.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }});

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // Opens the store link through ACTION_VIEW in whichever app handles it.
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }});
            // Shown only after all three buttons are wired, so no tap can reach an unset listener.
            dialog.show();
        }
    }
}
