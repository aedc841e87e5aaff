/*
 * Binds a list of Word items to card rows that show two texts and an animated image loaded with
 * Glide, each with a button that adds the word to, or removes it from, the store behind
 * DBSQLiteHandler6. On bind, checkFavouriteItem scans the stored words for a matching getWord
 * value and sets the button's icon, tag and the holder's starred flag. On a tap, the holder reads
 * that tag and flag to choose addWord or removeWord and swaps the icon; after an add it shows a
 * Snackbar whose action removes the word again. Row taps go to the ClickListener given to
 * setListener, and setFilter swaps the displayed list.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia6.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.felipecsl.gifimageview.library.GifImageView;
import com.google.android.material.snackbar.Snackbar;
import com.dalnetor.trxsuspensionworkouts.MiRutina.model.Word;
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler6;
import com.dalnetor.trxsuspensionworkouts.MiRutina.utility.SharedPreference6;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter7 extends RecyclerView.Adapter<RecyclerAdapter7.ItemsViewHolder>{

    private List<Word> wordsList;
    public List<Word> favouriteWords = new ArrayList<Word>();
    Context mContext;
    DBSQLiteHandler6 dbHandler;
    /**
     * Held per RecyclerAdapter7 instance, so each adapter keeps its own listener and the last
     * setListener call on it wins.
     */
    ClickListener clickListener;
    SharedPreference6 mSharedPreference;
    int mPreviousPosition = -1;

    public ArrayList<Word> wordsListDB = new ArrayList<Word>();

    public RecyclerAdapter7(Context mContext, List<Word> wordsList) {
        this.wordsList = wordsList;
        this.mContext = mContext;
        // One handler per adapter, built from the context it was given; both binding and the
        // button clicks query and update through it.
        dbHandler = new DBSQLiteHandler6(this.mContext);
        // Points to the same list object as wordsList, so the caller must pass an ArrayList or
        // this cast throws ClassCastException; setFilter later changes only wordsList, not this
        // reference.
        wordsListDB = (ArrayList<Word>) wordsList;
    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_mirutina, parent, false);
        ItemsViewHolder itemsViewHolder = new ItemsViewHolder(view);
        return itemsViewHolder;
    }

    @Override
    public void onBindViewHolder(final ItemsViewHolder holder, final int position) {


        Word word = wordsList.get(position);

        holder.txtViewWord.setText(word.getWord());

        holder.txtViewPOS.setText(word.getPartOfSpeech());

        Glide.with(mContext)
                .load(wordsList.get(position).getGif())
                .into(holder.gif);

        // Rows are recycled, so both branches set the icon, the tag and starred together; the
        // click handler relies on all three matching the stored state. This also queries the store
        // on every bind.
        if (checkFavouriteItem(word)){
            Drawable res = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_delete, null);
            res.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(res);
            holder.imgButtonFavourite.setTag("filled");
            holder.starred = true;
        }else{
            Drawable res = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_add, null);
            res.setBounds(0, 0, 24, 24);
            holder.imgButtonFavourite.setBackground(res);
            holder.imgButtonFavourite.setTag("empty");
            holder.starred = false;
        }

     }

    @Override
    public int getItemCount() {
        return wordsList.size();
    }

    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        GifImageView gif;
        CardView cardView;
        TextView txtViewWord, txtViewIcon, txtViewPOS;
        ImageButton imgButtonFavourite;
        boolean starred = false;

        public ItemsViewHolder(View itemView) {
            super(itemView);
            txtViewWord = (TextView) itemView.findViewById(R.id.txtView_Word);
            txtViewPOS = (TextView) itemView.findViewById(R.id.txtView_PartOfSpeech);
            imgButtonFavourite = (ImageButton) itemView.findViewById(R.id.imgButton_Favourite);
            gif = (GifImageView) itemView.findViewById(R.id.gifImageView);

            itemView.setOnClickListener(this);


            imgButtonFavourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {

                    // Only the pair of tag "empty" and starred false leads to an add; any other
                    // combination falls through to a removal.
                    if(imgButtonFavourite.getTag().toString().equalsIgnoreCase("empty")  && starred == false){
                        dbHandler.addWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("filled");
                        Drawable res = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_delete, null);
                        res.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(res);

                        // Captured before the Snackbar shows, so its action removes this exact
                        // Word even if the holder is rebound to another row in the meantime.
                        final Word added = wordsList.get(getAdapterPosition());
                        Snackbar.make(view, R.string.addToRoutine, Snackbar.LENGTH_LONG)
                                .setAction(R.string.eliminar, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v1) {
                                        // Undo removes the word just added, whatever row this
                                        // holder shows when the action is tapped.
                                        dbHandler.removeWord(added);
                                        // Rebinds every visible row, so checkFavouriteItem reruns
                                        // and this row's button returns to the add icon with
                                        // starred reset to false.
                                        notifyDataSetChanged();

                                    }
                                })
                                .show();
                    }
                    else{
                        dbHandler.removeWord(wordsList.get(getAdapterPosition()));

                        imgButtonFavourite.setTag("empty");
                        Drawable res = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_add, null);
                        res.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(res);

                    }
                    // Flips the flag to follow the branch taken: starred false with tag "empty"
                    // leads to an add, then starred becomes true with tag "filled"; the next tap
                    // removes the word and sets it back to false with "empty".
                    starred = starred ^ true;

                }
            });
        }
        @Override
        public void onClick(View v) {

            if (clickListener != null) {
                // The position indexes the adapter's current list, so after setFilter it refers to
                // the filtered list, not the original one.
                clickListener.itemClicked(v, getAdapterPosition());
            }

        }

    }
    public interface ClickListener {
        public void itemClicked(View view, int position);

    }

    public void setListener(ClickListener Listener) {
        this.clickListener = Listener;
    }

    /**
     * Linear scan over every stored word that stops at the first getWord match; a null or empty
     * result from getWords yields false.
     */
    public boolean checkFavouriteItem(Word checkWord){
        boolean check = false;
        ArrayList<Word> favourites = dbHandler.getWords();
        if (favourites != null){
            for (Word word : favourites) {
                if (word.getWord() == checkWord.getWord()) {
                    check = true;
                    break;
                } else {
                    check = false;
                }
            }
        }
        return check;
    }


    /**
     * Replaces only the reference used for binding and counting; notifyDataSetChanged then rebinds
     * every row against the new list.
     */
    public void setFilter(List<Word> newList){

        wordsList = newList;
        notifyDataSetChanged();

    }
}
