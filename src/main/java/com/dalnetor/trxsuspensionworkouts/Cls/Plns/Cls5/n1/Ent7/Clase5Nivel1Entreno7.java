/*
 * Shows one workout day: ten exercise rows, each with a title, an animated preview and a fixed
 * 35-second label, and each opening a detail screen. Above them runs a 10-second lead-in
 * countdown; when it reaches zero it can whistle, announces the first exercise and hands off to
 * M1. Buttons, lifecycle callbacks and the timer share the isPaused and isCanceled flags: any of
 * them can set a flag, and the timer callbacks stop themselves on their next tick. timeRemaining
 * carries the unspent time from a pause into the next start(). A subscription flag decides whether
 * the banner area is shown, and the DialogMenu inner class builds the options menu.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent7.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno7 extends AppCompatActivity {

    /**
     * Stays null until loadBanner() runs from the posted Runnable, which is why the lifecycle
     * methods below check it for null.
     */
    private AdView adView;
    private FrameLayout adContainerView;
    private static final String TAG = "MyActivity";
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * Created and initialised in onCreate. Used both for the pause announcement and for the start
     * and first-exercise announcements.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu and settings buttons and by the exercise rows. Cleared only by
     * start(). The timer reads it on each tick, so a pause takes effect on the next tick and
     * leaves timeRemaining at the last shown value.
     */
    private boolean isPaused = false;
    /**
     * Set when leaving the screen (close, back, onDestroy, opening an exercise row). A timer still
     * running after that cancels itself and skips onFinish's navigation to M1. start() clears it
     * again.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in countdown, starting at 10 s. onTick overwrites it on every
     * tick, so restarting after a pause at, say, 6300 ms builds the new timer from 6300 rather
     * than from 10000.
     */
    private long timeRemaining = 10000;
    /**
     * The default preference store, which holds the voice ("voz") and whistle ("pito") toggles. It
     * is separate from the PREF_FILE store used for subscription flags. Both toggles default to
     * true when unset.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens the private PREF_FILE store (mode 0) through the application context, so the store
     * does not depend on this activity instance.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().
                getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns the stored subscription flag for the given plan key. A key that was never written
     * reads as false, which means not subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String plan) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(plan, false);
    }

    /**
     * Writes the flag with commit(), which saves synchronously on the calling thread. The success
     * result of commit() is discarded.
     */
    public void saveSubscribeItemValueToPref(String plan, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(plan, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is locked to portrait, so getAdSize() only ever asks for a portrait banner
        // width.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia9);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_17);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z32);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z38);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z39);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z43);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z49);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z74);
        TextView text09 = findViewById(R.id.text09);
        text09.setText(R.string.z75);
        TextView text10 = findViewById(R.id.text10);
        text10.setText(R.string.z99);

        GifImageView gifImageView1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.z11).into(gifImageView1);
        GifImageView gifImageView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z15).into(gifImageView2);
        GifImageView gifImageView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z32).into(gifImageView3);
        GifImageView gifImageView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z38).into(gifImageView4);
        GifImageView gifImageView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z39).into(gifImageView5);
        GifImageView gifImageView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z43).into(gifImageView6);
        GifImageView gifImageView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z49).into(gifImageView7);
        GifImageView gifImageView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z74).into(gifImageView8);
        GifImageView gifImageView9 = findViewById(R.id.gif09);
        Glide.with(this).load(Gifs.z75).into(gifImageView9);
        GifImageView gifImageView10 = findViewById(R.id.gif10);
        Glide.with(this).load(Gifs.z99).into(gifImageView10);

        // Every one of the ten rows shows the same fixed label, 35, set here as literal text
        // rather than derived from any setting.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("35");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("35");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("35");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("35");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("35");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("35");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("35");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("35");
        TextView secs09 = findViewById(R.id.secs09);
        secs09.setText("35");
        TextView secs10 = findViewById(R.id.secs10);
        secs10.setText("35");

        LinearLayout onclick01 = findViewById(R.id.layoutEjer01);
        LinearLayout onclick02 = findViewById(R.id.layoutEjer02);
        LinearLayout onclick03 = findViewById(R.id.layoutEjer03);
        LinearLayout onclick04 = findViewById(R.id.layoutEjer04);
        LinearLayout onclick05 = findViewById(R.id.layoutEjer05);
        LinearLayout onclick06 = findViewById(R.id.layoutEjer06);
        LinearLayout onclick07 = findViewById(R.id.layoutEjer07);
        LinearLayout onclick08 = findViewById(R.id.layoutEjer08);
        LinearLayout onclick09 = findViewById(R.id.layoutEjer09);
        LinearLayout onclick10 = findViewById(R.id.layoutEjer10);
        LinearLayout onclick11 = findViewById(R.id.layoutEjer11);
        LinearLayout onclick12 = findViewById(R.id.layoutEjer12);
        LinearLayout onclick13 = findViewById(R.id.layoutEjer13);
        LinearLayout onclick14 = findViewById(R.id.layoutEjer14);
        LinearLayout onclick15 = findViewById(R.id.layoutEjer15);

        // Each title, description and animation key is captured as a final local so the anonymous
        // click listeners below can use it. The same string resources also fill the row labels
        // above.
        final String titu01 = this.getString(R.string.z11);
        final String des01 = this.getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = this.getString(R.string.z15);
        final String des02 = this.getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = this.getString(R.string.z32);
        final String des03 = this.getString(R.string.Desc_z32);
        final String g03 = Gifs.z32;
        final String titu04 = this.getString(R.string.z38);
        final String des04 = this.getString(R.string.Desc_z38);
        final String g04 = Gifs.z38;
        final String titu05 = this.getString(R.string.z39);
        final String des05 = this.getString(R.string.Desc_z39);
        final String g05 = Gifs.z39;
        final String titu06 = this.getString(R.string.z43);
        final String des06 = this.getString(R.string.Desc_z43);
        final String g06 = Gifs.z43;
        final String titu07 = this.getString(R.string.z49);
        final String des07 = this.getString(R.string.Desc_z49);
        final String g07 = Gifs.z49;
        final String titu08 = this.getString(R.string.z74);
        final String des08 = this.getString(R.string.Desc_z74);
        final String g08 = Gifs.z74;
        final String titu09 = this.getString(R.string.z75);
        final String des09 = this.getString(R.string.Desc_z75);
        final String g09 = Gifs.z75;
        final String titu10 = this.getString(R.string.z99);
        final String des10 = this.getString(R.string.Desc_z99);
        final String g10 = Gifs.z99;

        // The ten row listeners are identical except for their extras: the title, the description,
        // the animation key and a video identifier under the keys titulo, desc, gif and video,
        // which DetailActCls receives.
        onclick01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes a running countdown cancel itself on its next tick
                // before the detail screen opens. The user then has to press continue again, which
                // resumes from the saved timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        onclick02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        onclick03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "PCZJbQdYpsI");
                startActivity(intent);
            }
        });
        onclick04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        onclick05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        onclick06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        onclick07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        onclick08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "RbeZLKiAk50");
                startActivity(intent);
            }
        });
        onclick09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu09);
                intent.putExtra("desc", des09);
                intent.putExtra("gif", g09);
                intent.putExtra("video", "sFNgGBd9M7w");
                startActivity(intent);
            }
        });
        onclick10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, DetailActCls.class);
                intent.putExtra("titulo", titu10);
                intent.putExtra("desc", des10);
                intent.putExtra("gif", g10);
                intent.putExtra("video", "eEH107-AsGI");
                startActivity(intent);
            }
        });

        // This workout has ten exercises; hide the remaining rows
        onclick11.setVisibility(View.GONE);
        onclick12.setVisibility(View.GONE);
        onclick13.setVisibility(View.GONE);
        onclick14.setVisibility(View.GONE);
        onclick15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The SDK is initialised with a listener that does nothing, so nothing here waits for
        // initialisation to finish before loadBanner runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        RequestConfiguration configuration = new RequestConfiguration.Builder()
                .setTestDeviceIds(Arrays.asList("ABCDEF012345")).build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag is checked. A true value hides the banner area, and
        // any other state leaves it visible. loadBanner is still posted in both cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting defers loadBanner until the container has been laid out, so getAdSize() can
        // usually read its real width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // The progress bar is rotated half a turn, which reverses the direction in which it fills
        // as the progress value drops on each tick.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start label stays visible until the first tick clears it.
        textView2.setText(R.string.start);

        // init is called right after construction and before any of the click handlers that queue
        // speech can run.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView close = findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the countdown as cancelled keeps a timer that is still running from
                // opening M1 after this screen has been replaced by C5ActN1.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN1.class));
            }
        });
        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share, menu and settings only pause the countdown; they leave isCanceled alone.
                // The user must press continue to resume it.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu is the whole action, because its constructor builds and
                // shows the dialog itself.
                new DialogMenu(Clase5Nivel1Entreno7.this);
            }
        });
        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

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
                // The pause announcement is queued only when voice is enabled. The pause itself
                // happens either way, on the timer's next tick.
                if (sharedPref.getBoolean("voz", true)) {
                    String saludoPause = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(saludoPause);
                }
                isPaused = true;
            }
        });
        Intent intent = getIntent();
        // Passes the launching intent to onNewIntent once creation is complete.
        onNewIntent(intent);
    }

    /**
     * Starts or resumes the lead-in countdown from timeRemaining. It clears both flags first, so a
     * restart works even after an exercise row or a pause has stopped the timer.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Any earlier timer is cancelled first, so two timers never update the same views or
        // compete to open M1, for example when continue is pressed twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms. The timer is built from the current timeRemaining, so a fresh start
        // covers the full 10000 ms and a resume covers whatever was left.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The pause check happens only here, in the callback. A flag set between ticks
                // stops the timer on the next tick, at most about 100 ms later, and the remaining
                // time saved is the one from the last tick that did run.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Shows whole seconds by integer division, so 9850 ms shows 9 and anything
                    // under 1000 ms shows 0.
                    textView.setText("" + millisUntilFinished / 1000);
                    textView2.setText("");
                    // One progress unit stands for 100 ms, so a full 10 s maps to 100 and 4270 ms
                    // maps to 42.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the remaining time on every tick is what lets start() resume from the
                    // paused position.
                    timeRemaining = millisUntilFinished;
                }
            }
            @Override
            public void onFinish() {
                // A timer that was paused or cancelled must not whistle or navigate, even if it
                // reaches its end.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle and the spoken first-exercise name each depend on their own toggle,
                // and each is on when its preference is unset.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // This announces the first exercise, which is the same string resource as row
                    // 1, because the next screen starts that exercise.
                    String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Countdown done: move on to the first exercise
                Intent intent = new Intent(Clase5Nivel1Entreno7.this, M1.class);
                startActivity(intent);
                // No transition animation is used. finishAffinity then closes this activity
                // together with the activities below it in the task that share its affinity, so
                // back from M1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();
        // The start announcement is queued after the timer has begun, so speaking does not hold up
        // the countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it flags cancellation, finishes this screen and
        // opens C5ActN1 instead of simply returning to whatever screen is underneath.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, C5ActN1.class));
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause, and in onResume it is resumed only after
        // super.onResume.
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
        // Flagging cancellation here stops a timer that outlives the activity: its next tick
        // cancels it, and onFinish will not open M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new banner each time it is called. removeAllViews first clears the container, so
     * only one banner sits in it.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation. The width comes from
     * the ad container, converted from pixels to density-independent units.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the container has not been measured yet and reports width 0, the full screen width is
        // used instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Pixels are divided by density and truncated. For example, 1080 px at density 2.625 gives
        // 411.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An options dialog whose constructor builds, wires and shows it. A caller only creates an
     * instance and keeps no reference.
     */
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog can be closed with back or an outside tap as well as with the close icon.
            // The transparent window background lets the layout's own shape show.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            final ImageView close = dialog.findViewById(R.id.buttonCerrar);
            final Button pro = dialog.findViewById(R.id.buttonPro);
            final Button apps = dialog.findViewById(R.id.buttonOtherApps);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Only a true monthly flag hides the upgrade button. When the biyearly or yearly flag
            // is true, the branches do nothing and the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }
            // Opens the subscription screen with the application context. The dialog stays open
            // underneath.
            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            apps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store's developer page through a view intent on a fixed web
                    // address.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(goToMarket);
                }
            });
            dialog.show();
        }
    }
}
