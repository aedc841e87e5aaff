package com.dalnetor.trxsuspensionworkouts.VideoRec.Clases;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.VideoRec.VideoRecActivity;

/** The way into premium class 17 without a subscription. */
public class VideoRecClases5 extends VideoRecActivity {

    public VideoRecClases5() {
        super(Cl17Act.class);
    }
}
