package com.dalnetor.trxsuspensionworkouts.Cls.Cls14;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;

/** The exercise list of class 14, which runs the exercises of class 13. */
public class DialogInfoClases14NoEquip extends DialogInfoClases13NoEquip {

    public DialogInfoClases14NoEquip(Context context) {
        super(context);
    }
}
