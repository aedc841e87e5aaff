package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 10 without a subscription. */
public class VideoRecClases2 extends VideoRecActivity {

    public VideoRecClases2() {
        super(Cl10Act.class);
    }
}
