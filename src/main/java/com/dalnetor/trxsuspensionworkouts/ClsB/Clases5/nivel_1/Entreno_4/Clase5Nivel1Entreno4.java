/*
 * Shows one eight-exercise suspension workout and runs a ten-second countdown that leads into the
 * exercise sequence. onCreate fills the layout with exercise names, animated GIFs and durations,
 * wires each exercise row to a detail screen, and sets up the banner, speech and buttons. start()
 * then builds a CountDownTimer that reads and writes timeRemaining. The flags isPaused and
 * isCanceled are shared by the button handlers, lifecycle methods and timer callbacks: setting
 * either one stops the timer on its next tick and makes onFinish do nothing. When the countdown
 * ends uninterrupted, onFinish opens MainActivity1 and finishes this task's stack. Subscription
 * flags are booleans in the private file PREF_FILE, keyed by product id, while the voice and
 * whistle switches come from the default shared preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Clase5ActivityNivel_1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel1Entreno4 extends AppCompatActivity {

    /**
     * Written only from onTick and onFinish: textView shows whole seconds left, and textView2
     * holds the start prompt until the first tick clears it.
     */
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    /**
     * Created and initialised in onCreate; every initQueue call in the handlers and timer relies
     * on that having happened first.
     */
    private TTSManager ttsManager = null;
    /**
     * isPaused is set by the pause, share, menu, edit and exercise-row taps, and isCanceled by
     * close, back, the exercise rows and onDestroy. Only start() clears both, so after any of
     * these the countdown stays stopped until start is tapped again.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Starts at 10000 ms, so the first countdown lasts ten seconds. onTick overwrites it with the
     * latest remaining time, so a countdown paused near 6300 ms resumes from about 6300 ms, within
     * one 100 ms tick.
     */
    private long timeRemaining = 10000; // Tiempo restante cuando se pausa el temporizador
    /**
     * Default preferences that hold the "voz" and "pito" switches. Assigned in onCreate before the
     * start and pause listeners that read it are attached.
     */
    private SharedPreferences sharedPref;

    /**
     * Private preference file for subscription flags. Any code opening the same name reads and
     * writes the same flags.
     */
    public static final String PREF_FILE= "MyPrfTRX"; //Preference File

    /**
     * Both helpers open the file through the application context, so the result does not depend on
     * this activity instance.
     */
    private SharedPreferences getPreferenceObject(){
        return getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
    }
    private SharedPreferences.Editor getPreferenceEditObject(){
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, MODE_PRIVATE);
        return pref.edit();
    }

    /**
     * A SKU that was never saved reads as false, so a user with no record is treated as
     * unsubscribed and sees the banner.
     */
    public boolean getSubscribeItemValueFromPref(String itemSku){
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(itemSku, false);
    }
    /**
     * commit() writes synchronously and blocks until the value is stored, unlike apply(); its
     * boolean result is ignored here.
     */
    public void saveSubscribeItemValueToPref(String itemSku, boolean status){
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(itemSku, status).commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forzar orientación vertical
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView imageHeader = findViewById(R.id.image);
        imageHeader.setImageResource(R.drawable.clases_b_05);

        TextView itemTitulo = findViewById(R.id.titulo);
        itemTitulo.setText(R.string.dia7);

        TextView itemDesc = findViewById(R.id.desc);
        itemDesc.setText(R.string.Desc_clases_b_22);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_17);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_09);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_03);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_18);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_13);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_12);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_19);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_10);

        // Glide loads each animation from the Gifs source that matches the exercise name set just
        // above, in the same order as the rows.
        GifImageView gif01= findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_17).into(gif01);

        GifImageView gif02= findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_09).into(gif02);

        GifImageView gif03= findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_03).into(gif03);

        GifImageView gif04= findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_18).into(gif04);

        GifImageView gif05= findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_13).into(gif05);

        GifImageView gif06= findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_12).into(gif06);

        GifImageView gif07= findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_19).into(gif07);

        GifImageView gif08= findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_10).into(gif08);

        // These durations are display text only; the countdown in start() does not read them.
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



        // The layout has fifteen exercise rows; this workout fills the first eight and hides the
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

        // Title and description both come from the same string resource, so the detail screen
        // receives the exercise name twice. These locals are effectively final, which lets the
        // anonymous listeners capture them.
        String titu01 = getString(R.string.trx_17);
        String des01 = getString(R.string.trx_17);
        String g01 = Gifs.trx_17;

        String titu02 = getString(R.string.trx_09);
        String des02 = getString(R.string.trx_09);
        String g02 = Gifs.trx_09;

        String titu03 = getString(R.string.trx_03);
        String des03 = getString(R.string.trx_03);
        String g03 = Gifs.trx_03;

        String titu04 = getString(R.string.trx_18);
        String des04 = getString(R.string.trx_18);
        String g04 = Gifs.trx_18;

        String titu05 = getString(R.string.trx_13);
        String des05 = getString(R.string.trx_13);
        String g05 = Gifs.trx_13;

        String titu06 = getString(R.string.trx_12);
        String des06 = getString(R.string.trx_12);
        String g06 = Gifs.trx_12;

        String titu07 = getString(R.string.trx_19);
        String des07 = getString(R.string.trx_19);
        String g07 = Gifs.trx_19;

        String titu08 = getString(R.string.trx_10);
        String des08 = getString(R.string.trx_10);
        String g08 = Gifs.trx_10;

        // Each row sets both flags so a running countdown stops on its next tick before
        // DetailActCls opens. The title, description, GIF source and a video identifier go under
        // the keys "titulo", "desc", "gif" and "video". On return, tapping start resumes from
        // timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu01);
                activity2Intent.putExtra("desc", des01);
                activity2Intent.putExtra("gif", g01);
                activity2Intent.putExtra("video", "bbwHnc35guY");
                startActivity(activity2Intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu02);
                activity2Intent.putExtra("desc", des02);
                activity2Intent.putExtra("gif", g02);
                activity2Intent.putExtra("video", "YzOvnvRDBLQ");
                startActivity(activity2Intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu03);
                activity2Intent.putExtra("desc", des03);
                activity2Intent.putExtra("gif", g03);
                activity2Intent.putExtra("video", "71elshiqis0");
                startActivity(activity2Intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu04);
                activity2Intent.putExtra("desc", des04);
                activity2Intent.putExtra("gif", g04);
                activity2Intent.putExtra("video", "wh105gSfmVI");
                startActivity(activity2Intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu05);
                activity2Intent.putExtra("desc", des05);
                activity2Intent.putExtra("gif", g05);
                activity2Intent.putExtra("video", "q9oUsnOHtME");
                startActivity(activity2Intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu06);
                activity2Intent.putExtra("desc", des06);
                activity2Intent.putExtra("gif", g06);
                activity2Intent.putExtra("video", "0ClPx1LCoBg");
                startActivity(activity2Intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu07);
                activity2Intent.putExtra("desc", des07);
                activity2Intent.putExtra("gif", g07);
                activity2Intent.putExtra("video", "IOi_UpRf5a4");
                startActivity(activity2Intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, DetailActCls.class);
                activity2Intent.putExtra("titulo", titu08);
                activity2Intent.putExtra("desc", des08);
                activity2Intent.putExtra("gif", g08);
                activity2Intent.putExtra("video", "X4llxIUyG6s");
                startActivity(activity2Intent);
            }
        });

        // Rows nine to fifteen are removed from the layout entirely rather than left blank,
        // because this workout has eight exercises.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);


        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing waits for initialisation before the banner
        // request is made.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Marks the listed device ids as test devices for the ad requests made after this call.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());
        adContainerView = findViewById(R.id.ad_view_container);

        // Hides the banner area only when the monthly flag is true; the other subscription ids are
        // not checked here.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Start loading the ad in the background.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating the bar 180 degrees draws its fill from the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        // Aqui mando el init
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Close sets isCanceled so a pending countdown cannot fire onFinish, then finishes this
        // screen and opens the level list in its place.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(),
                        Clase5ActivityNivel_1.class));
            }});

        ImageView share = findViewById(R.id.buttonShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing only pauses the countdown. It sends a plain-text store link through a
                // chooser so the user picks the target app.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so the reference
                // is not used afterwards.
                Clase5Nivel1Entreno4.DialogMenu menu = new Clase5Nivel1Entreno4.DialogMenu(Clase5Nivel1Entreno4.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // Settings open with the countdown paused. Changes to "voz" or "pito" take effect
                // on the next read, because sharedPref is queried at each use.
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView boton_start = findViewById(R.id.continuar);
        boton_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
            }
        });

        ImageView pausar = findViewById(R.id.pausa);
        pausar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spoken pause notice depends on the "voz" switch, which defaults to on. The
                // flag stops the timer at its next tick, within 100 ms.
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
     * Clears both flags, then starts a fresh timer from timeRemaining. This handles both the first
     * start and every resume after a pause or a row tap.
     */
    private void start(){
        isPaused = false;
        isCanceled = false;

        // Configura el temporizador con el tiempo restante
        long timeInMillis = timeRemaining;
        // Cancelling the previous timer keeps repeated taps from running two timers that update
        // the same views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms, which is also the resolution at which pauses take effect and
        // timeRemaining is saved.
        countDownTimer = new CountDownTimer(timeInMillis, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // At 4350 ms left, for example, the text shows "4" and the progress is set to
                    // 43. Integer division truncates, so the last second reads "0".
                    long seconds = millisUntilFinished / 1000;
                    textView.setText(String.valueOf(seconds));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished; // Actualiza el tiempo restante
                } else {
                    // A paused or canceled countdown stops itself here, and timeRemaining keeps
                    // its value from the last live tick.
                    cancel();
                }
            }

            public void onFinish() {
                // This guard stops a pause that lands between the last tick and the finish from
                // still launching the workout.
                if (isPaused || isCanceled) {
                    return;
                }
                // Aqui al final mando el speak
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the first exercise's name, the same resource shown in row one.
                    String text = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);

                Intent activity2Intent = new Intent(Clase5Nivel1Entreno4.this, MainActivity1.class);
                startActivity(activity2Intent);
                // Passing zero for both animations makes the switch to MainActivity1 appear
                // without a transition.
                overridePendingTransition(0,0);
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so going back from MainActivity1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // Aqui al iniciar mando el speak
        if (sharedPref.getBoolean("voz", true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the close button: it cancels the countdown and replaces this screen
        // with the level list.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase5ActivityNivel_1.class));
    }

    @Override
    public void onPause() {
        // adView stays null until the posted loadBanner runs, so each lifecycle method checks it
        // before use.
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
        // Setting isCanceled on destroy keeps a timer that outlives the activity from updating
        // views or launching MainActivity1.
        isCanceled = true;
        super.onDestroy();
    }

    //BANNER

    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        // Each call creates a new AdView. Clearing the container first keeps repeated calls from
        // stacking banners.
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set before loadAd, and getAdSize depends on the container's measured
        // width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // The container width is in pixels, and it is 0 if layout has not run yet.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // The ad size API expects density-independent units, so a 1080-pixel width at density 2.75
        // gives 392.
        int adWidth = (int) (adWidthPixels / density);

        // Returns an adaptive anchored banner size for the current orientation. This screen is
        // fixed to portrait in onCreate.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Inner, non-static class, so its listeners can call the activity's startActivity,
     * getApplicationContext and subscription lookup directly.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog layout's own shape show without the
            // default frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            Button pro = dialog.findViewById(R.id.buttonPro);
            Button otherapps= dialog.findViewById(R.id.buttonOtherApps);

            cerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // The upgrade button is hidden only for the monthly subscription. The biyearly and
            // yearly checks change nothing, so those users still see it.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                pro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
            }else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {
            }

            // Opens the subscription screen over this one; the dialog stays open behind it.
            pro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));
                }
            });

            otherapps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_VIEW hands the developer-page address to whichever app handles it,
                    // such as a browser or the store app.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });
            // Shown last, after every view and listener is set, so a tap can never reach a button
            // without its listener.
            dialog.show();
        }
    }

}
