/*
 * Shows one workout session: a header, eight exercise rows with looping animations, a short
 * countdown before the first exercise, and a banner ad that is hidden when the monthly
 * subscription flag is stored. Tapping the start button runs a countdown that updates a text label
 * and a progress bar every 100 ms. When it ends it plays a whistle and speaks the first exercise
 * name, then hands over to the M1 screen and closes this task. Every click handler and both timer
 * callbacks share two flags, isPaused and isCanceled. Any action that leaves or interrupts the
 * screen sets one of them, and the timer cancels itself on its next tick, keeping the remaining
 * time in timeRemaining so start() can resume from there.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4;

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
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.C5ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;

public class Clase5Nivel2Entreno4 extends AppCompatActivity{
    private static final String TAG = "MyActivity";

    /**
     * Name of the private (mode 0) preference file that holds one boolean per subscription product
     * id. It is separate from the default preferences that hold the "voz" and "pito" settings.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    /**
     * Each call opens a new editor, so values only persist if the caller commits on that same
     * editor.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }
    /**
     * Returns false for a product id never saved, so ads stay visible and the Pro button stays
     * shown until a purchase flag is written.
     */
    public boolean getSubscribeItemValueFromPref(String productId){
        return getPreferenceObject().getBoolean(productId,false);
    }
    /**
     * commit() writes synchronously before returning; its success result is not checked.
     */
    public void saveSubscribeItemValueToPref(String productId,boolean value){
        getPreferenceEditObject().putBoolean(productId,value).commit();
    }

    private FrameLayout adContainerView;
    /**
     * Stays null until loadBanner runs from the posted runnable, which is why the lifecycle
     * methods test it before use.
     */
    private AdView adView;
    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private ProgressBar progressBar;
    private TextView textView;
    private TextView textView2;
    private SharedPreferences sharedPref;
    private TTSManager ttsManager = null;
    /**
     * Both flags are read by the countdown on every tick and in onFinish, which is the only way an
     * external action stops a running countdown.
     */
    private boolean isPaused = false;
    private boolean isCanceled =false;
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds, starting at 10000. Each tick overwrites it, so pausing at
     * 6340 ms left and tapping start again runs a new timer from 6340.
     */
    private long timeRemaining = 10000;

    private SharedPreferences getPreferenceObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to portrait; the banner width computed in getAdSize depends on the
        // current orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        final ImageView image = findViewById(R.id.image);
        image.setImageResource(R.drawable.clases_05);
        final TextView titu = findViewById(R.id.titulo);
        titu.setText(R.string.dia5);
        final TextView desc = findViewById(R.id.desc);
        desc.setText(R.string.Desc_planes_22);
        final TextView text01 = findViewById(R.id.text01);
        text01.setText(R.string.z63);
        final TextView text02 = findViewById(R.id.text02);
        text02.setText(R.string.z33);
        final TextView text03 = findViewById(R.id.text03);
        text03.setText(R.string.z38);
        final TextView text04 = findViewById(R.id.text04);
        text04.setText(R.string.z39);
        final TextView text05 = findViewById(R.id.text05);
        text05.setText(R.string.z43);
        final TextView text06 = findViewById(R.id.text06);
        text06.setText(R.string.z49);
        final TextView text07 = findViewById(R.id.text07);
        text07.setText(R.string.z52);
        final TextView text08 = findViewById(R.id.text08);
        text08.setText(R.string.z55);

        GifImageView gif01 = findViewById(R.id.gif01);
        // Glide loads each animation from the path or URL string held in Gifs into its
        // GifImageView; the same strings are passed to the detail screen below.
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

        final TextView secs01 = findViewById(R.id.secs01);
        // These "20" labels are display text only; the countdown in start() never reads them.
        secs01.setText("20");
        final TextView secs02 = findViewById(R.id.secs02);
        secs02.setText("20");
        final TextView secs03 = findViewById(R.id.secs03);
        secs03.setText("20");
        final TextView secs04 = findViewById(R.id.secs04);
        secs04.setText("20");
        final TextView secs05 = findViewById(R.id.secs05);
        secs05.setText("20");
        final TextView secs06 = findViewById(R.id.secs06);
        secs06.setText("20");
        final TextView secs07 = findViewById(R.id.secs07);
        secs07.setText("20");
        final TextView secs08 = findViewById(R.id.secs08);
        secs08.setText("20");

        final LinearLayout layout01 = findViewById(R.id.layoutEjer01);
        final LinearLayout layout02 = findViewById(R.id.layoutEjer02);
        final LinearLayout layout03 = findViewById(R.id.layoutEjer03);
        final LinearLayout layout04 = findViewById(R.id.layoutEjer04);
        final LinearLayout layout05 = findViewById(R.id.layoutEjer05);
        final LinearLayout layout06 = findViewById(R.id.layoutEjer06);
        final LinearLayout layout07 = findViewById(R.id.layoutEjer07);
        final LinearLayout layout08 = findViewById(R.id.layoutEjer08);

        // Strings are resolved once and kept final so the anonymous click listeners below can
        // capture them.
        final String titu01 = getString(R.string.z63);
        final String des01 = getString(R.string.Desc_z63);
        final String g01= Gifs.z63;
        final String titu02 = getString(R.string.z33);
        final String des02 = getString(R.string.Desc_z33);
        final String g02= Gifs.z33;
        final String titu03 = getString(R.string.z38);
        final String des03 = getString(R.string.Desc_z38);
        final String g03= Gifs.z38;
        final String titu04 = getString(R.string.z39);
        final String des04 = getString(R.string.Desc_z39);
        final String g04= Gifs.z39;
        final String titu05 = getString(R.string.z43);
        final String des05 = getString(R.string.Desc_z43);
        final String g05= Gifs.z43;
        final String titu06 = getString(R.string.z49);
        final String des06 = getString(R.string.Desc_z49);
        final String g06= Gifs.z49;
        final String titu07 = getString(R.string.z52);
        final String des07 = getString(R.string.Desc_z52);
        final String g07= Gifs.z52;
        final String titu08 = getString(R.string.z55);
        final String des08 = getString(R.string.Desc_z55);
        final String g08= Gifs.z55;

        layout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting both flags makes a running countdown cancel on its next tick, at most
                // about 100 ms later, so it cannot finish and jump to M1 while the detail screen
                // is open. timeRemaining is kept, so the start button resumes afterwards.
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", des01);
                intent.putExtra("gif", g01);
                // The detail screen receives the title, description, animation and a video id
                // under the keys "titulo", "desc", "gif" and "video"; each row below follows the
                // same pattern with its own values.
                intent.putExtra("video", "W-whbDygCLM");
                startActivity(intent);
            }
        });
        layout02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", des02);
                intent.putExtra("gif", g02);
                intent.putExtra("video", "R4repvKqAmw");
                startActivity(intent);
            }
        });
        layout03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", des03);
                intent.putExtra("gif", g03);
                intent.putExtra("video", "8XToAM3I8YE");
                startActivity(intent);
            }
        });
        layout04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", des04);
                intent.putExtra("gif", g04);
                intent.putExtra("video", "GzjEFH4ioqY");
                startActivity(intent);
            }
        });
        layout05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", des05);
                intent.putExtra("gif", g05);
                intent.putExtra("video", "4h8Kr1iYGqs");
                startActivity(intent);
            }
        });
        layout06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", des06);
                intent.putExtra("gif", g06);
                intent.putExtra("video", "P7nsub4t6AE");
                startActivity(intent);
            }
        });
        layout07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", des07);
                intent.putExtra("gif", g07);
                intent.putExtra("video", "E0H8ps7zvb8");
                startActivity(intent);
            }
        });
        layout08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase5Nivel2Entreno4.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", des08);
                intent.putExtra("gif", g08);
                intent.putExtra("video", "yadSyxuu0DA");
                startActivity(intent);
            }
        });

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
        // The completion callback is empty, so the banner load below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });
        // Requests from the listed device ids are treated as test requests by the ads SDK.
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        adContainerView = findViewById(R.id.ad_view_container);
        //If the device is already subscribed, remove that ad container view
        final boolean subscribeMonthItemValueFromPref = getSubscribeItemValueFromPref(SubsActivity.monthlyId);
        // Only the monthly product flag is consulted when deciding ad visibility.
        if(subscribeMonthItemValueFromPref){
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
            }

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        progressBar = findViewById(R.id.progressBar);
        // The bar is rotated 180 degrees so it fills and empties from the opposite side; progress
        // is milliseconds divided by 100, so 10000 ms left gives 100 and the end gives 0.
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        textView2.setText(R.string.start);

        ttsManager = new TTSManager();
        // The speech engine is initialized here, before any button can ask it to speak.
        ttsManager.init(this);

       final ImageView buttonClose = findViewById(R.id.buttonClose);
        buttonClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Sets isCanceled before leaving so a running countdown stops rather than
                // launching M1 after this screen has closed; this matches onBackPressed.
                isCanceled = true;
                finish();
                startActivity(new Intent(getApplicationContext(), C5ActN2.class));
            }
        });

        final ImageView buttonShare = findViewById(R.id.buttonShare);
        buttonShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only isPaused is set, which is enough to stop the countdown on its next tick
                // while the share chooser is open.
                isPaused = true;
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT,( "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts"));
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share with"));
            }
        });

       final ImageView buttonMenu = findViewById(R.id.buttonMenu);
        buttonMenu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                // The constructor builds and shows the dialog itself; no reference is kept.
                // Dismissing it does not restart the countdown, so the start button must be tapped
                // again.
                new DialogMenu(Clase5Nivel2Entreno4.this);
            }
        });

        final ImageView buttonEditar = findViewById(R.id.buttonEditar);
        buttonEditar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        // Default preferences hold the user's "voz" (spoken prompts) and "pito" (whistle)
        // switches; both are read with a default of true.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        final ImageView continuar = findViewById(R.id.continuar);
        continuar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                start();
            }
        });

        final ImageView pausa = findViewById(R.id.pausa);
        pausa.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Speaks the pause prompt only when voice prompts are on; the countdown stops
                // itself on its next tick once isPaused is true.
                if (sharedPref.getBoolean("voz", true)) {
                    String text = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(text);
                }
                isPaused=true;
            }
        });

        Intent intent = getIntent();
        // Passes the launching intent to onNewIntent, so any handling there also runs on the first
        // creation of the screen.
        onNewIntent(intent);
    }
    private void start () {
        // Both flags must be cleared before the new timer starts, otherwise its first onTick would
        // see them set and cancel at once.
        isPaused = false;
        isCanceled = false;
        // Entire time in milliseconds
        long timeForCountDown = timeRemaining;
        // Cancels any earlier timer so that repeated taps never leave two countdowns updating the
        // same views and timeRemaining.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 100 ms and counts down from the remaining time, not from the original 10000.
        countDownTimer = new CountDownTimer(timeForCountDown, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pausing and cancelling work only through these flags.
                if (isPaused || isCanceled) {
                    // Stopping happens from inside the callback; timeRemaining keeps the value
                    // stored on the last tick before the flag was seen.
                    cancel();
                } else {
                    // Integer division truncates, so 6340 ms shows "6" and progress 63; the label
                    // reads "0" during the final second.
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    timeRemaining = millisUntilFinished;
                }
            }

            @Override
            public void onFinish() {
                // Guards against a finish that arrives after a pause, close, back press or
                // destroy, so none of those can open M1.
                if (isPaused || isCanceled) {
                    return;
                }
                if (sharedPref.getBoolean("pito",true)) {
                    SoundPool.playWhistle(getApplicationContext());
                }
                if (sharedPref.getBoolean("voz",true)) {
                    // Announces the first exercise, the same one listed first on this screen, just
                    // before its screen opens.
                    String text = getResources().getString(R.string.z63);
                    ttsManager.initQueue(text);
                }
                progressBar.setProgress(0);
                Intent intent = new Intent(Clase5Nivel2Entreno4.this,  M1.class);
                startActivity(intent);
                // Zero animations make the switch to M1 immediate.
                overridePendingTransition(0, 0);
                // Closes this activity and those below it in the task with the same affinity, so
                // going back from M1 does not return to this countdown.
                finishAffinity();
            }
        }.start();
        // The start prompt is queued after the timer starts, so speaking does not delay the
        // countdown.
        if (sharedPref.getBoolean("voz",true)) {
            String text = getResources().getString(R.string.start2);
            ttsManager.initQueue(text);
        }
    }

    @Override
    public void onBackPressed() {
        // Cancels the countdown, then explicitly opens C5ActN2 instead of relying on whatever lies
        // below in the back stack.
        isCanceled = true;
        finish();
        startActivity(new Intent(Clase5Nivel2Entreno4.this, C5ActN2.class));
    }

    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses and resumes it after, following the ads SDK
        // lifecycle.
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
        // Marks the countdown canceled so a timer still running after destroy neither updates
        // views nor opens M1.
        isCanceled = true;
        super.onDestroy();
    }

    /**
     * Creates a new AdView on each call; removeAllViews clears any earlier one so the container
     * holds a single banner.
     */
    private void loadBanner() {
        adView = new AdView(this);
        adView.setAdUnitId(AD_UNIT_ID);
        adContainerView.removeAllViews();
        adContainerView.addView(adView);
        // The size is computed only after the view is attached and the container has been laid
        // out.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    // Determine the screen width to use for the ad width.
    // It should always be full width.
    private AdSize getAdSize() {
        // Converts the available width to density-independent pixels, as the adaptive banner size
        // call expects. If the container has not been measured yet (width 0), the full screen
        // width is used instead; for example, 1080 px at density 2.75 gives 392 dp.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainerView.getWidth();
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds and shows the options menu as a side effect of construction, using the enclosing
     * activity to start other screens.
     */
    public class DialogMenu {
        DialogMenu(Context context) {
            final Dialog dialog = new Dialog(context);
            // No title bar and a transparent window background, so only the dialog_menu layout is
            // visible.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Back dismisses the dialog as well as the close icon.
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.setContentView(R.layout.dialog_menu);
            final ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
            final Button buttonPro = dialog.findViewById(R.id.buttonPro);
            final Button buttonOtherApps = dialog.findViewById(R.id.buttonOtherApps);

            buttonCerrar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription hides the Pro button
            if (!getSubscribeItemValueFromPref(SubsActivity.monthlyId)) {
                if (!getSubscribeItemValueFromPref(SubsActivity.biyearlyId)) {
                    getSubscribeItemValueFromPref(SubsActivity.yearlyId);
                }
            } else {
                buttonPro.setVisibility(View.GONE);
            }
            // The Pro button opens the subscription screen, where the product flags read above are
            // presumably set.
            buttonPro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            buttonOtherApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the developer's store page through any app that handles ACTION_VIEW
                    // for that URI.
                    Intent intent =new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(intent);
                }
            });
            dialog.show();
        }
    }
}
