/*
 * Binds a list of Word entries to RecyclerView rows inflated from list_row_rutina and reports row
 * taps through an optional ClickListener. The adapter reads the list on every bind and every
 * count. Each view holder registers itself as its row's click handler and reads the listener field
 * only when a tap happens, so setListener can be called before or after rows exist.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.Ent.Datos.Word;
import com.dalnetor.trxsuspensionworkouts.R;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.List;

/**
 * The exercises of a routine or plan day, one row each: gif, name, reps and sets. It keeps the
 * list it is given, so rows the screen adds afterwards show too; a tap goes to the listener.
 */
public class AdapterRutina extends RecyclerView.Adapter<AdapterRutina.ItemsViewHolder> {

    private final Context mContext;
    private final List<Word> wordsList;
    private ClickListener clickListener;

    public AdapterRutina(Context context, List<Word> listItems) {
        this.mContext = context;
        this.wordsList = listItems;
    }

    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    public void setListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_row_rutina, viewGroup, false);
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        Word word = wordsList.get(position);
        holder.titulo.setText(word.getTitulo());
        // getCantidad holds a string resource id, which is resolved through the stored context; a
        // space and the getCantidad_a value are then appended. The series line below is built the
        // same way.
        holder.cantidad.setText(mContext.getString(word.getCantidad()) + " " + word.getCantidad_a());
        holder.series.setText(mContext.getString(word.getSeries()) + " " + word.getSeries_a());
        // Glide loads the gif into the row's GifImageView on every bind, so a recycled row gets
        // the new exercise's image in place of the old one.
        Glide.with(mContext).load(word.getGif()).into(holder.gif);
    }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titulo, cantidad, series;
        GifImageView gif;

        public ItemsViewHolder(View itemView) {
            super(itemView);
            titulo = itemView.findViewById(R.id.titulo);
            cantidad = itemView.findViewById(R.id.cantidad);
            series = itemView.findViewById(R.id.series);
            gif = itemView.findViewById(R.id.gifImageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // A null listener drops the tap. getAdapterPosition can return
                // RecyclerView.NO_POSITION while the row is being removed, and that value is
                // passed on as is.
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }
}
