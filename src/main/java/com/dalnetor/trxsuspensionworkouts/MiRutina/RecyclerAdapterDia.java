package com.dalnetor.trxsuspensionworkouts.MiRutina;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler;
import com.dalnetor.trxsuspensionworkouts.R;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

/**
 * The exercise rows of one day of the routine (a catalogue tab or the day's saved list), as the
 * days' RecyclerAdapter7 show them: name, muscle group, gif and an add/delete toggle on the day's
 * database, with a Snackbar that undoes an add. The catalogue adapters RecyclerAdapter1..7 of each
 * day are subclasses that give the day's database; each adapter keeps its own click listener.
 */
public class RecyclerAdapterDia extends RecyclerView.Adapter<RecyclerAdapterDia.ItemsViewHolder> {

    private final List<Word> wordsList;
    private final DBSQLiteHandler dbHandler;
    private final Context mContext;
    private ClickListener clickListener;

    public RecyclerAdapterDia(Context context, List<Word> wordsList, DBSQLiteHandler dbHandler) {
        this.wordsList = wordsList;
        this.mContext = context;
        this.dbHandler = dbHandler;
    }

    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    public void setListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_mirutina, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, int position) {
        Word word = wordsList.get(position);
        holder.txtViewWord.setText(word.getWord());
        holder.txtViewPOS.setText(word.getPartOfSpeech());
        Glide.with(mContext).load(word.getGif()).into(holder.gif);
        holder.mostrar(checkFavouriteItem(word));
    }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    // Whether the day's database holds an exercise with the same word id.
    public boolean checkFavouriteItem(Word checkWord) {
        for (Word word : dbHandler.getWords()) {
            if (word.getWord() == checkWord.getWord()) {
                return true;
            }
        }
        return false;
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtViewWord, txtViewPOS;
        ImageButton imgButtonFavourite;
        GifImageView gif;

        public ItemsViewHolder(View itemView) {
            super(itemView);
            txtViewWord = itemView.findViewById(R.id.txtView_Word);
            txtViewPOS = itemView.findViewById(R.id.txtView_PartOfSpeech);
            imgButtonFavourite = itemView.findViewById(R.id.imgButton_Favourite);
            gif = itemView.findViewById(R.id.gifImageView);
            itemView.setOnClickListener(this);
            imgButtonFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The exercise of this tap: the undo below acts on it even if the row is
                    // rebound meanwhile.
                    final Word word = wordsList.get(getAdapterPosition());
                    if (imgButtonFavourite.getTag().toString().equalsIgnoreCase("empty")) {
                        dbHandler.addWord(word);
                        mostrar(true);
                        Snackbar.make(view, R.string.addToRoutine, Snackbar.LENGTH_LONG)
                                .setAction(R.string.eliminar, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dbHandler.removeWord(word);
                                        notifyDataSetChanged();
                                    }
                                }).show();
                    } else {
                        dbHandler.removeWord(word);
                        mostrar(false);
                    }
                }
            });
        }

        // Shows the delete icon (tag "filled") for a saved exercise, else the add icon ("empty").
        void mostrar(boolean saved) {
            Drawable img = ResourcesCompat.getDrawable(mContext.getResources(), saved ? R.drawable.ic_delete : R.drawable.ic_add, null);
            img.setBounds(0, 0, 24, 24);
            imgButtonFavourite.setBackground(img);
            imgButtonFavourite.setTag(saved ? "filled" : "empty");
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }
}
