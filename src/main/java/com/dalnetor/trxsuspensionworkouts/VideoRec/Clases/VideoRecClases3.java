package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 13 without a subscription. */
public class VideoRecClases3 extends VideoRecActivity {

    public VideoRecClases3() {
        super(Cl13Act.class);
    }
}
