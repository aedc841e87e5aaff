package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 15 without a subscription. */
public class VideoRecClases4 extends VideoRecActivity {

    public VideoRecClases4() {
        super(Cl15Act.class);
    }
}
