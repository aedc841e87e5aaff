package com.dalnetor.trxsuspensionworkouts.VideoRec;

import com.dalnetor.trxsuspensionworkouts.Ent.R9.Rutina9Activity;

/** Opens plan 9 (Rutina9Activity) after a rewarded video. */
public class VideoRecRutina1 extends VideoRecActivity {

    public VideoRecRutina1() {
        super(Rutina9Activity.class);
    }
}
