/*
 * Builds and immediately shows a dialog that previews a workout of eight exercises, each row
 * getting a name string, an animated image loaded with Glide and a fixed "20" seconds label. All
 * the work happens in the constructor, so creating an instance is the whole call; the object keeps
 * no fields and nothing needs to be called afterwards. The layout offers fifteen exercise rows,
 * and the rows past the eighth are hidden so only the filled ones appear.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent10;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

public class DialogInfoClases6Nivel1Entreno10 {


    /**
     * The context has to be able to host a dialog; P15 passes itself after flagging its countdown
     * as paused, so the timer stops while this preview is open.
     */
    public DialogInfoClases6Nivel1Entreno10(Context mContext){
        final Dialog dialog = new Dialog(mContext);
        // The title feature has to be requested before setContentView, because Android throws if a
        // window feature is requested after content has been set.
        dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

        ImageView buttonCerrar = dialog.findViewById(R.id.buttonCerrar);
        // The close icon only dismisses; setCancelable(true) above also lets the back key dismiss
        // the dialog.
        buttonCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Slot numbers must use the same key for text and image to stay aligned: slot 1 pairs
        // R.string.z11 with Gifs.z11, and slot 8 pairs R.string.z37 with Gifs.z37.
        TextView text01 = dialog.findViewById(R.id.text01);
        text01.setText(R.string.z11);
        TextView text02 = dialog.findViewById(R.id.text02);
        text02.setText(R.string.z15);
        TextView text03 = dialog.findViewById(R.id.text03);
        text03.setText(R.string.z78);
        TextView text04 = dialog.findViewById(R.id.text04);
        text04.setText(R.string.z01);
        TextView text05 = dialog.findViewById(R.id.text05);
        text05.setText(R.string.z38);
        TextView text06 = dialog.findViewById(R.id.text06);
        text06.setText(R.string.z73);
        TextView text07 = dialog.findViewById(R.id.text07);
        text07.setText(R.string.z102);
        TextView text08 = dialog.findViewById(R.id.text08);
        text08.setText(R.string.z37);

        GifImageView gif01 = dialog.findViewById(R.id.gif01);
        // Glide.with ties each load to mContext, so when that context is an activity the loads are
        // cleared once it is destroyed.
        Glide.with(mContext).load(Gifs.z11).into(gif01);

        GifImageView gif02 = dialog.findViewById(R.id.gif02);
        Glide.with(mContext).load(Gifs.z15).into(gif02);

        GifImageView gif03 = dialog.findViewById(R.id.gif03);
        Glide.with(mContext).load(Gifs.z78).into(gif03);

        GifImageView gif04 = dialog.findViewById(R.id.gif04);
        Glide.with(mContext).load(Gifs.z01).into(gif04);

        GifImageView gif05 = dialog.findViewById(R.id.gif05);
        Glide.with(mContext).load(Gifs.z38).into(gif05);

        GifImageView gif06 = dialog.findViewById(R.id.gif06);
        Glide.with(mContext).load(Gifs.z73).into(gif06);

        GifImageView gif07 = dialog.findViewById(R.id.gif07);
        Glide.with(mContext).load(Gifs.z102).into(gif07);

        GifImageView gif08 = dialog.findViewById(R.id.gif08);
        Glide.with(mContext).load(Gifs.z37).into(gif08);

        // Each of the eight exercises gets the same literal seconds text; nothing here is computed
        // from a timer.
        TextView time01 = dialog.findViewById(R.id.secs01);
        time01.setText("20");
        TextView time02 = dialog.findViewById(R.id.secs02);
        time02.setText("20");
        TextView time03 = dialog.findViewById(R.id.secs03);
        time03.setText("20");
        TextView time04 = dialog.findViewById(R.id.secs04);
        time04.setText("20");
        TextView time05 = dialog.findViewById(R.id.secs05);
        time05.setText("20");
        TextView time06 = dialog.findViewById(R.id.secs06);
        time06.setText("20");
        TextView time07 = dialog.findViewById(R.id.secs07);
        time07.setText("20");
        TextView time08 = dialog.findViewById(R.id.secs08);
        time08.setText("20");

        // All fifteen rows are looked up, rows 1 to 8 keep the visibility set in the layout, and
        // rows 9 to 15 are hidden below.
        LinearLayout layoutEjer01 = dialog.findViewById(R.id.layoutEjer01);
        LinearLayout layoutEjer02 = dialog.findViewById(R.id.layoutEjer02);
        LinearLayout layoutEjer03 = dialog.findViewById(R.id.layoutEjer03);
        LinearLayout layoutEjer04 = dialog.findViewById(R.id.layoutEjer04);
        LinearLayout layoutEjer05 = dialog.findViewById(R.id.layoutEjer05);
        LinearLayout layoutEjer06 = dialog.findViewById(R.id.layoutEjer06);
        LinearLayout layoutEjer07 = dialog.findViewById(R.id.layoutEjer07);
        LinearLayout layoutEjer08 = dialog.findViewById(R.id.layoutEjer08);
        LinearLayout layoutEjer09 = dialog.findViewById(R.id.layoutEjer09);
        LinearLayout layoutEjer10 = dialog.findViewById(R.id.layoutEjer10);
        LinearLayout layoutEjer11 = dialog.findViewById(R.id.layoutEjer11);
        LinearLayout layoutEjer12 = dialog.findViewById(R.id.layoutEjer12);
        LinearLayout layoutEjer13 = dialog.findViewById(R.id.layoutEjer13);
        LinearLayout layoutEjer14 = dialog.findViewById(R.id.layoutEjer14);
        LinearLayout layoutEjer15 = dialog.findViewById(R.id.layoutEjer15);
        // GONE rather than INVISIBLE, so the unused rows take no space in the list.
        layoutEjer09.setVisibility(View.GONE);
        layoutEjer10.setVisibility(View.GONE);
        layoutEjer11.setVisibility(View.GONE);
        layoutEjer12.setVisibility(View.GONE);
        layoutEjer13.setVisibility(View.GONE);
        layoutEjer14.setVisibility(View.GONE);
        layoutEjer15.setVisibility(View.GONE);

        // The constructor keeps no reference to the dialog, so it can only be closed by the close
        // icon or the back key.
        dialog.show();
    }
}
