/*
 * Opens the screen a subclass names once the user earns the reward of a rewarded video ad. The
 * video button is enabled only while an ad is loaded. Each show disables it and starts loading the
 * next ad, and the reward callback starts the unlocked screen and finishes this one.
 */
package com.dalnetor.trxsuspensionworkouts.VideoRec;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Subs.SubsActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * The way into one premium workout without a subscription: watching a rewarded video opens it.
 * The other way is the Pro subscription. Each VideoRec... screen is a subclass that names its
 * workout.
 */
public abstract class VideoRecActivity extends AppCompatActivity {

    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * The screen the reward opens, set once by each subclass constructor.
     */
    private final Class<? extends Activity> unlocked;
    private RewardedAd rewardedAd;

    protected VideoRecActivity(Class<? extends Activity> unlocked) {
        this.unlocked = unlocked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_rec);
        TextView status = findViewById(R.id.status);
        Button buttonVideo = findViewById(R.id.buttonVideo);
        // Stays disabled until onAdLoaded has set rewardedAd, so the click below never runs
        // without a loaded ad.
        buttonVideo.setEnabled(false);
        buttonVideo.setOnClickListener(v -> {
            buttonVideo.setEnabled(false);
            // The lambda runs only when the reward is earned; leaving the video early keeps this
            // screen open.
            rewardedAd.show(this, () -> {
                startActivity(new Intent(this, unlocked));
                finish();
            });
            // Preloads the next ad at once, since an ad that has been shown can't be shown again.
            load(status, buttonVideo);
        });
        findViewById(R.id.buttonPro).setOnClickListener(v -> startActivity(new Intent(this, SubsActivity.class)));
        load(status, buttonVideo);
    }

    /** A rewarded ad is shown once: each show is followed by a new load. */
    private void load(TextView status, Button buttonVideo) {
        RewardedAd.load(this, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
                buttonVideo.setEnabled(true);
                status.setText(R.string.video_ready);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // The button stays disabled after a failure until a later load from onCreate
                // succeeds.
                rewardedAd = null;
                status.setText(R.string.video_none);
            }
        });
    }
}
