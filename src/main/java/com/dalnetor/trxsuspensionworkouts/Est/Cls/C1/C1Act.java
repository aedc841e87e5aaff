package com.dalnetor.trxsuspensionworkouts.Est.Cls.C1;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 1, row 0 of the stretching list. */
public class C1Act extends ClaseEstActivity {

    public C1Act() {
        clase(0);
    }
}
