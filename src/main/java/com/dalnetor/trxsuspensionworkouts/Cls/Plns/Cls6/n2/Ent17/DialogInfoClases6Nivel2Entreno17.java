package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7.DialogInfoClases4Nivel1Entreno7;

/** The exercises of Clase6Nivel2Entreno17, the same as those of C4N1E7. */
public class DialogInfoClases6Nivel2Entreno17 extends DialogInfoClases4Nivel1Entreno7 {

    public DialogInfoClases6Nivel2Entreno17(Context context) {
        super(context);
    }
}
