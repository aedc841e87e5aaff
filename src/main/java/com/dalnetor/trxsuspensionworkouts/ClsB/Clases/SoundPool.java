package com.dalnetor.trxsuspensionworkouts.ClsB.Clases;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalnetor.trxsuspensionworkouts.R;

public class SoundPool {

    public static int sndWhistle = R.raw.alerta;


    /**
     * Each call creates a new MediaPlayer for the alert sound and starts it immediately. The
     * player is released when the sound ends.
     */
    public static void playWhistle(Context context){
        MediaPlayer player = MediaPlayer.create(context, R.raw.alerta);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        player.start();
    }

}
