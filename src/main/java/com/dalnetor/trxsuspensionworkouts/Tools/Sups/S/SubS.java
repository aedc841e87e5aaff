/*
 * Shows supplement 19 of the guide: SuplementoActivity puts suplemento19 as toolbar title, the sus
 * image and Desc_suplemento19.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.S;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 19 of the supplements guide.
 */
public class SubS extends SuplementoActivity {

    public SubS() {
        super(R.string.suplemento19, R.drawable.sus, R.string.Desc_suplemento19);
    }
}
