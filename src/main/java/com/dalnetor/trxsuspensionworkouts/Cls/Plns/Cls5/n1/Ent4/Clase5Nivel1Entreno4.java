/*
 * Shows the intro screen for a suspension-training session of eight exercises and runs a
 * ten-second countdown that hands off to the M1 screen when it ends. onCreate fills the shared
 * activity_clase layout with text, GIFs and tap targets, sets up the banner ad and text-to-speech,
 * and wires the buttons. start() builds a CountDownTimer whose ticks save the remaining time, so
 * pausing and pressing continue resumes from where it stopped. The isPaused and isCanceled flags
 * are the shared state: buttons, navigation and onDestroy set them, and the timer callbacks check
 * them before updating the UI or moving on.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Activity for one session screen; it holds the countdown state and owns the banner AdView and the
 * TTSManager for its lifetime.
 */
public class Clase5Nivel1Entreno4 extends AppCompatActivity {

    /**
     * Banner ad unit handed to each AdView that loadBanner creates.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the private preferences file that holds subscription flags, keyed by subscription
     * id; it is separate from the default preferences used for voice and whistle settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    /**
     * Default shared preferences, read for the "voz" (speech) and "pito" (whistle) switches; both
     * default to true when unset.
     */
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * isPaused stops the countdown without leaving; isCanceled marks the screen as left or
     * closing. Either one makes onTick cancel the timer and onFinish return early.
     */
    private boolean isPaused = false, isCanceled = false;
    /**
     * Countdown length in milliseconds; onTick overwrites it with what is left, so a restart
     * continues from the last tick instead of from 10000.
     */
    private long timeRemaining = 10000;
    /**
     * Only one timer is meant to run: start() cancels any previous instance before creating a new
     * one.
     */
    private CountDownTimer countDownTimer;
    private FrameLayout adContainerView;
    private AdView adView;

    private static final String TAG = "MyActivity";

