/*
 * Shows supplement 17 of the guide: SuplementoActivity puts suplemento17 as toolbar title, the suq
 * image and Desc_suplemento17.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.Q;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 17 of the supplements guide.
 */
public class SubQ extends SuplementoActivity {

    public SubQ() {
        super(R.string.suplemento17, R.drawable.suq, R.string.Desc_suplemento17);
    }
}
