/*
 * Shows one workout class of eight exercises, with a start countdown that leads into the workout
 * screen. onCreate fills the rows, wires every button, sets up text-to-speech and posts the
 * banner-ad load. start() builds a countdown from timeRemaining; two shared flags, isPaused and
 * isCanceled, are set by clicks and lifecycle callbacks and checked on every tick, so any handler
 * can stop the timer without holding a reference to it. When the countdown ends without being
 * stopped, it plays cues, opens MainActivity1 and closes this task's activities. Subscription
 * flags in a private preferences file decide whether the ad area and the Pro menu button are
 * shown.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_1.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase3ActivityNivel_1 extends AppCompatActivity {


    /**
     * Speaks the voice cues; it is created and initialised in onCreate before any button that
     * calls initQueue can be clicked.
     */
    private TTSManager ttsManager = null;
    /**
     * Set by the pause, share, menu, edit and exercise handlers; the next timer tick sees it and
     * cancels the countdown, while timeRemaining keeps the value so start() can resume.
     */
    private boolean isPaused = false;
    /**
     * Like isPaused, it stops the countdown, and it also makes onFinish return early; it is set
     * when the screen is left, closed or destroyed.
     */
    private boolean isCanceled = false;
    /**
     * At most one live timer is kept: start() cancels the old one before it replaces this
     * reference.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    /**
     * Milliseconds left on the countdown, starting at 10000 (ten seconds); each active tick
     * overwrites it, so a later start() continues from where the last one stopped.
     */
    private long timeRemaining = 10000;



    /**
     * Opens the shared preferences file named by PREF_FILE in mode 0, which is private to the app;
     * it reads the same file the subscription values are saved to.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }
    private SharedPreferences.Editor getPreferenceEditObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0).edit();
    }
    /**
     * Returns the stored subscription flag for a product id, or false when that key was never
     * written.
     */
    public boolean getSubscribeItemValueFromPref(String productId) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(productId, false);
    }
    /**
     * Writes the flag with commit(), which saves synchronously; its boolean success result is
     * ignored.
     */
    public void saveSubscribeItemValueToPref(String productId, boolean value) {
        SharedPreferences.Editor prefEditor = getPreferenceEditObject();
        prefEditor.putBoolean(productId, value).commit();
    }
    public static final String PREF_FILE = "MyPrfTRX";







    //ADS
    private FrameLayout adContainerView;
    /**
     * Created only in loadBanner, so the lifecycle callbacks null-check it in case they run before
     * the posted load.
     */
    private AdView adView;

    private static final String TAG = "MyActivity";

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";





    /**
     * Builds the whole screen; its steps must keep this order, because sharedPref and ttsManager
     * have to be set before the start and pause buttons can run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Portrait is locked, so the activity is not recreated on rotation while a countdown is
        // running.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_clase);

        ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_b_03);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.clases_b_03);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_03);

        TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.trx_11);
        TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.trx_15);
        TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.trx_02);
        TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.trx_01);
        TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.trx_03);
        TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.trx_04);
        TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.trx_05);
        TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.trx_06);


        GifImageView gifImageView01 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImageView01);
        GifImageView gifImageView02 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImageView02);
        GifImageView gifImageView03 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImageView03);
        GifImageView gifImageView04 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImageView04);
        GifImageView gifImageView05 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImageView05);
        GifImageView gifImageView06 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImageView06);
        GifImageView gifImageView07 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImageView07);
        GifImageView gifImageView08 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImageView08);


        // Each of the eight rows gets the same 25 shown beside its exercise; these labels are
        // display text only and do not change timeRemaining.
        TextView secs01 = findViewById(R.id.secs01);
        secs01.setText("25");
        TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("25");
        TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("25");
        TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("25");
        TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("25");
        TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("25");
        TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("25");
        TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("25");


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


        // Title, description and animation are captured per row as final locals so the anonymous
        // click listeners below can read them; description uses the same string resource as the
        // title.
        final String titu01 = getString(R.string.trx_11);
        final String des01 = getString(R.string.trx_11);
        final String g01 = Gifs.trx_11;
        final String titu02 = getString(R.string.trx_15);
        final String des02 = getString(R.string.trx_15);
        final String g02 = Gifs.trx_15;
        final String titu03 = getString(R.string.trx_02);
        final String des03 = getString(R.string.trx_02);
        final String g03 = Gifs.trx_02;
        final String titu04 = getString(R.string.trx_01);
        final String des04 = getString(R.string.trx_01);
        final String g04 = Gifs.trx_01;
        final String titu05 = getString(R.string.trx_03);
        final String des05 = getString(R.string.trx_03);
        final String g05 = Gifs.trx_03;
        final String titu06 = getString(R.string.trx_04);
        final String des06 = getString(R.string.trx_04);
        final String g06 = Gifs.trx_04;
        final String titu07 = getString(R.string.trx_05);
        final String des07 = getString(R.string.trx_05);
        final String g07 = Gifs.trx_05;
        final String titu08 = getString(R.string.trx_06);
        final String des08 = getString(R.string.trx_06);
        final String g08 = Gifs.trx_06;


        // Opening an exercise sets both flags, so a running countdown cancels itself on its next
        // tick and cannot finish and navigate away while the detail screen is open.
        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                // DetailActCls reads these four extras by key: titulo, desc, gif and video.
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_1.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        // Only eight exercises are shown, so the rows from nine to fifteen in the shared layout
        // are removed from the display instead of being left empty.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);






        //ADS
        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion listener is empty, so nothing here waits for initialisation before the
        // banner request is made.
        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {}
                });
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView = findViewById(R.id.ad_view_container);
        // A set monthly flag hides the ad container; the post below still runs loadBanner in both
        // cases.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            adContainerView.setVisibility(View.GONE);
        }
        else {
            adContainerView.setVisibility(View.VISIBLE);
        }
        // The Runnable runs later from the UI thread's message queue, after the container has been
        // measured, which is what gives getAdSize a non-zero width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });






        progressBar = findViewById(R.id.progressBar);
        // The bar is drawn turned 180 degrees, so the falling progress value visibly drains toward
        // the opposite end.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // The second timer label shows the start prompt until the first tick clears it.
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        ttsManager.init(Clase3ActivityNivel_1.this);




        ImageView buttonClose = findViewById(R.id.buttonClose);
        // Closing cancels the countdown, then finishes this screen and opens the main screen.
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });


        ImageView buttonShare = findViewById(R.id.buttonShare);

        buttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing only pauses; it leaves isCanceled alone, so the countdown resumes when
                // start is tapped again.
                isPaused = true;

                // Plain text sent through a system chooser, letting the user pick the receiving
                // app.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(
                        android.content.Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // The DialogMenu constructor builds and shows the dialog itself, so no reference
                // needs to be kept.
                new DialogMenu(Clase3ActivityNivel_1.this);
            }
        });


        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                // Opening settings pauses the countdown so it cannot end while the user is
                // changing the voz and pito options read by start().
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });



        // Default preferences hold the voz and pito switches; this is a different store from the
        // private subscription file.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageView buttonIni = findViewById(R.id.continuar);
        buttonIni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap goes to start(), which both starts a fresh countdown and resumes a
                // paused one from timeRemaining.
                start();
            }
        });


        ImageView buttonS = findViewById(R.id.pausa);
        buttonS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The pause announcement plays only when voz is on; voz is treated as on when it
                // was never set.
                if (sharedPref.getBoolean("voz", true)) {
                    String enunciado = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(enunciado);
                }
                // Setting the flag does not stop the timer at once: the next tick sees it and
                // cancels, and the value from the last active tick stays in timeRemaining.
                isPaused = true;

            }
        });


        // Passes the launching intent to onNewIntent; this class does not override that method, so
        // the inherited handling runs.
        onNewIntent(getIntent());

    }



    /**
     * Assigned in onCreate before any listener that reads it can run.
     */
    private SharedPreferences sharedPref;
    /**
     * Clears both flags and runs a new countdown from timeRemaining with ticks requested at 100 ms
     * intervals; for example, after a pause at 6400 ms the new timer counts down from 6400, not
     * from 10000.
     */
    private void start() {

        isPaused = false;
        isCanceled = false;

        // Cancelling the previous timer keeps two timers from ticking together and both writing
        // timeRemaining when start is tapped repeatedly.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeRemaining, 100) {



            // While neither flag is set it shows whole seconds and a progress value in tenths of a
            // second; with 7350 ms left the text is 7 and the progress is 73. Otherwise it cancels
            // itself without updating timeRemaining.
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    progressBar.setProgress((int) (millisUntilFinished / 100));
                    timeRemaining = millisUntilFinished;
                }
                else {
                    cancel();
                }
            }

            // The guard keeps a paused or cancelled countdown from playing cues or navigating, in
            // case this is still called after a stop.
            public void onFinish() {
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays unless the pito option was turned off; like voz, a missing
                // value counts as on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)) {
                    String enunciado = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(enunciado);
                }

                progressBar.setProgress(0);

                // Opens the workout screen with no transition animation; finishAffinity then
                // finishes this activity and those below it in the same task with the same
                // affinity, so back does not return here.
                Intent intent = new Intent(Clase3ActivityNivel_1.this, MainActivity1.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                finishAffinity();
            }
        };

        countDownTimer.start();

        // Voz
        if (sharedPref.getBoolean("voz", true)) {
            String enunciado = getResources().getString(R.string.start2);
            ttsManager.initQueue(enunciado);
        }

    }



    /**
     * Back behaves like the close button: cancel the countdown, finish, and open the main screen.
     */
    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        startActivity(new Intent(this, MainActivity.class));
    }


    //DIALOG MENU
    public class DialogMenu {
        /**
         * Builds a custom-layout dialog with no title bar and a transparent window background,
         * wires its three buttons and shows it; the user can also dismiss it by tapping outside or
         * pressing back.
         */
        DialogMenu(Context context1) {

            final Dialog dialog = new Dialog(context1);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);


            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // All three subscription flags are read from the private preferences file; a set
            // monthly flag hides the Pro button.
            boolean subMonthly = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
            boolean subBiyearly = getSubscribeItemValueFromPref(SubsActivity.biyearlyId);
            boolean subYearly = getSubscribeItemValueFromPref(SubsActivity.yearlyId);
            if (subMonthly) {
                buttonPro.setVisibility(View.GONE);
            } else if (subBiyearly) {
            } else if (subYearly) {
            }

            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the subscription screen from the application context; the dialog
                    // stays open behind it.
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a store listing page in whatever app handles ACTION_VIEW for that
                    // address.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(browserIntent);
                }
            });


            dialog.show();
        }
    }


    //ADS
    @Override
    public void onPause() {
        // The ad is paused before the superclass call, and in onResume it resumes after it,
        // matching the usual ordering for AdView lifecycle calls.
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
        // The ad is destroyed before the superclass call, and isCanceled is set so any tick still
        // pending cancels the timer and onFinish returns without navigating.
        if (adView != null) {
            adView.destroy();
        }
        isCanceled = true;
        super.onDestroy();
    }
    /**
     * Each call makes a new AdView and empties the container first, so only one banner is
     * attached; the size is set after it is added and before loadAd.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }
    /**
     * Converts the container width in pixels to density-independent units for an adaptive anchored
     * banner; for example, 1080 px at density 2.75 gives 392 dp, truncated by the int cast.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        // If the ad hasn't been laid out, default to the full screen width
        if (adWidthPixels == 0) {
            adWidthPixels = widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

}
