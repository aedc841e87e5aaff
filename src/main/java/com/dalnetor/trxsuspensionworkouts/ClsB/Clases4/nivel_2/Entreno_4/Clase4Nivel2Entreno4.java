/*
 * Runs one workout screen: it lists eight exercises with names, animated GIFs and "20" labels, and
 * each row opens a detail screen. The continue button runs a countdown that starts from
 * timeRemaining, ticks every 100 ms, and shows the whole seconds and a progress value. When the
 * countdown ends it whistles, speaks the first exercise's name, opens MainActivity1 and closes
 * this task's activities. Click handlers never cancel the timer themselves. They set the shared
 * isPaused and isCanceled flags, and the timer's callbacks read those flags. A banner ad is sized
 * to its container after layout, and the container is hidden when the monthly subscription flag is
 * set.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4;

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
import android.view.WindowManager;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Clase4ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_2.Entreno_4.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase4Nivel2Entreno4 extends AppCompatActivity {

    /**
     * Name of the private preferences file that holds the subscription booleans. The voice and
     * whistle settings are read from the default preferences instead (see sharedPref).
     */
    public static final String PREF_FILE = "MyPrfTRX";
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Created and initialised in onCreate, then used for every spoken cue: start, pause and the
     * exercise name at the end.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and exercise-row handlers. The next tick reads it and
     * cancels the timer.
     */
    private boolean isPaused = false;
    /**
     * Set by close, back, onDestroy and the exercise rows. Like isPaused, it stops the timer at
     * its next tick and makes onFinish return early. start() clears both flags.
     */
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds the next countdown starts from, 10000 (10 s) at first. Each active tick
     * overwrites it, so after a pause start() resumes from the last value shown. For example,
     * pausing at 6400 restarts a 6400 ms countdown.
     */
    private long timeRemaining = 10000;
    private SharedPreferences sharedPref;

    private static final String TAG = "MyActivity";

    private FrameLayout adContainerView;
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Mode 0 is Context.MODE_PRIVATE. Every lookup fetches the same named file from the
     * application context.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref =
                getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false when the key has never been stored, so a user with no saved purchase counts as
     * unsubscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes to disk synchronously, so the value is stored before this method returns.
     */
    public void saveSubscribeItemValueToPref(String key, boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value)
                .commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait, so rotation never recreates the activity and resets the
        // timer fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        // Fills in the shared header of activity_clase: its image, title and description.
        ImageView img = findViewById(R.id.image);
        img .setImageResource(R.drawable.clases_b_04);

        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia7);

        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_22);

        // Names the eight exercise rows in workout order. The same eight resources are used again
        // below for the GIFs, detail extras and row listeners.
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

        // Glide loads each animation named in Gifs into its row's GifImageView, in the same order
        // as the names.
        GifImageView visor01 = findViewById(R.id.gif01);
        Glide.with(this)
                .load(Gifs.trx_17)
                .into(visor01);
        GifImageView visor02 = findViewById(R.id.gif02);
        Glide.with(this)
                .load(Gifs.trx_09)
                .into(visor02);
        GifImageView visor03 = findViewById(R.id.gif03);
        Glide.with(this)
                .load(Gifs.trx_03)
                .into(visor03);
        GifImageView visor04 = findViewById(R.id.gif04);
        Glide.with(this)
                .load(Gifs.trx_18)
                .into(visor04);
        GifImageView visor05 = findViewById(R.id.gif05);
        Glide.with(this)
                .load(Gifs.trx_13)
                .into(visor05);
        GifImageView visor06 = findViewById(R.id.gif06);
        Glide.with(this)
                .load(Gifs.trx_12)
                .into(visor06);
        GifImageView visor07 = findViewById(R.id.gif07);
        Glide.with(this)
                .load(Gifs.trx_19)
                .into(visor07);
        GifImageView visor08 = findViewById(R.id.gif08);
        Glide.with(this)
                .load(Gifs.trx_10)
                .into(visor08);

        // Each duration label is fixed text. The countdown on this screen reads timeRemaining and
        // never these labels.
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

        // The layout has fifteen exercise rows. Only rows 01 to 08 get listeners, and rows 09 to
        // 15 are hidden further down.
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

        // Title and description come from the same string resource, so the detail screen gets the
        // exercise name in both fields. The values are final because the anonymous listeners below
        // capture them.
        final String titu01 = getString(R.string.trx_17);
        final String des01 = getString(R.string.trx_17);
        final String g01 = Gifs.trx_17;
        final String titu02 = getString(R.string.trx_09);
        final String des02 = getString(R.string.trx_09);
        final String g02 = Gifs.trx_09;
        final String titu03 = getString(R.string.trx_03);
        final String des03 = getString(R.string.trx_03);
        final String g03 = Gifs.trx_03;
        final String titu04 = getString(R.string.trx_18);
        final String des04 = getString(R.string.trx_18);
        final String g04 = Gifs.trx_18;
        final String titu05 = getString(R.string.trx_13);
        final String des05 = getString(R.string.trx_13);
        final String g05 = Gifs.trx_13;
        final String titu06 = getString(R.string.trx_12);
        final String des06 = getString(R.string.trx_12);
        final String g06 = Gifs.trx_12;
        final String titu07 = getString(R.string.trx_19);
        final String des07 = getString(R.string.trx_19);
        final String g07 = Gifs.trx_19;
        final String titu08 = getString(R.string.trx_10);
        final String des08 = getString(R.string.trx_10);
        final String g08 = Gifs.trx_10;

        // Each row tap sets both flags before opening DetailActCls, so the countdown stops at its
        // next tick and cannot finish in the background. The "titulo", "desc", "gif" and "video"
        // extras carry that row's values. When the user returns, the continue button resumes from
        // timeRemaining.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu01);
                intent.putExtra("desc",des01);
                intent.putExtra("gif",g01);
                intent.putExtra("video","bbwHnc35guY");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu02);
                intent.putExtra("desc",des02);
                intent.putExtra("gif",g02);
                intent.putExtra("video","YzOvnvRDBLQ");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu03);
                intent.putExtra("desc",des03);
                intent.putExtra("gif",g03);
                intent.putExtra("video","71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu04);
                intent.putExtra("desc",des04);
                intent.putExtra("gif",g04);
                intent.putExtra("video","wh105gSfmVI");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu05);
                intent.putExtra("desc",des05);
                intent.putExtra("gif",g05);
                intent.putExtra("video","q9oUsnOHtME");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu06);
                intent.putExtra("desc",des06);
                intent.putExtra("gif",g06);
                intent.putExtra("video","0ClPx1LCoBg");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu07);
                intent.putExtra("desc",des07);
                intent.putExtra("gif",g07);
                intent.putExtra("video","IOi_UpRf5a4");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo",titu08);
                intent.putExtra("desc",des08);
                intent.putExtra("gif",g08);
                intent.putExtra("video","X4llxIUyG6s");
                startActivity(intent);
            }
        });
        // Hides the seven unused rows so the list ends after the eighth exercise.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // Log the Mobile Ads SDK version.
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // The completion listener is empty, so nothing here waits for initialisation before the
        // banner request is built.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // These test device IDs apply to every ad request made after setRequestConfiguration,
        // including the banner request in loadBanner.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // Only the container's visibility depends on the monthly flag. The banner is still posted
        // and loaded in both branches, into a hidden container when subscribed.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // Posting to the container's queue delays loadBanner until after the first layout pass, as
        // the comment above requires.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // Rotating 180 degrees mirrors the bar, so it fills and drains from the opposite side.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The start prompt stays until the first active tick clears textView2.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Sets isCanceled first so a running countdown stops and its onFinish does nothing. It
        // then finishes this screen and opens the level list instead of going back.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), Clase4ActivityNivel_2.class));
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        // Sharing only pauses, so a later tap on continue resumes from timeRemaining.
        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog, so the reference is
                // never used. The timer stays paused until continue is tapped.
                DialogMenu miDialogo = new DialogMenu(Clase4Nivel2Entreno4.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // The default preferences hold the "voz" (voice) and "pito" (whistle) switches, both read
        // with true as the default.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonContinuar = findViewById(R.id.continuar);
        buttonContinuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Used both for the first start and for resuming after any pause or cancel.
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pause cue is spoken only when voice is enabled. The flag change takes effect
                // at the next tick, leaving timeRemaining at the last value displayed.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused = true;
            }
        });

        // Passes the launching intent through onNewIntent, the same path an intent delivered to a
        // running instance takes.
        onNewIntent(getIntent());
    }

    private void start(){

        // Both flags must be cleared before the new timer exists, or its first tick would cancel
        // it at once.
        isPaused = false;
        isCanceled = false;

        // Cancels any previous timer so two countdowns never update the same views and
        // timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Passes timeRemaining as the length and 100 as the tick step.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates: 6400 ms shows "6", and the last 999 ms show "0".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // Progress is tenths of a second left: 10000 ms gives 100 and 6400 ms gives
                    // 64. It falls to 0 in onFinish.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on active ticks. A tick that arrives after a pause goes to the
                    // cancel branch and leaves the stored value untouched.
                    timeRemaining = millisUntilFinished;
                }else {
                    // The flags are checked on the tick instead of cancelling the timer directly
                    // from the click handlers.
                    cancel();
                }
            }
            // The guard keeps a pause or cancel that lands right at the end from playing the cues
            // or leaving the screen.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if(sharedPref.getBoolean("voz", true)){
                    // Speaks the name of the first exercise (trx_17), the same resource as row 01.
                    String texto = getResources().getString(R.string.trx_17);
                    ttsManager.initQueue(texto);
                }
                progressBar.setProgress(0);

                // Opens MainActivity1 with no transition animation. finishAffinity then closes
                // this activity and those below it in the task with the same affinity, so Back
                // cannot return here.
                Intent intent = new Intent(Clase4Nivel2Entreno4.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start cue is queued after the timer has started, so speech does not delay the
        // countdown.
        if (sharedPref.getBoolean("voz", true)){
            String texto = getResources().getString(R.string.start2);
            ttsManager.initQueue(texto);
        }
    }

    @Override
    public void onBackPressed() {
        // Marks the countdown cancelled before leaving, then opens the level list instead of
        // returning to the previous screen.
        isCanceled = true;
        finish();
        startActivity(new Intent(this, Clase4ActivityNivel_2.class));
    }

    @Override
    public void onPause() {
        // Only the ad is paused. The countdown keeps running while the activity is in the
        // background unless a flag was set.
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
        // Destroys the banner and sets isCanceled so a timer still scheduled cancels itself and
        // skips onFinish.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Inner class, so it can reach the activity's startActivity and preference helpers. The whole
     * dialog is built and shown in the constructor.
     */
    public class DialogMenu {
        DialogMenu(final Context ctx) {
            final Dialog dialog = new Dialog(ctx);
            // The title feature must be requested before setContentView, or the request is
            // rejected.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            // A transparent window background lets the dialog_menu layout draw its own shape.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The Pro button is hidden only when the monthly flag is true. The biyearly and yearly
            // branches change nothing, so with those flags alone it stays visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
                buttonPro.setVisibility(View.GONE);
            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)){

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){

            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds the intent from the application context but starts it through the
                    // enclosing activity.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store's developer page in whatever app handles ACTION_VIEW for
                    // that address.
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }

    /**
     * Each call makes a new AdView, and removeAllViews keeps the container holding only that view.
     * The size must be set before loadAd, so the order below matters.
     */
    private void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        adContainerView.addView(adView);

        // Calculate the width and height of ad view.
        AdSize adSize = getAdSize();

        // Set the adaptive ad size to the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Reads the laid-out width in pixels. This is why loadBanner runs from a post after
        // layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to density-independent pixels and truncates. For example, 1080 px at
        // density 2.625 gives 411.43, which becomes 411.
        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner of that width in the current
        // orientation, which is portrait here.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
