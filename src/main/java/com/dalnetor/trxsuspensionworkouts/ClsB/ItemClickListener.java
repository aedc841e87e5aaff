/*
 * Package-private callback through which a row's view holder passes a tap and its adapter position
 * to the owning adapter.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB;

import android.view.View;

interface ItemClickListener {
    void onItemClick(View view, int position);
}
