package com.dalnetor.trxsuspensionworkouts.Est.Cls.C10;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 10, row 9 of the stretching list. */
public class C10Act extends ClaseEstActivity {

    public C10Act() {
        clase(9);
    }
}
