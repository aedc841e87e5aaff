/*
 * Binds a list of exercises to grid cells: onCreateViewHolder inflates a cell, and each
 * ItemsViewHolder finds its views and wires two taps. onBindViewHolder fills the name and gif and,
 * when the favourites flag is set, a button whose icon reflects the favourites table. The button's
 * tap flips the exercise's row in FavDBHandler and rebinds that cell so the icon follows. A tap
 * elsewhere on the cell goes to the ClickListener with the cell's position. All holders share the
 * list and the database helper.
 */
package com.dalnetor.trxsuspensionworkouts.Ejer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.Ejer.favouriteList.FavDBHandler;
import com.dalnetor.trxsuspensionworkouts.Ejer.model.Word;
import com.dalnetor.trxsuspensionworkouts.R;
import com.felipecsl.gifimageview.library.GifImageView;

import java.util.List;

/**
 * The exercises of a catalogue grid, one cell each: gif, name and a button that adds the exercise
 * to the favourites or removes it. It keeps the list it is given, so cells the screen adds
 * afterwards show too; a tap on a cell goes to the listener.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ItemsViewHolder> {

    private final Context mContext;
    private final List<? extends Word> wordsList;
    /**
     * When false, the button is hidden in every cell and no favourites lookup is made while
     * binding.
     */
    private final boolean favoritos;
    /**
     * One helper per adapter, read on every bind and written on each button tap.
     */
    private final FavDBHandler dbHandler;
    /**
     * Stays null until setListener is called, so taps on cells before then do nothing.
     */
    private ClickListener clickListener;

    public RecyclerAdapter(Context context, List<Word> listItems) {
        this(context, listItems, true);
    }

    /** A grid whose cells have no favourite button when favoritos is false. */
    protected RecyclerAdapter(Context context, List<? extends Word> listItems, boolean favoritos) {
        this.mContext = context;
        this.wordsList = listItems;
        this.favoritos = favoritos;
        this.dbHandler = new FavDBHandler(context);
    }

    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    public void setListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_cell_ejercicio, viewGroup, false);
        return new ItemsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        Word word = wordsList.get(position);
        holder.txtViewWord.setText(word.getWord());
        Glide.with(mContext).load(word.getGif()).into(holder.gif);
        holder.imgButtonFavourite.setVisibility(favoritos ? View.VISIBLE : View.GONE);
        if (favoritos) {
            // The icon is looked up in the database on each bind: delete for an exercise already
            // among the favourites, add otherwise.
            holder.imgButtonFavourite.setImageResource(dbHandler.isFavourite(word) ? R.drawable.ic_delete : R.drawable.ic_add);
        }
    }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtViewWord;
        ImageButton imgButtonFavourite;
        GifImageView gif;

        public ItemsViewHolder(View itemView) {
            super(itemView);
            txtViewWord = itemView.findViewById(R.id.txtView_Word);
            imgButtonFavourite = itemView.findViewById(R.id.imgButton_Favourite);
            gif = itemView.findViewById(R.id.gifImageView);
            itemView.setOnClickListener(this);
            // The position is read at tap time, not when the holder is created, since a recycled
            // holder shows different exercises over time.
            imgButtonFavourite.setOnClickListener(view -> {
                Word word = wordsList.get(getAdapterPosition());
                if (dbHandler.isFavourite(word)) {
                    dbHandler.removeWord(word);
                } else {
                    dbHandler.addWord(word);
                }
                // Rebinding the cell runs onBindViewHolder again, which queries the table anew and
                // swaps the icon.
                notifyItemChanged(getAdapterPosition());
            });
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.itemClicked(v, getAdapterPosition());
            }
        }
    }
}
