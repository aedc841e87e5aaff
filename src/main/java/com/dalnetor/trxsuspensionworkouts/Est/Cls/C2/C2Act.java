package com.dalnetor.trxsuspensionworkouts.Est.Cls.C2;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 2, row 1 of the stretching list. */
public class C2Act extends ClaseEstActivity {

    public C2Act() {
        clase(1);
    }
}
