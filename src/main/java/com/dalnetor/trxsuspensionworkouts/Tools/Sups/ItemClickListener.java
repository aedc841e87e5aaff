/*
 * Callback through which a row's ViewHolder reports a tap and its adapter position.
 */
package com.dalnetor.trxsuspensionworkouts.Tools.Sups;

import android.view.View;

interface ItemClickListener {
    void onItemClick(View view, int position);
}
