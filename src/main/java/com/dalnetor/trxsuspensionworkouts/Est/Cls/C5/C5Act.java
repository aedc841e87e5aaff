package com.dalnetor.trxsuspensionworkouts.Est.Cls.C5;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 5, row 4 of the stretching list. */
public class C5Act extends ClaseEstActivity {

    public C5Act() {
        clase(4);
    }
}
