/*
 * Shows supplement 25 of the guide: SuplementoActivity puts suplemento25 as toolbar title, the suy
 * image and Desc_suplemento25.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups.Y;

import com.dalnetor.trxsuspensionworkouts.R;
import com.dalnetor.trxsuspensionworkouts.Tools.Sups.SuplementoActivity;

/**
 * Supplement 25 of the supplements guide.
 */
public class SubY extends SuplementoActivity {

    public SubY() {
        super(R.string.suplemento25, R.drawable.suy, R.string.Desc_suplemento25);
    }
}
