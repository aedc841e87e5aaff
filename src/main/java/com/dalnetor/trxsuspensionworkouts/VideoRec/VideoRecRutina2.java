package com.dalnetor.trxsuspensionworkouts.VideoRec;

import com.dalnetor.trxsuspensionworkouts.Ent.R10.Rutina10Activity;

/** Opens plan 10 (Rutina10Activity) after a rewarded video. */
public class VideoRecRutina2 extends VideoRecActivity {

    public VideoRecRutina2() {
        super(Rutina10Activity.class);
    }
}
