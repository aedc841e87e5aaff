package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent13;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;

/** The exercises of Clase5Nivel2Entreno13, the same as those of C4N1E7. */
public class DialogInfoClases5Nivel2Entreno13 extends DialogInfoClases4Nivel1Entreno7 {

    public DialogInfoClases5Nivel2Entreno13(Context context) {
        super(context);
    }
}
