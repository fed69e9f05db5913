/*
 * Shows float prices as tappable boxes with at most one highlighted. A tap on a box that is not
 * selected first clears every tracked holder through resetViewHolders, then records the tapped
 * position and highlights that box. A tap on the box already selected changes nothing. When a
 * holder is rebound, onBindViewHolder repaints it from selectedPosition, so scrolling keeps the
 * highlight on the right price.
 */
package com.br.dordenor.irecarga.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.viewholders.AddFoundsPricesViewHolder;

import java.util.ArrayList;

public class AddFoundsPriceAdapter extends RecyclerView.Adapter<AddFoundsPricesViewHolder>{

    private ArrayList<Float> prices;
    /**
     * Holds every holder ever created, in creation order, and only grows; resetViewHolders clears
     * them all.
     */
    private ArrayList<AddFoundsPricesViewHolder> viewHolders;
    /**
     * -1 means no price is selected. No bind position equals it, so every box binds unhighlighted
     * until the first tap.
     */
    private int selectedPosition = -1;
    private final Context context;

    public AddFoundsPriceAdapter(Context context, ArrayList<Float> prices){

        this.prices = prices;
        this.context = context;
        viewHolders = new ArrayList<>();
    }

    @Override
    public AddFoundsPricesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_add_founds_price, parent, false);
        AddFoundsPricesViewHolder viewHolder = new AddFoundsPricesViewHolder(layoutView);
        viewHolders.add(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final AddFoundsPricesViewHolder holder, final int position) {
        // %.0f drops the fraction, rounding half up in the default locale, so 12.5 shows as "13"
        // and 10.0 as "10".
        holder.getTvPrice().setText(String.format("%.0f", prices.get(position)));
        // A reused holder shows the highlight of the item it is bound to now.
        holder.getBackground().setImageDrawable(ContextCompat.getDrawable(context, position == selectedPosition ? R.drawable.shape_box_yellow_with_border : R.color.white_alpha_20));

        holder.getRlBackground().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // position is the one captured when this holder was bound. Clearing first and then
                // highlighting leaves only this box yellow, since the clear loop also covers this
                // holder.
                if(selectedPosition != position) {
                    resetViewHolders();
                    selectedPosition = position;

                    holder.getBackground().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_box_yellow_with_border));
                }
            }
        });
    }

    /**
     * Clears highlights and the selection, so a later tap on that same item selects it again.
     */
    public void resetViewHolders(){
        selectedPosition = -1;
        for(int i =0; i<viewHolders.size(); i++){
            viewHolders.get(i).getBackground().setImageDrawable(ContextCompat.getDrawable(context, R.color.white_alpha_20));
        }
    }

    @Override
    public int getItemCount() {
        return prices.size();
    }

    /**
     * Returns the adapter's own list, so changes a caller makes to it change what resetViewHolders
     * walks.
     */
    public ArrayList<AddFoundsPricesViewHolder> getViewHolders() {
        return viewHolders;
    }

    public ArrayList<Float> getPrices() {
        return prices;
    }
}
