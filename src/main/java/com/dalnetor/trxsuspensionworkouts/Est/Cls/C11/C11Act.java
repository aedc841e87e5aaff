package com.dalnetor.trxsuspensionworkouts.Est.Cls.C11;

import com.dalnetor.trxsuspensionworkouts.Est.Cls.ClaseEstActivity;

/** Stretching class 11, row 10 of the stretching list. */
public class C11Act extends ClaseEstActivity {

    public C11Act() {
        clase(10);
    }
}
