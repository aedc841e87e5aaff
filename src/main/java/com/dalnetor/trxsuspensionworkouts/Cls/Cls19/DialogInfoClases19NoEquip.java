package com.dalnetor.trxsuspensionworkouts.Cls.Cls19;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;

/** The exercise list of class 19, which runs the exercises of class 18. */
public class DialogInfoClases19NoEquip extends DialogInfoClases18NoEquip {

    public DialogInfoClases19NoEquip(Context context) {
        super(context);
    }
}
