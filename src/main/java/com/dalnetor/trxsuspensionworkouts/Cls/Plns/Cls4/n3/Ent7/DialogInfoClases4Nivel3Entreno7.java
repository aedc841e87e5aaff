package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;

/** The exercises of C4N3E7, the same as those of C4N1E7. */
public class DialogInfoClases4Nivel3Entreno7 extends DialogInfoClases4Nivel1Entreno7 {

    public DialogInfoClases4Nivel3Entreno7(Context context) {
        super(context);
    }
}
