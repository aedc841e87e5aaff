package com.dalnetor.trxsuspensionworkouts.Est.Cls.C13;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 13, row 12 of the stretching list. */
public class C13Act extends ClaseEstActivity {

    public C13Act() {
        clase(12);
    }
}
