package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls8.Cl8Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 8 without a subscription. */
public class VideoRecClases1 extends VideoRecActivity {

    public VideoRecClases1() {
        super(Cl8Act.class);
    }
}
