package com.dalnetor.trxsuspensionworkouts.Est.Cls.C7;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 7, row 6 of the stretching list. */
public class C7Act extends ClaseEstActivity {

    public C7Act() {
        clase(6);
    }
}
