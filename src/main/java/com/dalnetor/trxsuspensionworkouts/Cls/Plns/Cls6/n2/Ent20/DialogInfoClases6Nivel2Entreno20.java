package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent20;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.DialogInfoClases6Nivel1Entreno20;

/** The exercises of Clase6Nivel2Entreno20, the same as those of Clase6Nivel1Entreno20. */
public class DialogInfoClases6Nivel2Entreno20 extends DialogInfoClases6Nivel1Entreno20 {

    public DialogInfoClases6Nivel2Entreno20(Context context) {
        super(context);
    }
}
