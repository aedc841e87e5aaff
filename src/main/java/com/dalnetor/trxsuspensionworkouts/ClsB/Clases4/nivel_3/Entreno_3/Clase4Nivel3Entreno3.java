/*
 * Shows a workout preview screen that lists eight exercises, each with a name, an animated image
 * and a fixed "20" label, then runs a 10-second countdown that opens MainActivity1 when it reaches
 * zero. The isPaused and isCanceled fields are shared by the click handlers, the lifecycle
 * callbacks and the timer. Leaving the screen through the detail, menu, settings, share, pause,
 * close or back actions sets one or both flags, and the running timer cancels itself on its next
 * tick. The continue button calls start(), which resumes from the last stored timeRemaining. A
 * banner ad is built once the ad container has been laid out, and spoken cues and a sound are
 * switched by default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Clase4ActivityNivel_3;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase4Nivel3Entreno3 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the subscription booleans; it is separate
     * from the default preferences that sharedPref reads for the "voz" and "pito" switches.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TTSManager ttsManager = null;
    private TextView textView;
    private TextView textView2;

    /**
     * Both flags are only read by the countdown callbacks, so setting either one stops the timer
     * within one 100 ms tick rather than at once.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10 seconds. Each live tick overwrites it, so
     * a later start() resumes where the last tick left off instead of restarting from 10000.
     */
    private long timeRemaining = 10000;

    /**
     * Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
    }

    /**
     * Opens a fresh editor on every call, so each save is a separate edit that is written
     * independently.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0); // 0 - for private mode
        return pref.edit();
    }

    // 收費項目
    public boolean getSubscribeItemValueFromPref(String key) {
        // An absent key yields false, so a subscription id that was never saved counts as not
        // subscribed and the ad container stays visible.
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(String key, boolean value) {
        // commit() writes synchronously on the calling thread; its success result is discarded.
        getPreferenceEditObject().putBoolean(key, value).commit();
    }


    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked here, which also fixes the orientation that getAdSize later asks the
        // anchored adaptive banner to match.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);

        //region Fotos Titulo y Descripcion
        ImageView image = (ImageView) findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_04);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);
        //endregion

        //region textEjercicios
        TextView text01, text02, text03, text04, text05, text06, text07, text08;
        // Row n uses the same string resource here, the same Gifs constant in the image region and
        // the same pair in the detail handlers below, so the eight rows must be kept in step when
        // an exercise is swapped.
        text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);

        text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);

        text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);

        text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);

        text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);

        text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);

        text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);

        text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);
        //endregion

        //region gifEjercicios
        GifImageView gif01, gif02, gif03, gif04, gif05, gif06, gif07, gif08;
        gif01 = findViewById(R.id.gif01);
        // Glide loads the path held in the Gifs constant into the GifImageView asynchronously,
        // tied to this activity's lifecycle.
        Glide.with(this)
                .load(Gifs.trx_11)
                .into(gif01);

        gif02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_15)
                .into(gif02);

        gif03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_02)
                .into(gif03);

        gif04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_01)
                .into(gif04);

        gif05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(gif05);

        gif06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_04)
                .into(gif06);

        gif07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_05)
                .into(gif07);

        gif08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_06)
                .into(gif08);
        //endregion

        //region secsEjercicios
        TextView secs01, secs02, secs03, secs04, secs05, secs06, secs07, secs08;
        secs01 = findViewById(R.id.secs01);
        // These labels are fixed text and are not linked to the countdown, which runs only from
        // timeRemaining.
        secs01.setText("20");

        secs02 = findViewById(R.id.secs02);
        secs02.setText("20");

        secs03 = findViewById(R.id.secs03);
        secs03.setText("20");

        secs04 = findViewById(R.id.secs04);
        secs04.setText("20");

        secs05 = findViewById(R.id.secs05);
        secs05.setText("20");

        secs06 = findViewById(R.id.secs06);
        secs06.setText("20");

        secs07 = findViewById(R.id.secs07);
        secs07.setText("20");

        secs08 = findViewById(R.id.secs08);
        secs08.setText("20");
        //endregion

        //region DetailAct
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Resolved once here and captured by the click listeners below, so a locale change after
        // creation does not update what is passed to the detail screen.
        String titu01 = getString(R.string.trx_11);
        String des01 = getString(R.string.trx_11);
        String g01 = Gifs.trx_11;

        String titu02 = getString(R.string.trx_15);
        String des02 = getString(R.string.trx_15);
        String g02 = Gifs.trx_15;

        String titu03 = getString(R.string.trx_02);
        String des03 = getString(R.string.trx_02);
        String g03 = Gifs.trx_02;

        String titu04 = getString(R.string.trx_01);
        String des04 = getString(R.string.trx_01);
        String g04 = Gifs.trx_01;

        String titu05 = getString(R.string.trx_03);
        String des05 = getString(R.string.trx_03);
        String g05 = Gifs.trx_03;

        String titu06 = getString(R.string.trx_04);
        String des06 = getString(R.string.trx_04);
        String g06 = Gifs.trx_04;

        String titu07 = getString(R.string.trx_05);
        String des07 = getString(R.string.trx_05);
        String g07 = Gifs.trx_05;

        String titu08 = getString(R.string.trx_06);
        String des08 = getString(R.string.trx_06);
        String g08 = Gifs.trx_06;


        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting both flags makes the running countdown cancel on its next tick.
                // timeRemaining keeps the last live value, so pressing continue after coming back
                // resumes from there.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The extra is a fixed id string handed to DetailActCls unchanged; each row passes
                // its own id.
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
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
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        //endregion


        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing waits for initialization; the banner
        // request in loadBanner is issued regardless of whether it has finished.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The test device list is installed globally before loadBanner builds its AdRequest, so it
        // applies to that request.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");

        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();

        MobileAds.setRequestConfiguration(configuration);


        adContainerView = findViewById(R.id.ad_view_container);
        // 收費用戶不要秀出即時Ads
        // 判斷用戶有無訂閱
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container delays loadBanner until after the first layout pass, so
        // getAdSize can read a real container width instead of 0.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The bar is drawn flipped 180 degrees, so it visually shrinks from the opposite end as
        // onTick lowers the progress value.
        progressBar.setRotation(180F);

        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // This placeholder stays until the first live tick of start() clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // TTS must be initialised before the pause button or start() queue any speech.
        ttsManager.init(this);

        //region Menu Botones
        ImageView close = (ImageView) findViewById(R.id.buttonClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only isCanceled is set before finishing. The timer's onFinish checks it, so a
                // countdown already in flight never launches MainActivity1 after the level list
                // opens.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_3.class));
            }
        });

        ImageView share = (ImageView) findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Share only pauses. The timer stops on its next tick and the user must press
                // continue to resume.
                isPaused = true;
                String txt = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                String mimeType = "text/plain";
                String title = "Share with";

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType(mimeType);
                i.putExtra(Intent.EXTRA_TEXT, txt);
                startActivity(Intent.createChooser(i, title));
            }
        });

        ImageView menu = (ImageView) findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog itself; no reference is kept
                // because nothing else needs it.
                new Clase4Nivel3Entreno3.DialogMenu(Clase4Nivel3Entreno3.this);
            }
        });

        ImageView editar = (ImageView) findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });
        //endregion

        //region Corre Timer

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        // sharedPref was just assigned to the default preferences; start() and the pause handler
        // read the "voz" and "pito" switches from there, each defaulting to true when absent.
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The spoken pause cue is queued before the flag is set, and the countdown stops
                // on its next tick. For example, pausing at 6340 ms leaves timeRemaining at
                // roughly that value for the next start().
                if (sharedPref.getBoolean("voz", true) == true) {
                    String string = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(string);
                }
                isPaused = true;
            }
        });

        onNewIntent(getIntent());
        //endregion
    }

    /**
     * Clears both flags, then replaces any existing timer with a new one from timeRemaining
     * ticking every 100 ms. Cancelling the old timer first prevents two timers from updating the
     * same views and both reaching onFinish.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        long remainingTime = timeRemaining;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(remainingTime, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing only sets a flag, so each tick checks it and cancels itself. The else
                // branch is the only place timeRemaining is written, so a cancelling tick never
                // overwrites the resume point.
                if (isPaused || isCanceled) {
                    cancel();
                } else {
                    // Integer division floors the seconds shown. At 9950 ms the label reads 9, and
                    // in the last second it reads 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");

                    // One progress unit equals 100 ms. For example, 10000 ms gives 100 and 5500 ms
                    // gives 55.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // This guard stops a paused or cancelled countdown from announcing or navigating
                // if it still reaches its end.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true) == true) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true) == true) {
                    // The name spoken is trx_11, the same resource shown in the first row, as the
                    // hand-off cue.
                    String string = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(string);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase4Nivel3Entreno3.this, MainActivity1.class);
                startActivity(intent);
                // Navigation happens without a transition animation. finishAffinity then closes
                // this activity and those below it with the same affinity, so back from
                // MainActivity1 does not return here.
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start cue is queued after the timer begins and on every start() call, including
        // resumes after a pause.
        if (sharedPref.getBoolean("voz", true) == true) {
            String string = getResources().getString(R.string.start2);
            ttsManager.initQueue(string);
        }
    }

    @Override
    public void onBackPressed() {
        // Instead of the default back behaviour, this cancels the timer and reopens the level list
        // as a new activity.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_3.class));
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it in onResume. adView
        // is null until the posted loadBanner has run, hence the checks.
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
        // Setting isCanceled here makes any timer ticks still pending after destruction cancel
        // instead of touching views.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Load the banner ad.
     */
    private void loadBanner() {
        // A new AdView is created on every call. removeAllViews keeps the container holding only
        // the newest one.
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
     * Determine the screen width (less decorations) to use for the ad width.
     * If the ad hasn't been laid out, default to the full screen width.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width in pixels is divided by density below to get dp. For example, 1080
        // px at density 2.75 gives (int) 392.7, which is 392 dp.
        float adWidthPixels = adContainerView.getWidth();

        // A container that has not been measured reports 0, so the full display width is used
        // instead.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    //region ActivityMenu
    public class DialogMenu {

        /**
         * The constructor both builds and shows the dialog. As an inner class it calls the outer
         * activity's preference reader and startActivity.
         */
        DialogMenu(final Context context) {

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back or a tap outside closes the dialog as well as the close icon.
            dialog.setCancelable(true);
            // The window background is made transparent so only the layout's own drawing shows
            // around its content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);  //Pasamos el Layout

            ImageView cerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button) dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button) dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });


            // The Pro button is hidden only when the monthly flag is true.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

            }



            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This opens the subscription screen while the dialog stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW hands the store developer page address to whatever app handles
                    // it.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });


            // The dialog is shown only after every listener has been attached.
            dialog.show();
        }
    }
    //endregion
}
