package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 19 without a subscription. */
public class VideoRecClases6 extends VideoRecActivity {

    public VideoRecClases6() {
        super(Cl19Act.class);
    }
}
