package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 21 without a subscription. */
public class VideoRecClases7 extends VideoRecActivity {

    public VideoRecClases7() {
        super(Cl21Act.class);
    }
}
