/*
 * Shows supplement 12 of the guide: SuplementoActivity puts suplemento12 as toolbar title, the sul
 * image and Desc_suplemento12.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.L;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 12 of the supplements guide.
 */
public class SubL extends SuplementoActivity {

    public SubL() {
        super(R.string.suplemento12, R.drawable.sul, R.string.Desc_suplemento12);
    }
}
