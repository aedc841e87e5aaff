/*
 * Shows supplement 15 of the guide: SuplementoActivity puts suplemento15 as toolbar title, the suo
 * image and Desc_suplemento15.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.O;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 15 of the supplements guide.
 */
public class SubO extends SuplementoActivity {

    public SubO() {
        super(R.string.suplemento15, R.drawable.suo, R.string.Desc_suplemento15);
    }
}
