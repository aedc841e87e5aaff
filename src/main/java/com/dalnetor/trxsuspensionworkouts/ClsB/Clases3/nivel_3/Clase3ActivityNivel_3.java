/*
 * Shows one workout class screen with eight exercise rows, a start countdown and a banner ad. Each
 * row shows a name, a looping GIF and a fixed 40-second label, and tapping it opens a detail
 * screen. Rows 9 to 15 are hidden. The play button runs a 10-second countdown that updates the
 * timer text and progress bar. The shared isPaused and isCanceled flags stop that countdown at its
 * next tick; the pause button and every navigation action set them. When the countdown ends
 * uninterrupted, the screen whistles and speaks the first exercise, then hands over to the first
 * workout screen. The banner is built after layout and is hidden when the monthly subscription
 * flag is stored.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3;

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
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases3.nivel_3.workouts.MainActivity1;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.CountDownTimer;
import com.dalnetor.trxsuspensionworkouts.ClsB.Cls.helper.TTSManager;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;

import java.util.Arrays;
import java.util.List;

public class Clase3ActivityNivel_3 extends AppCompatActivity {

    /**
     * Log tag used only for the ad SDK version line written in onCreate.
     */
    private static final String TAG = "MyActivity";
    /**
     * Name of the private preferences file that holds the subscription flags. It is a separate
     * store from the default preferences held in sharedPref, which carry the sound and voice
     * toggles.
     */
    public static final String PREF_FILE = "MyPrfTRX";

    private ProgressBar progressBar;
    private TextView textView, textView2;
    /**
     * The countdown reads both flags on every tick. If either is true, the timer cancels itself,
     * and onFinish returns without moving on. isPaused is set by pause, share, menu, edit and row
     * taps. isCanceled is set by row taps, close, back and destroy. start() clears both.
     */
    private boolean isPaused = false;
    private boolean isCanceled = false;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds left in the countdown, starting at 10 seconds. Each tick that runs stores the
     * latest value, so pressing play again resumes from there. For example, a countdown stopped at
     * 6300 ms restarts as a 6300 ms timer, not a 10000 ms one.
     */
    private long timeRemaining = 10000;
    private TTSManager ttsManager = null;
    /**
     * Default preferences. The "voz" (voice) and "pito" (whistle) keys are read here at each use
     * rather than cached, and both default to true when unset.
     */
    private SharedPreferences sharedPref;

    /**
     * Opens PREF_FILE with mode 0, which is Context.MODE_PRIVATE, through the application context
     * so the result does not hold this activity.
     */
    private SharedPreferences getPreferenceObject() {
        return getApplicationContext().getSharedPreferences(PREF_FILE, 0);
    }

    /**
     * Returns a fresh editor each call, and nothing is written until the caller commits or applies
     * it.
     */
    private SharedPreferences.Editor getPreferenceEditObject() {
        SharedPreferences pref = getApplicationContext().getSharedPreferences(PREF_FILE, 0);
        return pref.edit();
    }

    /**
     * Returns false for any key that was never saved, so an unknown subscription id reads as not
     * subscribed.
     */
    public boolean getSubscribeItemValueFromPref(String key) {
        SharedPreferences pref = getPreferenceObject();
        return pref.getBoolean(key, false);
    }

    /**
     * commit() writes synchronously on the calling thread, and its boolean success result is
     * ignored here.
     */
    public void saveSubscribeItemValueToPref(String key,
                                             boolean value) {
        SharedPreferences.Editor editor = getPreferenceEditObject();
        editor.putBoolean(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Locks the screen to portrait before inflating the shared class layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_clase);

        ImageView mPhotoImageView = findViewById(R.id.image);
        mPhotoImageView.setImageResource(R.drawable.clases_b_03);

        TextView mTitulo = findViewById(R.id.titulo);
        mTitulo.setText(R.string.clases_b_03);
        TextView mDesc = findViewById(R.id.desc);
        mDesc.setText(R.string.Desc_clases_b_03);

        TextView mText01 = findViewById(R.id.text01);
        mText01.setText(R.string.trx_11);
        TextView mText02 = findViewById(R.id.text02);
        mText02.setText(R.string.trx_15);
        TextView mText03 = findViewById(R.id.text03);
        mText03.setText(R.string.trx_02);
        TextView mText04 = findViewById(R.id.text04);
        mText04.setText(R.string.trx_01);
        TextView mText05 = findViewById(R.id.text05);
        mText05.setText(R.string.trx_03);
        TextView mText06 = findViewById(R.id.text06);
        mText06.setText(R.string.trx_04);
        TextView mText07 = findViewById(R.id.text07);
        mText07.setText(R.string.trx_05);
        TextView mText08 = findViewById(R.id.text08);
        mText08.setText(R.string.trx_06);

        // Glide loads each GIF by the key stored in Gifs and binds it to the matching row's view.
        GifImageView mGifImageView1 = findViewById(R.id.gif01);
        Glide.with(this).load(Gifs.trx_11).into(mGifImageView1);
        GifImageView mGifImageView2 = findViewById(R.id.gif02);
        Glide.with(this).load(Gifs.trx_15).into(mGifImageView2);
        GifImageView mGifImageView3 = findViewById(R.id.gif03);
        Glide.with(this).load(Gifs.trx_02).into(mGifImageView3);
        GifImageView mGifImageView4 = findViewById(R.id.gif04);
        Glide.with(this).load(Gifs.trx_01).into(mGifImageView4);
        GifImageView mGifImageView5 = findViewById(R.id.gif05);
        Glide.with(this).load(Gifs.trx_03).into(mGifImageView5);
        GifImageView mGifImageView6 = findViewById(R.id.gif06);
        Glide.with(this).load(Gifs.trx_04).into(mGifImageView6);
        GifImageView mGifImageView7 = findViewById(R.id.gif07);
        Glide.with(this).load(Gifs.trx_05).into(mGifImageView7);
        GifImageView mGifImageView8 = findViewById(R.id.gif08);
        Glide.with(this).load(Gifs.trx_06).into(mGifImageView8);

        // Every row shows the literal text "40". It is not linked to the countdown below, which
        // runs from 10000 ms.
        TextView mSecs01 = findViewById(R.id.secs01);
        mSecs01.setText("40");
        TextView mSecs02 = findViewById(R.id.secs02);
        mSecs02.setText("40");
        TextView mSecs03 = findViewById(R.id.secs03);
        mSecs03.setText("40");
        TextView mSecs04 = findViewById(R.id.secs04);
        mSecs04.setText("40");
        TextView mSecs05 = findViewById(R.id.secs05);
        mSecs05.setText("40");
        TextView mSecs06 = findViewById(R.id.secs06);
        mSecs06.setText("40");
        TextView mSecs07 = findViewById(R.id.secs07);
        mSecs07.setText("40");
        TextView mSecs08 = findViewById(R.id.secs08);
        mSecs08.setText("40");

        LinearLayout mLayoutEjer01 = findViewById(R.id.layoutEjer01);
        LinearLayout mLayoutEjer02 = findViewById(R.id.layoutEjer02);
        LinearLayout mLayoutEjer03 = findViewById(R.id.layoutEjer03);
        LinearLayout mLayoutEjer04 = findViewById(R.id.layoutEjer04);
        LinearLayout mLayoutEjer05 = findViewById(R.id.layoutEjer05);
        LinearLayout mLayoutEjer06 = findViewById(R.id.layoutEjer06);
        LinearLayout mLayoutEjer07 = findViewById(R.id.layoutEjer07);
        LinearLayout mLayoutEjer08 = findViewById(R.id.layoutEjer08);
        LinearLayout mLayoutEjer09 = findViewById(R.id.layoutEjer09);
        LinearLayout mLayoutEjer10 = findViewById(R.id.layoutEjer10);
        LinearLayout mLayoutEjer11 = findViewById(R.id.layoutEjer11);
        LinearLayout mLayoutEjer12 = findViewById(R.id.layoutEjer12);
        LinearLayout mLayoutEjer13 = findViewById(R.id.layoutEjer13);
        LinearLayout mLayoutEjer14 = findViewById(R.id.layoutEjer14);
        LinearLayout mLayoutEjer15 = findViewById(R.id.layoutEjer15);

        // Values that the row click listeners below capture. They are effectively-final locals,
        // which is what lets the anonymous listener classes read them.
        String titu01 = getString(R.string.trx_11);
        String desc01 = getString(R.string.trx_11);
        String gif01 = Gifs.trx_11;
        String titu02 = getString(R.string.trx_15);
        String desc02 = getString(R.string.trx_15);
        String gif02 = Gifs.trx_15;
        String titu03 = getString(R.string.trx_02);
        String desc03 = getString(R.string.trx_02);
        String gif03 = Gifs.trx_02;
        String titu04 = getString(R.string.trx_01);
        String desc04 = getString(R.string.trx_01);
        String gif04 = Gifs.trx_01;
        String titu05 = getString(R.string.trx_03);
        String desc05 = getString(R.string.trx_03);
        String gif05 = Gifs.trx_03;
        String titu06 = getString(R.string.trx_04);
        String desc06 = getString(R.string.trx_04);
        String gif06 = Gifs.trx_04;
        String titu07 = getString(R.string.trx_05);
        String desc07 = getString(R.string.trx_05);
        String gif07 = Gifs.trx_05;
        String titu08 = getString(R.string.trx_06);
        String desc08 = getString(R.string.trx_06);
        String gif08 = Gifs.trx_06;

        // Each row tap sets both flags, so a running countdown cancels itself on its next tick
        // before the detail screen opens. The flags stay set afterwards, so on return the user has
        // to press play, which resumes from timeRemaining. The extras are title, description, GIF
        // key and a video id.
        mLayoutEjer01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu01);
                intent.putExtra("desc", desc01);
                intent.putExtra("gif", gif01);
                intent.putExtra("video", "Fk57kheTfgQ");
                startActivity(intent);
            }
        });

        mLayoutEjer02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu02);
                intent.putExtra("desc", desc02);
                intent.putExtra("gif", gif02);
                intent.putExtra("video", "1vX7DHlMyOo");
                startActivity(intent);
            }
        });

        mLayoutEjer03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu03);
                intent.putExtra("desc", desc03);
                intent.putExtra("gif", gif03);
                intent.putExtra("video", "S8EtXsz4uhk");
                startActivity(intent);
            }
        });

        mLayoutEjer04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu04);
                intent.putExtra("desc", desc04);
                intent.putExtra("gif", gif04);
                intent.putExtra("video", "zo6UENcKIsg");
                startActivity(intent);
            }
        });

        mLayoutEjer05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu05);
                intent.putExtra("desc", desc05);
                intent.putExtra("gif", gif05);
                intent.putExtra("video", "71elshiqis0");
                startActivity(intent);
            }
        });

        mLayoutEjer06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu06);
                intent.putExtra("desc", desc06);
                intent.putExtra("gif", gif06);
                intent.putExtra("video", "YydaGr2-88o");
                startActivity(intent);
            }
        });

        mLayoutEjer07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu07);
                intent.putExtra("desc", desc07);
                intent.putExtra("gif", gif07);
                intent.putExtra("video", "Le_HtGd7_SU");
                startActivity(intent);
            }
        });

        mLayoutEjer08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPaused = true;
                isCanceled = true;
                Intent intent = new Intent(Clase3ActivityNivel_3.this, DetailActCls.class);
                intent.putExtra("titulo", titu08);
                intent.putExtra("desc", desc08);
                intent.putExtra("gif", gif08);
                intent.putExtra("video", "k7OD8v9VTC8");
                startActivity(intent);
            }
        });

        // Hides the unused rows 9 to 15 so that only the eight filled exercises take up space.
        mLayoutEjer09.setVisibility(View.GONE);
        mLayoutEjer10.setVisibility(View.GONE);
        mLayoutEjer11.setVisibility(View.GONE);
        mLayoutEjer12.setVisibility(View.GONE);
        mLayoutEjer13.setVisibility(View.GONE);
        mLayoutEjer14.setVisibility(View.GONE);
        mLayoutEjer15.setVisibility(View.GONE);

        Log.d(TAG, "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

        // Starts the ads SDK with an empty completion callback. The banner load below does not
        // wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Applies a test device id list to every ad request made after this configuration is set.
        List<String> testDeviceIds = Arrays.asList("ABCDEF012345");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // adContainerView is a field declared near the bottom of the class, so it is shared with
        // loadBanner and getAdSize.
        adContainerView = findViewById(R.id.ad_view_container);

        // Only the monthly flag hides the ad container. The banner is still built through the post
        // below in either case.
        if (getSubscribeItemValueFromPref(SubsActivity.monthlyId)){
            adContainerView.setVisibility(View.GONE);
        } else{
            adContainerView.setVisibility(View.VISIBLE);
        }

        // post() defers loadBanner until after layout, when getAdSize can read the container's
        // real width. Called any earlier, the width would still be 0, and getAdSize would fall
        // back to the full screen width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });

        // The bar is rotated 180 degrees, so it drains the other way as progress falls. onTick
        // sets progress to milliseconds divided by 100; for example, 6300 ms gives 63.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setRotation(180);
        textView = findViewById(R.id.timer);
        textView2 = findViewById(R.id.timer2);
        // Until the first tick clears it, the second timer label shows the start prompt.
        textView2.setText(R.string.start);

        // The speech manager is created once and reused for every spoken cue; initQueue is its
        // entry point for each phrase.
        ttsManager = new TTSManager();
        ttsManager.init(this);

        ImageView mbuttonClose = findViewById(R.id.buttonClose);
        // Close sets isCanceled, so a running countdown stops and cannot reach its onFinish
        // navigation. It then finishes this screen and opens MainActivity.
        mbuttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCanceled = true;
                finish();
                // Start your other activity...
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        ImageView mbuttonShare = findViewById(R.id.buttonShare);
        // Share only pauses the countdown. It then opens a chooser for a plain-text message
        // carrying the store page link.
        mbuttonShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareBody = "https://play.google.com/store/apps/details?id=com.dalnetor.trxsuspensionworkouts";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        ImageView mbuttonMenu = findViewById(R.id.buttonMenu);
        // The DialogMenu constructor builds and shows the dialog itself, so no reference to it
        // needs to be kept.
        mbuttonMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                DialogMenu customDialog = new DialogMenu(Clase3ActivityNivel_3.this);
            }
        });

        ImageView mbuttonEditar = findViewById(R.id.buttonEditar);
        // Edit pauses the countdown and opens the user settings screen. Because sharedPref is read
        // at each use, voice and whistle changes apply once the user returns.
        mbuttonEditar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPaused = true;
                startActivity(new Intent(getApplication(), UserSettingsActivity.class));
            }
        });

        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);

        ImageView buttonplay = findViewById(R.id.continuar);
        // Play always goes through start(), which both starts a fresh run and resumes a paused
        // one.
        buttonplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                start();
            }
        });

        ImageView buttonPausa = findViewById(R.id.pausa);
        // When voice is enabled, pause speaks its cue first and then sets isPaused. The timer
        // cancels itself on its next tick, within about 100 ms, and keeps the last stored
        // timeRemaining.
        buttonPausa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sharedPref.getBoolean("voz", true)){
                    String mText = getResources().getString(R.string.sn_pause);
                    ttsManager.initQueue(mText);
                }
                isPaused = true;
            }
        });
        // Passes the launch intent through onNewIntent as soon as setup is complete.
        onNewIntent(getIntent());
    }

    // Runs the countdown from the remaining time; pausing or cancelling stops it at the next tick.
    private void start() {
        // Both flags must be cleared before the new timer exists. Otherwise its first tick would
        // see a stale flag and cancel at once.
        isPaused = false;
        isCanceled = false;

        // Cancels any earlier timer, so two timers never update the same views or both reach
        // onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Counts down from the stored remaining time and ticks every 100 ms.
        countDownTimer = new CountDownTimer(timeRemaining, 100) {
            public void onTick(long millisUntilFinished) {
                if (!isPaused && !isCanceled) {
                    // Integer division truncates the shown seconds; for example, 6300 ms displays
                    // "6".
                    textView.setText(String.valueOf(millisUntilFinished / 1000));
                    textView2.setText("");
                    int progress = (int) (millisUntilFinished / 100);
                    progressBar.setProgress(progress);
                    // Saving the latest value here is what lets a later start() resume instead of
                    // restarting at 10 seconds.
                    timeRemaining = millisUntilFinished;
                } else {
                    // The first tick after a flag is set stops the timer. timeRemaining keeps the
                    // value from the previous tick.
                    cancel();
                }
            }

            public void onFinish() {
                // This guard keeps a pause or cancel that lands just before the end from still
                // opening the workout.
                if (isPaused || isCanceled) {
                    return;
                }

                // Plays the whistle and then speaks the first exercise's name, each only when its
                // preference is on.
                if (sharedPref.getBoolean("pito", true)){
                    SoundPool.playWhistle(Clase3ActivityNivel_3.this.getApplicationContext());
                }
                if (sharedPref.getBoolean("voz", true)){
                    String mText = getResources().getString(R.string.trx_11);
                    ttsManager.initQueue(mText);
                }
                progressBar.setProgress(0);
                // Opens the first workout screen with no extras and no transition animation.
                // finishAffinity() then closes this activity and the ones below it in the task, so
                // back does not return here.
                Intent intent = new Intent(Clase3ActivityNivel_3.this, MainActivity1.class);

                startActivity(intent);

                overridePendingTransition(0, 0);
                finishAffinity();
            }
        }.start();
        // The start announcement is queued on every start(), including a resume after pause.
        if (sharedPref.getBoolean("voz", true)) {
            String mText = getResources().getString(R.string.start2);
            ttsManager.initQueue(mText);
        }
    }

    @Override
    public void onBackPressed() {
        isCanceled = true;
        finish();
        // Start your other activity...
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Inner, non-static class, so the dialog's handlers can call this activity's startActivity and
     * read its subscription preferences.
     */
    public class DialogMenu {
        DialogMenu(final Context context) {
            final Dialog dialog = new Dialog(context);
            // Removes the title bar and makes the window background transparent, so only the
            // dialog_menu layout is drawn. The dialog can be dismissed with back or an outside
            // tap.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_menu);

            ImageView button_close = dialog.findViewById(R.id.buttonCerrar);
            Button button_rp = dialog.findViewById(R.id.buttonPro);
            Button button_app = dialog.findViewById(R.id.buttonOtherApps);

            button_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // Only the monthly subscription flag hides the subscription button. The biyearly and
            // yearly checks leave it visible.
            if ( getSubscribeItemValueFromPref(SubsActivity.monthlyId) ) {
                button_rp.setVisibility(View.GONE);
            } else if ( getSubscribeItemValueFromPref(SubsActivity.biyearlyId) ) {
            } else if ( getSubscribeItemValueFromPref(SubsActivity.yearlyId) ) {
            }

            // Opens the subscription screen from the application context, leaving the dialog open
            // behind it.
            button_rp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getApplicationContext(), SubsActivity.class));
                }
            });

            button_app.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the developer's store page through ACTION_VIEW, which any installed
                    // browser or store app can handle.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                    startActivity(i);
                }
            });

            dialog.show();
        }
    }

    /**
     * The banner is paused before super.onPause() and resumed after super.onResume(). The null
     * checks cover the window before the posted loadBanner has run.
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
     * Besides freeing the banner, setting isCanceled makes a still-running countdown stop on its
     * next tick and skip onFinish, so it does not launch the workout after this screen is gone.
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
     * Ad unit used for every banner this screen requests.
     */
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Builds a new AdView each call and replaces whatever the container holds. The size must be
     * set before loadAd, and the container must already be laid out so that getAdSize gets its
     * real width.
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
     * Converts the container width from pixels to dp for the adaptive banner. For example, 1080 px
     * at density 2.75 gives 392 dp after truncation. If the container has not been measured yet,
     * the full screen width is used instead, and the SDK returns an anchored size for the current
     * orientation.
     */
    private AdSize getAdSize() {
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
}
