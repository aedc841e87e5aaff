package com.dalnetor.trxsuspensionworkouts.Est.Cls.C3;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 3, row 2 of the stretching list. */
public class C3Act extends ClaseEstActivity {

    public C3Act() {
        clase(2);
    }
}
