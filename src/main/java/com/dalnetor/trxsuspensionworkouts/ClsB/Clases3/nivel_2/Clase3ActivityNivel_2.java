/*
 * Shows one workout class and runs a ten-second lead-in countdown before sending the user to the
 * first exercise screen. onCreate fills eight exercise rows with names, looping GIFs and a "35"
 * label, and hides rows 9 to 15. The Continue button calls start(), which builds a timer from
 * timeRemaining; the isPaused and isCanceled flags, set by the pause button, the row and toolbar
 * buttons and the lifecycle methods, make a running timer cancel itself. An adaptive banner is
 * loaded below the content, and its container is hidden when the monthly subscription flag in the
 * MyPrfTRX preference file is true.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_2.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase3ActivityNivel_2 extends AppCompatActivity {
    private SharedPreferences sharedPref;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Speaks cues queued with initQueue; set up once in onCreate with this activity as context.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by every control that leaves or interrupts the countdown; onTick checks it on each tick
     * and onFinish checks it before navigating, and only start() clears it.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, but set on close, back and destroy; either flag alone stops the timer and
     * blocks the move to the next screen.
     */
    private boolean isCanceled = false;
    /**
     * Holds the only live timer, so start() can cancel it before building another.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the lead-in countdown; starts at 10000 (ten seconds) and is overwritten
     * on every tick, so a paused countdown resumes from where it stopped rather than from ten
     * seconds.
     */
    private long timeRemaining = 10000;
    // Boton Sharepreference
    public static final String PREF_FILE= "MyPrfTRX";
    /**
     * Opens the MyPrfTRX file in private mode (0); it stores subscription flags and is separate
     * from the default preferences held in sharedPref.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for any key never saved, so a new install counts as not subscribed and shows
     * ads.
     */
    public boolean getSubscribeItemValueFromPref (String subItem) {
        return getPreferenceObject().getBoolean(subItem, false);
    }
    /**
     * Uses commit(), which writes to disk synchronously before returning; its boolean result is
     * ignored.
     */
    public void saveSubscribeItemValueToPref(String SubItem, boolean bValue) {
        getPreferenceEditObject().putBoolean(SubItem, bValue).commit();
    }

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);
        // The rows below pair each text and GIF slot with an exercise in a fixed order; row 1
        // holds the same exercise that onFinish announces.
        ImageView imageView =  findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_03);
        TextView textViewTitu = findViewById(R.id.titulo); textViewTitu.setText(R.string.clases_b_03);
        TextView textViewDesc = findViewById(R.id.desc); textViewDesc.setText(R.string.Desc_clases_b_03);
        TextView text01 = findViewById(R.id.text01); text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02); text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03); text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04); text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05); text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06); text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07); text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08); text08.setText(R.string.trx_06);
        GifImageView gif01 = findViewById(R.id.gif01); Glide.with(this).load(Gifs.trx_11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02); Glide.with(this).load(Gifs.trx_15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03); Glide.with(this).load(Gifs.trx_02).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04); Glide.with(this).load(Gifs.trx_01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05); Glide.with(this).load(Gifs.trx_03).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06); Glide.with(this).load(Gifs.trx_04).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07); Glide.with(this).load(Gifs.trx_05).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08); Glide.with(this).load(Gifs.trx_06).into(gif08);
        // Every row shows the same 35-second label; these labels are only text here and do not
        // drive any timer in this class.
        TextView sec01 = findViewById(R.id.secs01); sec01.setText("35");
        TextView sec02 = findViewById(R.id.secs02); sec02.setText("35");
        TextView sec03 = findViewById(R.id.secs03); sec03.setText("35");
        TextView sec04 = findViewById(R.id.secs04); sec04.setText("35");
        TextView sec05 = findViewById(R.id.secs05); sec05.setText("35");
        TextView sec06 = findViewById(R.id.secs06); sec06.setText("35");
        TextView sec07 = findViewById(R.id.secs07); sec07.setText("35");
        TextView sec08 = findViewById(R.id.secs08); sec08.setText("35");
        LinearLayout layout1 = findViewById(R.id.layoutEjer01);
        LinearLayout layout2 = findViewById(R.id.layoutEjer02);
        LinearLayout layout3 = findViewById(R.id.layoutEjer03);
        LinearLayout layout4 = findViewById(R.id.layoutEjer04);
        LinearLayout layout5 = findViewById(R.id.layoutEjer05);
        LinearLayout layout6 = findViewById(R.id.layoutEjer06);
        LinearLayout layout7 = findViewById(R.id.layoutEjer07);
        LinearLayout layout8 = findViewById(R.id.layoutEjer08);
        LinearLayout layout9 = findViewById(R.id.layoutEjer09);
        LinearLayout layout10 = findViewById(R.id.layoutEjer10);
        LinearLayout layout11 = findViewById(R.id.layoutEjer11);
        LinearLayout layout12 = findViewById(R.id.layoutEjer12);
        LinearLayout layout13 = findViewById(R.id.layoutEjer13);
        LinearLayout layout14 = findViewById(R.id.layoutEjer14);
        LinearLayout layout15 = findViewById(R.id.layoutEjer15);
        // Each row's title, description and GIF key are read into effectively final locals so the
        // anonymous listeners below can capture them; titu and des come from the same string
        // resource.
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
        // Each row listener sets both flags so a running countdown stops at its next tick, then
        // opens the detail screen with the row's title, description, GIF key and a fixed video
        // identifier; timeRemaining is kept, so Continue resumes afterwards.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layout6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_2.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });
        // The shared layout has fifteen exercise slots; this class uses eight and removes the rest
        // from the layout with GONE.
        layout9.setVisibility(View.GONE);
        layout10.setVisibility(View.GONE);
        layout11.setVisibility(View.GONE);
        layout12.setVisibility(View.GONE);
        layout13.setVisibility(View.GONE);
        layout14.setVisibility(View.GONE);
        layout15.setVisibility(View.GONE);

        // Montar Banner de Admobs
        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so nothing waits for initialization; the banner
        // request is made independently once layout has run.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        // Set the test device IDs.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        // Applies the test device list to all later ad requests, so it must run before loadBanner.
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Quitar Ads
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        // barra progreso
        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees so the bar fills from the opposite end; start() drives it from the
        // remaining time, so it shrinks as the countdown runs.
        progressBar.setRotation(180);
        // text
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);
        // TTS
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any running countdown on its next tick, and also stops onFinish from
                // opening the next screen after this one has closed.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        // Compartir
        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pauses but does not cancel, so Continue resumes from the saved time after
                // sharing.
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });
        // Menu Pop up
        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so creating the object is
                // all that is needed.
                DialogMenu alert = new DialogMenu(Clase3ActivityNivel_2.this);
            }
        });
        // Editar
        ImageView buttonEdit = findViewById(R.id.buttonEditar);
        buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        // Preferencia
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        // Boton Continuar
        ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });
        // Boton Pausa
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speaks the pause cue before setting the flag; the timer stops on its next tick,
                // at most 100 ms later.
                if (sharedPref.getBoolean("voz", true)){
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });
        // Passes the launching intent to onNewIntent; this class does not override that method.
        onNewIntent(getIntent());
    }


    /**
     * Restarts the countdown from timeRemaining with a 100 ms tick. Both flags are cleared first
     * so the new timer's onTick does not cancel it at once, and any earlier timer is cancelled so
     * only one ever updates the views.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick either updates the display or cancels; a flag set between ticks stops
                // the timer here rather than at the moment it was set.
                if (!isPaused && !isCanceled){
                    // Actualizar el texto
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms: 10000 ms gives 100, and 7500 ms gives 75.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Guardar el tiempo restante
                    timeRemaining = millisUntilFinished;
                } else {
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Prevents a timer that reached its end after a pause, back press or destroy from
                // opening the next screen.
                if (isPaused || isCanceled) {
                    return;
                }
                // Audio pito
                if(sharedPref.getBoolean("pito", true))  {
                    SoundPool.playWhistle(getApplicationContext());
                }
                // Audio del primer ejercicio
                if (sharedPref.getBoolean("voz", true)){
                    // Announces the first exercise, the same one shown in row 1.
                    String text = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                // Next Workout
                Intent intent = new Intent(Clase3ActivityNivel_2.this, MainActivity1.class);
                startActivity(intent);
                // Zero animation IDs make the switch to the next screen appear instantly.
                overridePendingTransition(0, 0);
                // Closes this activity and the activities below it in the task that share its
                // affinity, so back from the workout does not return here.
                finishAffinity();
            }
        }.start();

        // Queued right after the timer starts, so the start cue is spoken again on every Continue
        // press, resumes included.
        if(sharedPref.getBoolean("voz", true))  {
            // Audio de inicio
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }

    }

    @Override
    public void onBackPressed() {
        // Same path as the close button: cancel the countdown, close this screen and open the main
        // screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }

    /** Called when leaving the activity. */
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it; adView stays null
        // until loadBanner has run, hence the checks.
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
        // Setting the flag after teardown makes a still-running timer cancel on its next tick
        // instead of touching destroyed views or starting the next screen.
        isCanceled = true;
        super.onDestroy();
    }

    /** Load a banner ad. */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // Monetizar y ver Anuncios
        AdSize adSize = getAdSize();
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
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Alert Custom
    public class DialogMenu{
        DialogMenu(Context context) {
            // Poner Estilo
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Lets the back button or a touch outside dismiss the menu without using the close
            // button.
            dialog.setCancelable(true);
            // Transparent window background so only the shape drawn by the dialog layout is
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // Poner Contenido
            dialog.setContentView(R.layout.dialog_menu);
            // boton cerrar
            ImageView buttonClose = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonApps = dialog.findViewById(R.id.buttonOtherApps);
            // Cerrar el Dialog
            buttonClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Desactivar Subscribirme
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId) ){
                // A true monthly flag removes the Pro button from the menu.
                buttonPro.setVisibility(View.GONE);
            } else if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ){

            } else if(getSubscribeItemValueFromPref(SubsActivity.yearlyId) ){

            }
            // Subscribirme
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The intent is built from the application context but started through this
                    // activity's startActivity.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });
            // Otras Apps
            buttonApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A store web address opened with ACTION_VIEW, so any app that handles the
                    // link can show it.
                    final String appPackageName = "https://play.google.com/store/apps/dev?id=0000000000000000000";
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(appPackageName));
                    startActivity(i);
                }
            });
            // Mostrar el Dialog
            dialog.show();
        }
    }
}
