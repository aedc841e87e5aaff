package com.dalnetor.trxsuspensionworkouts.Cls.Cls17;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;

/** The exercise list of class 17, which runs the exercises of class 16. */
public class DialogInfoClases17NoEquip extends DialogInfoClases16NoEquip {

    public DialogInfoClases17NoEquip(Context context) {
        super(context);
    }
}
