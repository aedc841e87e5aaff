package com.dalnetor.trxsuspensionworkouts.Est.Cls.C9;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 9, row 8 of the stretching list. */
public class C9Act extends ClaseEstActivity {

    public C9Act() {
        clase(8);
    }
}
