/*
 * Builds and shows a cancelable, title-less dialog listing ten exercises, each row with a name
 * string, an animated GIF loaded by Glide and a fixed seconds label. Row n gets its text and its
 * GIF from the same key (for example z11 in R.string and in Gifs), so names and animations stay
 * paired by position. All the work happens in the constructor, and the dialog is already on screen
 * when it returns. The close image dismisses it; back or a touch outside can also cancel it,
 * because it is cancelable.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * Holds no fields, so an instance carries no state; callers create it only for the side effect of
 * showing the dialog, as P15 does when its info button is pressed.
 */
public class DialogInfoClases6Nivel3Entreno9 {

	@SuppressWarnings("deprecation")
	public DialogInfoClases6Nivel3Entreno9(final Context context) {

		final Dialog dialog = new Dialog(context);
		// Window features must be requested before setContentView, or the platform throws, so this
		// call has to stay ahead of the layout being set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		// The transparent window background means only what the layout itself draws is visible,
		// without the default dialog frame color.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Every findViewById below searches this layout, so they return views only after this call
		// has set the content.
		dialog.setContentView(R.layout.cuadro_dialogo_clases_no_equip);

		ImageView buttonCerrar = (ImageView) dialog.findViewById(R.id.buttonCerrar);
		// Only dismisses; nothing is returned to the caller, which keeps its own state (P15 stays
		// paused until its continue button is pressed).
		buttonCerrar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}

		});

		// The order of keys here must match the GIF list below: row 9 is z32 and row 10 is z64,
		// the same pair P15 uses for the previous and current exercise.
		TextView textView01 = (TextView)dialog.findViewById(R.id.text01);
		textView01.setText(R.string.z11);
		TextView textView02 = (TextView)dialog.findViewById(R.id.text02);
		textView02.setText(R.string.z15);
		TextView textView03 = (TextView)dialog.findViewById(R.id.text03);
		textView03.setText(R.string.z78);
		TextView textView04 = (TextView)dialog.findViewById(R.id.text04);
		textView04.setText(R.string.z01);
		TextView textView05 = (TextView)dialog.findViewById(R.id.text05);
		textView05.setText(R.string.z38);
		TextView textView06 = (TextView)dialog.findViewById(R.id.text06);
		textView06.setText(R.string.z73);
		TextView textView07 = (TextView)dialog.findViewById(R.id.text07);
		textView07.setText(R.string.z102);
		TextView textView08 = (TextView)dialog.findViewById(R.id.text08);
		textView08.setText(R.string.z37);
		TextView textView09 = (TextView)dialog.findViewById(R.id.text09);
		textView09.setText(R.string.z32);
		TextView textView10 = (TextView)dialog.findViewById(R.id.text10);
		textView10.setText(R.string.z64);

		// Glide loads asynchronously and tied to the given context, so the dialog can show before
		// the animations arrive.
		GifImageView imageView01 = (GifImageView) dialog.findViewById(R.id.gif01);
		Glide.with(context).load(Gifs.z11).into(imageView01);
		GifImageView imageView02 = (GifImageView) dialog.findViewById(R.id.gif02);
		Glide.with(context).load(Gifs.z15).into(imageView02);
		GifImageView imageView03 = (GifImageView) dialog.findViewById(R.id.gif03);
		Glide.with(context).load(Gifs.z78).into(imageView03);
		GifImageView imageView04 = (GifImageView) dialog.findViewById(R.id.gif04);
		Glide.with(context).load(Gifs.z01).into(imageView04);
		GifImageView imageView05 = (GifImageView) dialog.findViewById(R.id.gif05);
		Glide.with(context).load(Gifs.z38).into(imageView05);
		GifImageView imageView06 = (GifImageView) dialog.findViewById(R.id.gif06);
		Glide.with(context).load(Gifs.z73).into(imageView06);
		GifImageView imageView07 = (GifImageView) dialog.findViewById(R.id.gif07);
		Glide.with(context).load(Gifs.z102).into(imageView07);
		GifImageView imageView08 = (GifImageView) dialog.findViewById(R.id.gif08);
		Glide.with(context).load(Gifs.z37).into(imageView08);
		GifImageView imageView09 = (GifImageView) dialog.findViewById(R.id.gif09);
		Glide.with(context).load(Gifs.z32).into(imageView09);
		GifImageView imageView10 = (GifImageView) dialog.findViewById(R.id.gif10);
		Glide.with(context).load(Gifs.z64).into(imageView10);

		TextView secs01 = (TextView)dialog.findViewById(R.id.secs01);
		// Each row shows the literal "40", so changing a duration means editing that row's string
		// here.
		secs01.setText("40");
		TextView secs02 = (TextView)dialog.findViewById(R.id.secs02);
		secs02.setText("40");
		TextView secs03 = (TextView)dialog.findViewById(R.id.secs03);
		secs03.setText("40");
		TextView secs04 = (TextView)dialog.findViewById(R.id.secs04);
		secs04.setText("40");
		TextView secs05 = (TextView)dialog.findViewById(R.id.secs05);
		secs05.setText("40");
		TextView secs06 = (TextView)dialog.findViewById(R.id.secs06);
		secs06.setText("40");
		TextView secs07 = (TextView)dialog.findViewById(R.id.secs07);
		secs07.setText("40");
		TextView secs08 = (TextView)dialog.findViewById(R.id.secs08);
		secs08.setText("40");
		TextView secs09 = (TextView)dialog.findViewById(R.id.secs09);
		secs09.setText("40");
		TextView secs10 = (TextView)dialog.findViewById(R.id.secs10);
		secs10.setText("40");

		// The layout holds fifteen row containers. Containers 11 to 15 are hidden below, and all
		// others keep the visibility set in the layout.
		LinearLayout layoutEjer01 = (LinearLayout) dialog.findViewById(R.id.layoutEjer01);
		LinearLayout layoutEjer02 = (LinearLayout) dialog.findViewById(R.id.layoutEjer02);
		LinearLayout layoutEjer03 = (LinearLayout) dialog.findViewById(R.id.layoutEjer03);
		LinearLayout layoutEjer04 = (LinearLayout) dialog.findViewById(R.id.layoutEjer04);
		LinearLayout layoutEjer05 = (LinearLayout) dialog.findViewById(R.id.layoutEjer05);
		LinearLayout layoutEjer06 = (LinearLayout) dialog.findViewById(R.id.layoutEjer06);
		LinearLayout layoutEjer07 = (LinearLayout) dialog.findViewById(R.id.layoutEjer07);
		LinearLayout layoutEjer08 = (LinearLayout) dialog.findViewById(R.id.layoutEjer08);
		LinearLayout layoutEjer09 = (LinearLayout) dialog.findViewById(R.id.layoutEjer09);
		LinearLayout layoutEjer10 = (LinearLayout) dialog.findViewById(R.id.layoutEjer10);
		LinearLayout layoutEjer11 = (LinearLayout) dialog.findViewById(R.id.layoutEjer11);
		LinearLayout layoutEjer12 = (LinearLayout) dialog.findViewById(R.id.layoutEjer12);
		LinearLayout layoutEjer13 = (LinearLayout) dialog.findViewById(R.id.layoutEjer13);
		LinearLayout layoutEjer14 = (LinearLayout) dialog.findViewById(R.id.layoutEjer14);
		LinearLayout layoutEjer15 = (LinearLayout) dialog.findViewById(R.id.layoutEjer15);

		// Hiding order does not matter; only rows 1 to 10 receive content above.
		layoutEjer15.setVisibility(View.GONE);
		layoutEjer11.setVisibility(View.GONE);
		layoutEjer12.setVisibility(View.GONE);
		layoutEjer13.setVisibility(View.GONE);
		layoutEjer14.setVisibility(View.GONE);

		// Shown last so all texts and GIF requests are set before the dialog appears.
		dialog.show();
	}
}
