package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent14;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent9.DialogInfoClases5Nivel1Entreno9;

/** The exercises of Clase6Nivel1Entreno14, the same as those of Clase5Nivel1Entreno9. */
public class DialogInfoClases6Nivel1Entreno14 extends DialogInfoClases5Nivel1Entreno9 {

    public DialogInfoClases6Nivel1Entreno14(Context context) {
        super(context);
    }
}
