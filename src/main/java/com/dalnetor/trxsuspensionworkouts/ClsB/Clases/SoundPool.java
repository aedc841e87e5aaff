package com.dalnetor.trxsuspensionworkouts.ClsB.Clases;

import android.content.Context;
import android.media.MediaPlayer;

import com.dalnetor.trxsuspensionworkouts.R;

public class SoundPool {

    public static int sndWhistle = R.raw.alerta;


    /**
     * Each call creates a new MediaPlayer for the alert sound and starts it immediately.
     */
    public static void playWhistle(Context context){
        MediaPlayer.create(context, R.raw.alerta).start();
    }

}
