/*
 * Runs one workout session screen. It lists eight exercises with animated previews, runs a
 * 10-second start countdown that can be paused and resumed, and then hands off to the next workout
 * screen. start() builds a fresh timer from timeRemaining. The isPaused and isCanceled flags are
 * shared: other handlers set them, and the running timer cancels itself on its next tick while
 * timeRemaining keeps the point to resume from. Subscription flags in a private preferences file
 * decide whether the banner container and the menu's upgrade button are shown. Voice and whistle
 * cues follow switches in the default preferences.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Clase5ActivityNivel_2;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_2.Entreno_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

/**
 * Screen for one level 2 session. Every control that leaves or covers the screen (exercise rows,
 * share, menu, settings, close, back) sets a flag rather than stopping the timer directly, so a
 * single tick handler owns cancellation.
 */
@SuppressWarnings({"ConstantConditions", "ImplicitArrayToString"})
public class Clase5Nivel2Entreno3 extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private static final String TAG = "MyActivity";
    private FrameLayout adContainerView;
    private ProgressBar progressBar;
    // textView shows whole seconds left. textView2 shows the start prompt until the first tick
    // clears it.
    private TextView textView, textView2;
    private TTSManager ttsManager = null;
    // Set by pause, share, menu, settings and the exercise rows. The tick handler reads it and
    // cancels the timer, and start() clears it.
    private boolean isPaused = false;
    // Set by close, back, destroy and the exercise rows. Like isPaused, it stops ticks and makes
    // onFinish return early.
    private boolean isCanceled = false;
    // The single live timer. start() cancels any previous one before replacing it, so two
    // countdowns never update the views at once.
    private CountDownTimer countDownTimer;

    private AdView adView;
    private SharedPreferences sharedPref;
    // Milliseconds still to count, starting at 10000. Each visible tick overwrites it, so after a
    // pause start() resumes from the last shown value rather than from 10 seconds.
    private long timeRemaining = 10000;

    // SharedPreferences file for storing subscription status
    public static final String PREF_FILE= "MyPrfTRX";

    // Mode 0 is MODE_PRIVATE. The file is the one the subscription helpers below read and write.
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    // A key that was never saved reads as false, so a fresh install counts as not subscribed.
    public boolean getSubscribeItemValueFromPref(final String key){
        return getPreferenceObject().getBoolean(key, false);
    }

    public void saveSubscribeItemValueToPref(final String itemID, final boolean value)
    {
        // commit() writes synchronously on the calling thread, and its boolean result is not
        // checked.
        getPreferenceEditObject().putBoolean(itemID, value).commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locked to portrait, so rotation never recreates the activity in the middle of a
        // countdown.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase_tabata);

        ImageView imageView = findViewById(R.id.image);
        imageView.setImageResource(R.drawable.clases_b_05);
        TextView titulo = findViewById(R.id.titulo);
        titulo.setText(R.string.dia5);
        TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_clases_b_18);

        TextView textEj01 = findViewById(R.id.text01);
        textEj01.setText(R.string.trx_11);
        TextView textEj02 = findViewById(R.id.text02);
        textEj02.setText(R.string.trx_15);
        TextView textEj03 = findViewById(R.id.text03);
        textEj03.setText(R.string.trx_02);
        TextView textEj04 = findViewById(R.id.text04);
        textEj04.setText(R.string.trx_01);
        TextView textEj05 = findViewById(R.id.text05);
        textEj05.setText(R.string.trx_03);
        TextView textEj06 = findViewById(R.id.text06);
        textEj06.setText(R.string.trx_04);
        TextView textEj07 = findViewById(R.id.text07);
        textEj07.setText(R.string.trx_05);
        TextView textEj08 = findViewById(R.id.text08);
        textEj08.setText(R.string.trx_06);

        // Glide loads each animated exercise preview asynchronously into its GifImageView, tied to
        // this activity's lifecycle.
        GifImageView gifImage01 = (GifImageView)findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(gifImage01);
        GifImageView gifImage02 = (GifImageView)findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(gifImage02);
        GifImageView gifImage03 = (GifImageView)findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(gifImage03);
        GifImageView gifImage04 = (GifImageView)findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(gifImage04);
        GifImageView gifImage05 = (GifImageView)findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(gifImage05);
        GifImageView gifImage06 = (GifImageView)findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(gifImage06);
        GifImageView gifImage07 = (GifImageView)findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(gifImage07);
        GifImageView gifImage08 = (GifImageView)findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(gifImage08);

        // Fixed duration labels for the eight rows. They are static text and are not linked to
        // timeRemaining.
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

        LinearLayout layoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = findViewById(R.id.layoutEjer08);

        // Copied into final locals so the anonymous click listeners below can capture them. Title
        // and description come from the same string resource.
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

        layoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes a running countdown cancel itself on its next tick.
                // When the user comes back, the timer stays stopped until the start button is
                // pressed, and it then resumes from timeRemaining.
                isPaused = true;
                isCanceled = true;
                // Opens the exercise detail screen with the title, description, GIF reference and
                // a video identifier as string extras. Rows 2 to 8 repeat this with their own
                // values.
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu01);
                i.putExtra("desc", des01);
                i.putExtra("gif", g01);
                i.putExtra("video", "Fk57kheTfgQ");
                startActivity(i);
            }
        });
        layoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu02);
                i.putExtra("desc", des02);
                i.putExtra("gif", g02);
                i.putExtra("video", "1vX7DHlMyOo");
                startActivity(i);
            }
        });
        layoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu03);
                i.putExtra("desc", des03);
                i.putExtra("gif", g03);
                i.putExtra("video", "S8EtXsz4uhk");
                startActivity(i);
            }
        });
        layoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu04);
                i.putExtra("desc", des04);
                i.putExtra("gif", g04);
                i.putExtra("video", "zo6UENcKIsg");
                startActivity(i);
            }
        });
        layoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu05);
                i.putExtra("desc", des05);
                i.putExtra("gif", g05);
                i.putExtra("video", "71elshiqis0");
                startActivity(i);
            }
        });
        layoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu06);
                i.putExtra("desc", des06);
                i.putExtra("gif", g06);
                i.putExtra("video", "YydaGr2-88o");
                startActivity(i);
            }
        });
        layoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu07);
                i.putExtra("desc", des07);
                i.putExtra("gif", g07);
                i.putExtra("video", "Le_HtGd7_SU");
                startActivity(i);
            }
        });
        layoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent i = new Intent(Clase5Nivel2Entreno3.this, DetailActCls.class);
                i.putExtra("titulo", titu08);
                i.putExtra("desc", des08);
                i.putExtra("gif", g08);
                i.putExtra("video", "k7OD8v9VTC8");
                startActivity(i);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the Mobile Ads SDK. The completion callback is empty, so nothing here waits for
        // initialization before the banner is requested.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Applies a request configuration that marks the listed device IDs as test devices for
        // later ad requests.
        MobileAds.setRequestConfiguration(
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build());

        adContainerView = findViewById(R.id.ad_view_container);

        // Monthly is the only plan checked here. A stored true hides the banner container, and any
        // other state shows it.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
            // user has active subscription
            adContainerView.setVisibility(View.GONE);

        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the container has been laid out, in both subscription cases. When the
                // container is GONE its width is 0, and getAdSize falls back to the screen width.
                loadBanner();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        // The bar is turned 180 degrees, so as the progress value falls during the countdown the
        // bar empties from the opposite end to the default.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // The TTS engine is set up once here. Later cues only queue text through initQueue.
        ttsManager.init(this);

        ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Marking the session canceled before finishing stops any pending tick from
                // updating views or launching the next screen.
                isCanceled = true;
                finish();
                Intent intent = new Intent(Clase5Nivel2Entreno3.this.getApplicationContext(), Clase5ActivityNivel_2.class);
                startActivity(intent);
            }
        });

        ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sharing only pauses, so the countdown can be resumed with the start button after
                // the chooser closes.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts");
                sendIntent.setType("text/plain");
                Intent shareIntent = Intent.createChooser(sendIntent, "Share with");
                startActivity(shareIntent);

            }
        });

        ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // Constructing DialogMenu builds and shows the dialog immediately. The instance is
                // not kept.
                new DialogMenu(Clase5Nivel2Entreno3.this);
            }
        });

        ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(),
                        UserSettingsActivity.class));
            }
        });


        // Default preferences hold the user's cue switches: "voz" for spoken prompts and "pito"
        // for the whistle. Both default to on.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);


        ImageView boton = findViewById(R.id.continuar);
        boton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        ImageView botonPausa = findViewById(R.id.pausa);
        botonPausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The spoken pause cue plays only when voice is enabled. The pause itself happens
                // either way.
                if (sharedPref.getBoolean("voz", true)) {
                    String v_pause = (getResources().getString(R.string.sn_pause));
                    ttsManager.initQueue(v_pause);
                }

                // The timer is not cancelled here. The next onTick, at most 100 ms later, sees the
                // flag and cancels it, and timeRemaining keeps the last displayed value.
                isPaused = true;

            }
        });

        // Passes the launching intent through onNewIntent. This class does not override that
        // method, so only the inherited handling runs.
        onNewIntent(getIntent());

    }

    // Starts the countdown or resumes it. Clearing both flags first is required, otherwise the new
    // timer would cancel itself on its first tick.
    private void start() {
        if (isPaused) isPaused = false;
        if (isCanceled) isCanceled = false;

        final long INTERVAL = 100;
        // Uses whatever time is left, which is 10000 ms on first use or the value saved by the
        // last tick after a pause.
        long millisInFuture = this.timeRemaining;

        // Stops a timer that is still alive, for example when start is pressed twice, so ticks
        // from an old timer cannot overwrite the views or timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division shows whole seconds. For example, 9950 ms shows 9 and 999
                    // ms shows 0.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    // One progress unit per 100 ms. 10000 ms gives 100, and 4300 ms gives 43.
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saved only on ticks that are displayed, so a paused or canceled tick never
                    // moves the resume point.
                    timeRemaining = millisUntilFinished;
                } else {
                    // Any raised flag ends this timer from inside its own callback. This is how
                    // pause and cancel actually take effect.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                // Guards against finishing after a pause or cancel, so the whistle, speech and
                // navigation never fire for a stopped session.
                if (isPaused || isCanceled) {
                    return;
                }
                // The whistle plays only if the "pito" switch is on, and it defaults to on.
                if (sharedPref.getBoolean("pito", true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }

                if (sharedPref.getBoolean("voz", true)) {
                    String finish = (getResources().getString(R.string.trx_11));
                    ttsManager.initQueue(finish);
                }

                // Clears the bar, because the last tick can leave a small non-zero value.
                progressBar.setProgress(0);

                Intent intent= new Intent(Clase5Nivel2Entreno3.this, MainActivity1.class);

                Clase5Nivel2Entreno3.this.startActivity(intent);
                // Disables the transition animation so the next workout screen replaces this one
                // without a visible switch.
                overridePendingTransition(0,0);
                // Finishes this activity and the ones below it with the same affinity in the task,
                // so back from the next screen does not return here.
                finishAffinity();
            }
        }.start();

        // The start cue is queued after the timer is already running, so speech does not delay the
        // countdown.
        if (sharedPref.getBoolean("voz", true)) {
            String v_start = (getResources().getString(R.string.start2));
            ttsManager.initQueue(v_start);
        }
    }
    @Override
    public void onBackPressed() {
        // Marks the session canceled before leaving, so no tick or finish callback acts on a
        // closing screen. It then returns to the level 2 list instead of the default back
        // behaviour.
        isCanceled = true;
        finish();
        Intent intent = new Intent(this, Clase5ActivityNivel_2.class);
        startActivity(intent);
    }
    @Override
    public void onPause() {
        // The banner is paused before the superclass call and resumed after it. adView is null
        // until the posted loadBanner has run.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView  != null){
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        // Setting the flag stops any tick that is still pending from touching views of the
        // destroyed activity.
        isCanceled = true;
        super.onDestroy();
    }

    private void loadBanner() {
        // A new AdView is created on each call. Clearing the container first keeps at most one
        // banner in it.
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed only after the view is added and the container has been laid out,
        // because getAdSize reads the container's width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        // Width in physical pixels. It is 0 if the container is not laid out yet or is GONE.
        float adWidthPixels = adContainerView.getWidth();

        // Falls back to the full screen width so the adaptive size is never requested for a zero
        // width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        // Converts pixels to density-independent units. For example, 1080 px at density 2.75 gives
        // 392 dp after truncation.
        int adWidth = (int) (adWidthPixels / density);
        // Asks for an anchored adaptive banner sized for that width in the current orientation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Inner, non-static class, so it can use the activity's preference helpers and startActivity
    // directly. All of its work happens in the constructor.
    public class DialogMenu {
        DialogMenu(Context context){
            final Dialog dialog = new Dialog(context);
            // No title bar, and cancelable, so back or an outside tap dismisses it. The
            // transparent window background lets the layout's own shape show.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView buttoncerrar = (ImageView)dialog.findViewById(R.id.buttonCerrar);
            Button buttonPro = (Button)dialog.findViewById(R.id.buttonPro);
            Button buttonOtherApps = (Button)dialog.findViewById(R.id.buttonOtherApps);


            buttoncerrar.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only a monthly subscription hides the upgrade button. The biyearly and yearly
            // branches leave it visible.
            if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                // user has active subscription
                buttonPro.setVisibility(View.GONE);

            } else if (getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                // user has active subscription

            } else if (getSubscribeItemValueFromPref(SubsActivity.yearlyId)){
                // user has active subscription
            }

            // Opens the subscription screen from the application context.
            buttonPro.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {

                    startActivity(new Intent(getApplicationContext(),
                            SubsActivity.class));

                }
            });


            // Opens the store's developer page through ACTION_VIEW, which is handled by whatever
            // app claims that link.
            buttonOtherApps.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);

                }
            });

            // Shows the dialog. The dialog never changes isPaused, so the countdown stays stopped
            // after it closes until start is pressed.
            dialog.show();
        }

    };

}
