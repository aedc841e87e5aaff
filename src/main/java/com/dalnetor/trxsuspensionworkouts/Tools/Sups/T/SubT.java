/*
 * Shows supplement 20 of the guide: SuplementoActivity puts suplemento20 as toolbar title, the sut
 * image and Desc_suplemento20.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.T;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 20 of the supplements guide.
 */
public class SubT extends SuplementoActivity {

    public SubT() {
        super(R.string.suplemento20, R.drawable.sut, R.string.Desc_suplemento20);
    }
}
