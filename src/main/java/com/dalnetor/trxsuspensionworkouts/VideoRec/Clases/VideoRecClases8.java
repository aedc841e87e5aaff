package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 23 without a subscription. */
public class VideoRecClases8 extends VideoRecActivity {

    public VideoRecClases8() {
        super(Cl23Act.class);
    }
}