    /**
     * Opens PREF_FILE in private mode (0) through the application context, so the same store is
     * read from any activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a user with no saved flag counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String sku) {
        return getPreferenceObject().getBoolean(sku, false);
    }

    /**
     * Writes through commit(), which saves synchronously on the calling thread; its success result
     * is ignored.
     */
    public void saveSubscribeItemValueToPref(String sku, boolean value) {
        getPreferenceEditObject().putBoolean(sku, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locked to portrait, so the activity is not recreated by rotation and the countdown
        // fields are not reset that way.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView header = findViewById(R.id.image);
        header.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_22);

        // The eight rows list the session's exercises in order; the first one, z63, is also the
        // name spoken when the countdown ends.
        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z63);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z33);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z38);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z39);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z43);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z49);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z52);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z55);

        GifImageView gifView;
        gifView = findViewById(R.id.gif01);
        // Glide loads each animation from the path held in Gifs into its GifImageView,
        // asynchronously and tied to this activity's lifecycle.
        Glide.with(this).load(Gifs.z63).into(gifView);
        GifImageView gifView2;
        gifView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.z33).into(gifView2);
        GifImageView gifView3;
        gifView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.z38).into(gifView3);
        GifImageView gifView4;
        gifView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.z39).into(gifView4);
        GifImageView gifView5;
        gifView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.z43).into(gifView5);
        GifImageView gifView6;
        gifView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.z49).into(gifView6);
        GifImageView gifView7;
        gifView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.z52).into(gifView7);
        GifImageView gifView8;
        gifView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.z55).into(gifView8);

        // Every row shows a fixed "20" label; these labels are display only and do not feed
        // timeRemaining or the countdown.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("20");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        LinearLayout EjerLay01 = findViewById(R.id.layoutEjer01);
        LinearLayout EjerLay02 = findViewById(R.id.layoutEjer02);
        LinearLayout EjerLay03 = findViewById(R.id.layoutEjer03);
        LinearLayout EjerLay04 = findViewById(R.id.layoutEjer04);
        LinearLayout EjerLay05 = findViewById(R.id.layoutEjer05);
        LinearLayout EjerLay06 = findViewById(R.id.layoutEjer06);
        LinearLayout EjerLay07 = findViewById(R.id.layoutEjer07);
        LinearLayout EjerLay08 = findViewById(R.id.layoutEjer08);

        // Title, description and GIF path for each row are resolved once here and captured by the
        // click listeners below, which forward them to the detail screen.
        String titu01 = getString(R.string.z63);
        String des01 = getString(R.string.Desc_z63);
        String g01 = Gifs.z63;
        String titu02 = getString(R.string.z33);
        String des02 = getString(R.string.Desc_z33);
        String g02 = Gifs.z33;
        String titu03 = getString(R.string.z38);
        String des03 = getString(R.string.Desc_z38);
        String g03 = Gifs.z38;
        String titu04 = getString(R.string.z39);
        String des04 = getString(R.string.Desc_z39);
        String g04 = Gifs.z39;
        String titu05 = getString(R.string.z43);
        String des05 = getString(R.string.Desc_z43);
        String g05 = Gifs.z43;
        String titu06 = getString(R.string.z49);
        String des06 = getString(R.string.Desc_z49);
        String g06 = Gifs.z49;
        String titu07 = getString(R.string.z52);
        String des07 = getString(R.string.Desc_z52);
        String g07 = Gifs.z52;
        String titu08 = getString(R.string.z55);
        String des08 = getString(R.string.Desc_z55);
        String g08 = Gifs.z55;

        // Opening a detail screen sets both flags, so a running countdown stops on its next tick
        // and cannot start M1 while the user reads. Returning needs a press on continue, which
        // clears the flags.
        EjerLay01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // Each row also sends a fixed video id string under "video" for DetailActCls to
                // use.
                intent.putExtra("video", "W-whbDygCLM");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });
        EjerLay02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "R4repvKqAmw");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });
        EjerLay03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8XToAM3I8YE");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });
        EjerLay04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });
        EjerLay05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });
        EjerLay06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });
        EjerLay07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });
        EjerLay08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "yadSyxuu0DA");
                Clase5Nivel1Entreno4.this.startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " +
                MobileAds.getVersion());

        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing waits for
        // initialization before the banner request below.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Registers the listed device ids as test devices for all later ad requests from this app.
        RequestConfiguration configuration =
                 new RequestConfiguration.Builder()
                         .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                         .build();
        MobileAds.setRequestConfiguration(configuration);

        adContainerView = findViewById(R.id.ad_view_container);
        // A stored monthly subscription flag hides the ad container; loadBanner is still queued
        // below and fills the container whatever its visibility.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post queues loadBanner behind the current UI work, so getAdSize can read the container's
        // laid-out width when it is available.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar drains in the opposite direction as progress falls from
        // 100 to 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        // The TTS engine is created once per activity and reused by start(), onFinish and the
        // pause button to queue spoken prompts.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose;
        buttonClose = findViewById(R.id.buttonClose);
        // Setting isCanceled before finishing keeps a pending onFinish from also opening M1 after
        // the user has gone back to C5ActN1.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                Clase5Nivel1Entreno4.this.finish();
                Intent i = new Intent(getApplicationContext(), C5ActN1.class);
                startActivity(i);

            }
        });

        ImageView buttonShare;
        buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only isPaused is set, so the countdown stops while the share chooser is open and
                // resumes through the continue button.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");

                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });

        ImageView buttonMenu;
        buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog by itself; the returned
                // object is not kept.
                DialogMenu dialog = new DialogMenu(Clase5Nivel1Entreno4.this);
            }

        });

        ImageView buttonEditar;
        buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent i = new Intent(Clase5Nivel1Entreno4.this.getApplication(), UserSettingsActivity.class);
                startActivity(i);

            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonCont;
        buttonCont = findViewById(R.id.continuar);
        buttonCont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView buttonPause;
        buttonPause = findViewById(R.id.pausa);
        buttonPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause prompt depends on the voice setting, but the pause itself
                // happens in every case: the flag stops the timer at its next tick, within about
                // 100 ms.
                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String pausa = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(pausa);
                }
                isPaused = true;
            }
        });

        Intent startIntent = getIntent();

        // Passes the launch intent to onNewIntent; this class declares no override, so the
        // inherited AppCompatActivity handling applies.
        onNewIntent(startIntent);

    }

    /**
     * Starts or resumes the countdown from timeRemaining, ticking every 100 ms. Clearing both
     * flags first matters, because an old value of either would make the first tick cancel the new
     * timer.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                // A paused or canceled timer stops itself here, leaving timeRemaining at the value
                // of the last normal tick for a later resume.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Whole seconds left, truncated: at 9999 ms the label shows 9, and at 950 ms
                    // it shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is tenths of a second left: 10000 ms gives 100 and 4300 ms gives
                    // 43, which suggests a bar maximum of 100 in the layout.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // The flags are checked again, since the timer can reach its end without a tick
                // having seen the change.
                if (isPaused || isCanceled) {
                    return;
                }
                boolean pito = sharedPref.getBoolean("pito", true);
                if (pito) {
                    // Whistle first, then the spoken name of the first exercise, both controlled
                    // by their own setting.
                    SoundPool.playWhistle(getApplicationContext());
                }

                boolean voz = sharedPref.getBoolean("voz", true);
                if (voz) {
                    String text;
                    text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }

                progressBar.setProgress(0);
                Intent i = new Intent(Clase5Nivel1Entreno4.this, M1.class);
                startActivity(i);
                // The next screen opens with no transition animation, and finishAffinity closes
                // this activity together with the others under it in the task, so back from M1
                // does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };
        countDownTimer.start();

        // The start prompt is queued after the timer has been started, so speech and countdown
        // begin together.
        boolean voz = sharedPref.getBoolean("voz", true);
        if (voz) {
            String text;
            text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    /**
     * Works like the close button: cancel the countdown, finish, and open C5ActN1 in place of the
     * default back behavior.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        Clase5Nivel1Entreno4.this.finish();
        Intent i = new Intent(this, C5ActN1.class);
        startActivity(i);
    }

    /**
     * Forwards the activity lifecycle to the banner so it pauses ad activity while the screen is
     * not in front; adView is null until loadBanner has run.
     */
    @Override
    public void onPause() {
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

    /**
     * Destroys the banner and sets isCanceled, so a timer that is still running stops at its next
     * tick and never opens M1 from a destroyed activity.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Builds a new AdView on each call and clears the container first, so the container never
     * holds more than one banner.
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
     * Converts the available width from pixels to dp for an adaptive anchored banner. For example,
     * 1080 px at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();

        // Container not laid out yet: fall back to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Inner class so its listeners can call this activity's preference helpers and startActivity.
     */
    public class DialogMenu {

        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside closes it as well as the close icon; the
            // transparent window background lets the dialog_menu layout set its own look.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar;
            buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Button buttonOtrasApps;
            buttonOtrasApps = dialog.findViewById(R.id.buttonOtherApps);
            Button buttonPro;
            buttonPro = dialog.findViewById(R.id.buttonPro);

            // Only the monthly subscription flag hides the upgrade button; the biyearly and yearly
            // checks change nothing, so those subscribers still see it.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the subscription screen from the application context.
                    Intent i = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(i);
                }
            });

            buttonOtrasApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW hands the store developer page to whichever app handles the
                    // link.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    Clase5Nivel1Entreno4.this.startActivity(i);
                }
            });

            dialog.show();
        }
    }

}
