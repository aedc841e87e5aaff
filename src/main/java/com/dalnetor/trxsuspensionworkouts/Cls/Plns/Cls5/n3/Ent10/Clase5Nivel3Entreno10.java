/*
 * Shows one workout session screen: eight exercises with titles, animated GIFs and 20-second
 * labels, a banner ad area hidden for monthly subscribers, and a 10-second countdown before the
 * first exercise. The continue button calls start(), which builds a fresh CountDownTimer from
 * timeRemaining. The pause, share, menu, edit, detail, close and back handlers stop it only
 * indirectly, by setting isPaused or isCanceled, which the next tick checks. When the countdown
 * ends uninterrupted, onFinish plays a whistle and speaks according to the user's settings, then
 * opens M1 and closes this screen. Subscription flags come from the MyPrfTRX preference file,
 * while the voice and whistle switches come from the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.CActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel3Entreno10 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    /**
     * Name of the preference file holding subscription flags. It is opened with mode 0 (private)
     * and is a separate file from the default preferences held in sharedPref.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Default shared preferences, read for the "voz" key, which gates text-to-speech, and the
     * "pito" key, which gates the whistle. Both default to true when absent.
     */
    private SharedPreferences sharedPref;
    /**
     * Created and initialised in onCreate. start(), the pause button and onFinish all queue speech
     * through it.
     */
    private TTSManager ttsManager = null;

    private FrameLayout adContainerView;
    private AdView adView;

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Set by any handler that interrupts the screen. The timer's onTick reads it and cancels
     * itself, and onFinish returns early when it is set. Only start() clears it.
     */
    private boolean isPaused = false ;
    /**
     * Works like isPaused but is set when the screen is closed, destroyed or left for an exercise
     * detail. Every check treats both flags the same way.
     */
    private boolean isCanceled = false ;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10000. Each uncancelled tick overwrites it,
     * so after a pause start() resumes from the last recorded tick rather than from ten seconds.
     * Example: paused after a tick reported 6300 ms, start() restarts with 6300.
     */
    private long timeRemaining = 10000 ;

    private static final String TAG = "MyActivity";

    /**
     * Reads PREF_FILE through the application context, so every activity sees the same file.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key was never saved, so a fresh install counts as unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String itemname) {
        return getPreferenceObject().getBoolean(itemname, false);
    }

    /**
     * commit() writes to storage before returning, unlike apply().
     */
    public void saveSubscribeItemValueToPref(String item, boolean value) {
        getPreferenceEditObject().putBoolean(item, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //FORZAR ORIENTACION VERTICAL
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        //ICON
        ((ImageView) findViewById(R.id.image)).setImageResource(R.drawable.clases_05);
        //TITULO
        TextView textViewT = findViewById(R.id.titulo);
        textViewT.setText(R.string.dia13);
        //DESCRIPCION
        TextView textViewD = findViewById(R.id.desc);
        textViewD.setText(R.string.Desc_planes_19);
        //EJERCICIOS PENDIENTES
        TextView text01 = findViewById(R.id.text01);
        // The eight exercise rows. Titles, GIFs, detail extras and the onFinish announcement all
        // follow the same key order with z11 first, so changing the list means updating each of
        // these places.
        text01.setText(R.string.z11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z37);
        //IMAGENES DE GIF
        GifImageView gif01 = findViewById(R.id.gif01);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z11).into(gif01);
        GifImageView gif02 = findViewById(R.id.gif02);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z15).into(gif02);
        GifImageView gif03 = findViewById(R.id.gif03);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z78).into(gif03);
        GifImageView gif04 = findViewById(R.id.gif04);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z01).into(gif04);
        GifImageView gif05 = findViewById(R.id.gif05);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z38).into(gif05);
        GifImageView gif06 = findViewById(R.id.gif06);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z73).into(gif06);
        GifImageView gif07 = findViewById(R.id.gif07);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z102).into(gif07);
        GifImageView gif08 = findViewById(R.id.gif08);
        Glide.with(Clase5Nivel3Entreno10.this).load(Gifs.z37).into(gif08);
        //SEGUNDOS
        ((TextView) findViewById(R.id.secs01)).setText("20");
        ((TextView) findViewById(R.id.secs02)).setText("20");
        ((TextView) findViewById(R.id.secs03)).setText("20");
        ((TextView) findViewById(R.id.secs04)).setText("20");
        ((TextView) findViewById(R.id.secs05)).setText("20");
        ((TextView) findViewById(R.id.secs06)).setText("20");
        ((TextView) findViewById(R.id.secs07)).setText("20");
        ((TextView) findViewById(R.id.secs08)).setText("20");

        //BOTONES PARA DETALLE DE ACTIVIDAD
        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Resolved once here and declared final so the anonymous click listeners below can capture
        // them.
        final String titu01 = getString(R.string.z11);
        final String des01 = getString(R.string.Desc_z11);
        final String g01 = Gifs.z11;
        final String titu02 = getString(R.string.z15);
        final String des02 = getString(R.string.Desc_z15);
        final String g02 = Gifs.z15;
        final String titu03 = getString(R.string.z78);
        final String des03 = getString(R.string.Desc_z78);
        final String g03 = Gifs.z78;
        final String titu04 = getString(R.string.z01);
        final String des04 = getString(R.string.Desc_z01);
        final String g04 = Gifs.z01;
        final String titu05 = getString(R.string.z38);
        final String des05 = getString(R.string.Desc_z38);
        final String g05 = Gifs.z38;
        final String titu06 = getString(R.string.z73);
        final String des06 = getString(R.string.Desc_z73);
        final String g06 = Gifs.z73;
        final String titu07 = getString(R.string.z102);
        final String des07 = getString(R.string.Desc_z102);
        final String g07 = Gifs.z102;
        final String titu08 = getString(R.string.z37);
        final String des08 = getString(R.string.Desc_z37);
        final String g08 = Gifs.z37;

        // Each row handler sets both flags so the running countdown cancels on its next tick
        // before the detail screen opens. It then passes the title, description, GIF and a video
        // identifier as extras named titulo, desc, gif and video. On return the timer stays
        // stopped until continue is pressed.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "FgA3zq0ygXE");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "SzlE8B9SV6U");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "P4JLDGwpY1w");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "qcRAk5ydfu0");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "CfPpScpPQVc");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "qWGC6RQJqGk");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "rOmAC7jScvU");
                startActivity(intent);
            }
        });

        // The SDK is initialised with an empty completion callback, so banner loading does not
        // wait for initialisation to finish.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Registers the listed device identifier as a test device for later ad requests.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("ABCDEF012345")).build());
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly subscription flag decides visibility here. GONE removes the container
        // from layout entirely rather than leaving blank space.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Start loading the ad in the background.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers loading until after the container has been laid out, so getAdSize
                // can read its real width instead of 0.
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotated 180 degrees, so the bar drains in the opposite direction as progress falls
        // during the countdown.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Shows the start prompt until the first uncancelled tick, which clears it.
        textView2.setText(R.string.start);
        ttsManager = new TTSManager();
        ttsManager.init(this);
        ((ImageView) findViewById(R.id.buttonClose)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting isCanceled stops a running countdown on its next tick and blocks
                // onFinish, so M1 is not opened after the user leaves. CActN3 is started after
                // finish().
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));
            }
        });
        ((ImageView) findViewById(R.id.buttonShare)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only pauses. The countdown does not resume on return and needs the continue
                // button.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);
            }
        });
        ((ImageView) findViewById(R.id.buttonMenu)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog, and no reference to it
                // is kept.
                new DialogMenu(Clase5Nivel3Entreno10.this);
            }
        });
        ((ImageView) findViewById(R.id.buttonEditar)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });
        // Obtenemos las preferencias
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ((ImageView) findViewById(R.id.continuar)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Starts or resumes the countdown from timeRemaining.
                start();
            }
        });
        ((ImageView) findViewById(R.id.pausa)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The pause is announced only when the "voz" switch is on or unset.
                if (sharedPref.getBoolean("voz", true)) {
                    final String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                // The timer is not cancelled directly. The next onTick sees the flag and cancels,
                // so up to one 100 ms tick may pass first.
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Builds a new countdown from timeRemaining and clears both flags, so a stale pause does not
     * cancel the new instance. Any previous instance is cancelled first, so two timers cannot both
     * update the views or both reach onFinish.
     */
    private void start() {
        long millisInFuture = timeRemaining;

        isPaused = false;
        isCanceled = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Handle tick here.
                if ((isPaused == true) || (isCanceled == true)) {
                    // If the user request to cancel or paused the
                    // CountDownTimer we will cancel the current instance.
                    cancel();
                } else {
                    // Shows whole seconds by integer division: 6300 ms shows 6, and anything under
                    // 1000 ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is measured in tenths of a second: 10000 ms gives 100 and 4500 ms
                    // gives 45.
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    // Saved only on uncancelled ticks, and this value is what a later start()
                    // resumes from.
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after the user paused or left, so M1 opens
                // only after an uninterrupted countdown.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    // Announces the title string z11, the same one shown in text01.
                    final String text = getResources().getString(R.string.z11);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel3Entreno10.this, M1.class);
                startActivity(intent);
                // Zero resource ids turn off the transition animation into M1.
                overridePendingTransition(0, 0);
                // Finishes this activity and those below it in the task that share its affinity,
                // so pressing back in M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // Spoken every time start() runs, including each resume after a pause.
        if (sharedPref.getBoolean("voz", true)) {
            final String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed(){
        // Takes the same exit path as the close button, stopping the countdown before CActN3
        // opens.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, CActN3.class));
    }

    @Override
    public void onPause() {
        // The banner follows the activity lifecycle. adView stays null until loadBanner has run,
        // which is why each lifecycle method checks it.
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
        // Keeps a countdown that is still running after destruction from reaching onFinish and
        // starting M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Replaces any previous child of the container with a new AdView, sizes it with getAdSize and
     * requests an ad.
     */
    private void loadBanner() {
        // Create the banner view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the container width from pixels to density-independent units, which the adaptive
     * size call expects. Example: 1080 px at density 2.75 gives 392 after truncation.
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
        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * An inner, non-static class, so its listeners can read the enclosing activity's subscription
     * flags and call its startActivity.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so the back key closes the dialog as well as buttonCerrar.
            dialog.setCancelable(true);
            // A transparent window background means only the dialog_menu layout's own drawing
            // shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);
            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // A monthly subscriber does not see the Pro button. With any other combination of
            // flags the button stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            } else {
                if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {

                } else {
                    if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)) {

                    }
                }
            }
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Uses the application context and opens SubsActivity without closing the
                    // dialog.
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Intent intentC = new Intent(Intent.ACTION_VIEW);
                    // Opens the link in whatever app handles ACTION_VIEW for it.
                    intentC.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intentC);
                }
            });
            dialog.show();
        }
    }
}
