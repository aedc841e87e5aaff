/*
 * Shows one workout day of eight suspension exercises, each with a title, an animated GIF and a
 * fixed "20" label, and opens a detail screen when an exercise row is tapped. A 10-second
 * countdown starts from the start button; it ticks every 100 ms to update a number and a progress
 * bar, then plays a whistle and speaks the first exercise name according to the default
 * preferences, opens M1 and clears this task's activities. The isPaused and isCanceled flags are
 * shared by the click listeners, the lifecycle methods and the timer: any listener sets them, and
 * the timer checks them on each tick and cancels itself. A banner ad is built after the ad
 * container is laid out, and the container is hidden when the monthly subscription flag is stored
 * as true. A menu dialog offers the subscription screen and a store link.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel3Entreno4 extends AppCompatActivity {
    /**
     * Used only as the log tag for the Mobile Ads SDK version line in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds subscription flags keyed by product id; the
     * voice and whistle toggles live in the default preferences instead.
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    private ProgressBar progressBar;
    /**
     * Shared with the timer: when either flag is true, the next tick (at most about 100 ms later)
     * cancels the countdown and onFinish does nothing.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    private FrameLayout adContainerView;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds still to count; starts at 10000 and is overwritten on every active tick, so
     * start() resumes from the last tick instead of restarting from ten seconds.
     */
    private long timeRemaining = 10000;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private SharedPreferences getPreferenceObject() {
        // Mode 0 is Context.MODE_PRIVATE.
        return getApplicationContext().getSharedPreferences(PREF_FILE,0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE,0);

        return pref.edit();
    }

    /**
     * Returns false when the product id has never been stored, so a fresh install counts as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {

        SharedPreferences pref = getPreferenceObject();

        return pref.getBoolean(productId,false);

    }

    /**
     * commit() writes synchronously on the calling thread and returns whether the write succeeded.
     */
    public void saveSubscribeItemValueToPref(String productId,boolean value) {

        SharedPreferences.Editor editor = getPreferenceEditObject();

        editor.putBoolean(productId, value).commit();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The layout must be set before any findViewById call below, which would otherwise return
        // null.
        setContentView(R.layout.activity_clase);
        ImageView header = findViewById(R.id.image);
        header.setImageResource(R.drawable.clases_05);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_22);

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

        // These labels are static text and are not tied to the countdown length in timeRemaining.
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

        // Title, description and GIF are copied into final locals so the anonymous listener can
        // read them; the same pattern repeats for all eight exercise rows, each with its own video
        // id extra.
        final String titu01 = getString(R.string.z63), des01 =getString(R.string.Desc_z63), g01 =Gifs.z63;
        LinearLayout btn01 = findViewById(R.id.layoutEjer01);
        btn01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Setting both flags before leaving stops a running countdown at its next tick;
                // coming back does not restart it, the user must press start, which resumes from
                // timeRemaining.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });
        final String titu02 = getString(R.string.z33), des02 =getString(R.string.Desc_z33), g02 =Gifs.z33;
        LinearLayout btn02 = findViewById(R.id.layoutEjer02);
        btn02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        final String titu03 = getString(R.string.z38), des03 =getString(R.string.Desc_z38), g03 =Gifs.z38;
        LinearLayout btn03 = findViewById(R.id.layoutEjer03);
        btn03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        final String titu04 = getString(R.string.z39), des04 =getString(R.string.Desc_z39), g04 =Gifs.z39;
        LinearLayout btn04 = findViewById(R.id.layoutEjer04);
        btn04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        final String titu05 = getString(R.string.z43), des05 =getString(R.string.Desc_z43), g05 =Gifs.z43;
        LinearLayout btn05 = findViewById(R.id.layoutEjer05);
        btn05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        final String titu06 = getString(R.string.z49), des06 =getString(R.string.Desc_z49), g06 =Gifs.z49;
        LinearLayout btn06 = findViewById(R.id.layoutEjer06);
        btn06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        final String titu07 = getString(R.string.z52), des07 =getString(R.string.Desc_z52), g07 =Gifs.z52;
        LinearLayout btn07 = findViewById(R.id.layoutEjer07);
        btn07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });
        final String titu08 = getString(R.string.z55), des08 =getString(R.string.Desc_z55), g08 =Gifs.z55;
        LinearLayout btn08 = findViewById(R.id.layoutEjer08);
        btn08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Devices whose ids are listed here receive test ads instead of live ones.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the monthly flag is checked here; the banner is still loaded afterwards even when
        // the container is GONE.
        if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        }else{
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


        // Agregando Barra y tiempo
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
// Retorna el ProgressBar al angulo inicial
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);
        //inicio el tts
        ttsManager = new TTSManager();
        // Must be initialised before any initQueue call from the pause button or the timer.
        ttsManager.init(this);

        ImageView cerrar = findViewById(R.id.buttonClose);
        cerrar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancels the countdown at its next tick, finishes this screen and opens the level
                // list CActN3; back press does the same.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), CActN3.class));
            }
        });

        ImageView compartir = findViewById(R.id.buttonShare);
        compartir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isPaused is set; the timer still stops at its next tick and keeps its
                // remaining time for a later start().
                isPaused = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                startActivity(Intent.createChooser(shareIntent, "Share with"));
            }
        });

        ImageView menu = findViewById(R.id.buttonMenu);
        menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself, so no reference is kept.
                new DialogMenu(Clase5Nivel3Entreno4.this);
            }
        });

        ImageView editar = findViewById(R.id.buttonEditar);
        editar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(getApplication(), UserSettingsActivity.class);
                startActivity(intent);
            }
        });

        //voz o no
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        ImageView iniciar = findViewById(R.id.continuar);
        iniciar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });
        ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Speaks the pause phrase before setting isPaused; the timer then cancels at the
                // next tick and timeRemaining keeps the last value, so start() continues from
                // there.
                if (sharedPref.getBoolean("voz", true)) {
                    String texToSpeech = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(texToSpeech);
                }
                isPaused = true;
            }
        });
        onNewIntent(getIntent());
    }

    /**
     * Clears both flags first, since a flag left true would cancel the new timer on its first
     * tick.
     */
    private void start() {
        isPaused = false;
        isCanceled = false;
        // Cancelling the previous timer prevents two timers from ticking at once when start is
        // tapped repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Starts from whatever timeRemaining holds; for example after a pause at 6430 ms the new
        // timer runs 6430 ms with 100 ms ticks.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {

            public void onTick(long millisUntilFinished) {

                // The flags are checked on every tick because pause and cancel only set flags and
                // never call cancel() on the timer themselves.
                if(isPaused || isCanceled) {

                    cancel();

                } else {
                    // Integer division truncates, so 6430 ms shows "6" and the last 999 ms show
                    // "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100)); //set the progress
                    // Saved only on active ticks, so a cancelled tick leaves the previous value
                    // for resumption.
                    timeRemaining = millisUntilFinished;
                }
            }

            public void onFinish() {
                // The finish callback also checks the flags, so a cancelled countdown neither
                // advances to M1 nor plays the whistle or speech.
                if (isPaused || isCanceled) {
                    return;
                }
                //finish
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Speaks the name of the first exercise (the same string as the first row's
                    // title) as the cue for the next screen.
                    String texToSpeech = getResources().getString(R.string.z63);
                    ttsManager.initQueue(texToSpeech);
                }
                progressBar.setProgress(0);
                // Opens M1 without a transition animation; finishAffinity then removes this
                // activity and those below it with the same affinity, so back from M1 does not
                // return here.
                Intent intent = new Intent(Clase5Nivel3Entreno4.this, M1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();

            }

        };
        countDownTimer.start();
        if (sharedPref.getBoolean("voz",true)) {
            String texToSpeech = getResources().getString(R.string.start2);
            ttsManager.initQueue(texToSpeech);
        }
    }

    @Override
    public void onBackPressed() {
        // Same path as the close button: cancel the countdown, finish, then open CActN3.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, CActN3.class));
    }

    /** Called when leaving the activity */
    @Override
    public void onPause() {
        // adView is null until loadBanner has run, which only happens after the container's first
        // layout.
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
        // The ad view is released before super.onDestroy; isCanceled then makes any tick that
        // still arrives cancel the timer.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call and clears the container first, so the container holds
     * exactly one banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // The size must be set on the view before loadAd is called.
        AdSize adSize = getAdSize();
        // Step 4: Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5: Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();

        // The request is asynchronous; the banner fills in the container once a response arrives.
        adView.loadAd(adRequest);
    }

    /**
     * Computes the adaptive banner size for the width of the ad container.
     */
    private AdSize getAdSize() {
        // Step 2: Determine the screen width (in dp) to use for ad sizing.
        Display display = getWindowManager().getDefaultDisplay();
        // Display metrics supply the density used to convert pixels to dp and the screen width
        // used as a fallback.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Width in pixels; for example 1080 px at density 2.75 gives (int) 392.7 = 392 dp after
        // the division below.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            // Falls back to the full screen width when the container still reports 0, such as
            // before layout.
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);

        // Step 3: Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    /**
     * Inner (non-static) class, so the dialog can call the activity's
     * getSubscribeItemValueFromPref and startActivity directly.
     */
    public class DialogMenu {

        DialogMenu(Context context) {
            Dialog dialog = new Dialog(context);
            // It must be requested before setContentView, or the window throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back or a tap outside also closes the dialog besides the close
            // button.
            dialog.setCancelable(true);
            // Fully transparent, so only the layout's own background is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);


            // The close button only dismisses the dialog; the countdown stays paused, because the
            // menu button has already set isPaused.
            ImageView cerrar = dialog.findViewById(R.id.buttonCerrar);
            cerrar.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });


            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            // The Pro button is hidden only when the monthly flag is true; the biyearly and yearly
            // checks change nothing, so it stays visible in those cases.
            if(getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                buttonPro.setVisibility(View.GONE);
            }else{
                if(getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

                }else{
                    if(getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

                    }
                }

            }
            // Opens the subscription screen while leaving the dialog open underneath.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), SubsActivity.class);
                    startActivity(intent);
                }
            });

            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });

            // Shown only after the layout is set and all listeners are attached.
            dialog.show();
        }
    }
}
