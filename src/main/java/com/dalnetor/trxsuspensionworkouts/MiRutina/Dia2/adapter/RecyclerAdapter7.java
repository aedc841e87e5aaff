/*
 * Shows a list of Word items as rows, each with a text line, a second line and a GIF loaded with
 * Glide, and an add/remove button. The button's look mirrors whether the word is stored through
 * DBSQLiteHandler2, which is queried again on every bind. Tapping the button adds or removes the
 * word in that database and flips the button's tag, icon and starred flag together. After an add,
 * a Snackbar action can remove the same word again and rebind every row. Taps elsewhere on a row
 * go to the ClickListener given to setListener, and setFilter swaps in another list.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina.Dia2.adapter;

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
import com.dalnetor.trxsuspensionworkouts.MiRutina.sqlite.DBSQLiteHandler2;
import com.dalnetor.trxsuspensionworkouts.MiRutina.utility.SharedPreference2;
import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter7 extends RecyclerView.Adapter<RecyclerAdapter7.ItemsViewHolder>  {

    public List<Word> favouriteWords = new ArrayList<>();


    int mPreviousPosition = -1;
    /**
     * Set in the constructor to the same list object as wordsList, so the two match until
     * setFilter replaces wordsList; setFilter never touches this field.
     */
    public ArrayList<Word> wordsListDB = new ArrayList<>();
    SharedPreference2 mSharedPreference;
    Context mContext;

    private List<Word> wordsList;
    /**
     * Created once per adapter; every bind and every button tap reads or writes stored words
     * through this handler.
     */
    DBSQLiteHandler2 dbHandler;

    public RecyclerAdapter7(Context context, List<Word> wordsList) {
        this.wordsList = wordsList;
        mContext = context;

        dbHandler = new DBSQLiteHandler2(mContext);

        // The cast requires the caller to pass an ArrayList or a subclass of it; any other List
        // type throws ClassCastException here.
        wordsListDB = (ArrayList<Word>) wordsList;

    }

    @Override
    public ItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_mirutina, parent, false);
        return new ItemsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemsViewHolder holder, final int position) {

        Word word = wordsList.get(position);
        // The fragment reads getWord and getPartOfSpeech into ints, so setText(int) treats them as
        // string resource ids and shows the text they point to.
        holder.txtViewWord.setText(word.getWord());
        holder.txtViewPOS.setText(word.getPartOfSpeech());

        Glide.with(mContext).load(wordsList.get(position).getGif() ).into(holder.gif);

        // Icon, tag and starred are all set on every bind because holders are reused; the button
        // handler reads the tag and starred, so both must match the database state of the row
        // being shown.
        if (checkFavouriteItem(word)) {
                Drawable img = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_delete, null);
                img.setBounds(0, 0, 24, 24);
                holder.imgButtonFavourite.setBackground(img);
                holder.imgButtonFavourite.setTag("filled");
                holder.starred = true;

        } else {

                Drawable img = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.ic_add, null);
                img.setBounds(0, 0, 24, 24);
                holder.imgButtonFavourite.setBackground(img);
                holder.imgButtonFavourite.setTag("empty");
                holder.starred = false;

        }


    }

    @Override
    public int getItemCount() {

        return wordsList.size();

    }

    /**
     * Loads every stored word from the database on each call, which means once per bound row, then
     * scans them in order. A match needs only the same int word id, so stored id 5 marks any
     * listed word with id 5. A null result from getWords counts as no match.
     */
    public boolean checkFavouriteItem(Word checkWord) {
        boolean check = false;

        ArrayList<Word> words = dbHandler.getWords();

        if (words != null) {
            for (Word word : words) {
                if (word.getWord() == checkWord.getWord()) {
                    check = true;
                    break;
                }
            }
        }

        return check;
    }


    /**
     * Held per RecyclerAdapter7 instance, so each adapter keeps its own listener and the last
     * setListener call on it wins.
     */
    ClickListener clickListener;

    public class ItemsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtViewWord;
        TextView txtViewPOS, txtViewIcon;
        GifImageView gif;
        ImageButton imgButtonFavourite;
        boolean starred = false;

        CardView cardView;

        public ItemsViewHolder(View itemView) {
            super(itemView);

            txtViewWord = (TextView) itemView.findViewById(R.id.txtView_Word);
            txtViewPOS = (TextView) itemView.findViewById(R.id.txtView_PartOfSpeech);
            imgButtonFavourite = (ImageButton) itemView.findViewById(R.id.imgButton_Favourite);
            gif = (GifImageView) itemView.findViewById(R.id.gifImageView);

            itemView.setOnClickListener(this);

            imgButtonFavourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Example: a row bound as not stored has tag "empty" and starred false, so it
                    // is added, tagged "filled", and starred becomes true. The next tap sees
                    // "filled", takes the else branch, removes it and goes back to "empty" and
                    // false.
                    if (imgButtonFavourite.getTag().toString().equalsIgnoreCase("empty") && !starred) {



                        dbHandler.addWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("filled");

                        final Drawable img = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_delete, null);
                        img.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(img);



                        // The word is captured now because by the time the Snackbar action runs
                        // this holder may have been rebound to another position.
                        final Word added = wordsList.get(getAdapterPosition());
                        Snackbar.make(view, R.string.addToRoutine, Snackbar.LENGTH_LONG).setAction(R.string.eliminar, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dbHandler.removeWord(added);
                                // Rebinding all rows makes onBindViewHolder run checkFavouriteItem
                                // again, so this row's icon, tag and starred go back to the
                                // not-stored state.
                                notifyDataSetChanged();


                            }
                        }).show();


                    } else {


                        dbHandler.removeWord(wordsList.get(getAdapterPosition()));
                        imgButtonFavourite.setTag("empty");

                        final Drawable img = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_add, null);
                        img.setBounds(0, 0, 24, 24);
                        imgButtonFavourite.setBackground(img);


                    }

                    // The flip runs after either branch, which keeps starred in step with the tag
                    // set above.
                    starred = !starred;

                }

            });




        }

        public void onClick(View view) {

            // Only taps outside the button reach this handler, because the button has its own
            // listener. They go to the listener with the holder's current adapter position, and
            // without a listener they are ignored.
            if (clickListener != null) {
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }

    }


    public interface ClickListener {

        public void itemClicked(View view, int position);

    }

    public void setListener(ClickListener clickListener) {

        this.clickListener = clickListener;

    }

    /**
     * Only wordsList is replaced. Database lookups are keyed by word id, so icons stay correct for
     * whatever list is shown.
     */
    public void setFilter(List<Word> filteredModelList) {
        wordsList = filteredModelList;
        notifyDataSetChanged();
    }



}
