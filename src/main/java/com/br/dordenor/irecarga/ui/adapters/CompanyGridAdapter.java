/*
 * Shows carrier names in a grid of tappable cells, each with a name, a background and a logo. At
 * most one cell is selected: it gets a white background and the carrier's selected logo, and the
 * others get white_alpha_20 and the unselected logo. onBindViewHolder paints each cell from
 * selectedPosition. A tap on an unselected cell calls resetViewHolders to repaint every tracked
 * holder as unselected, then paints the tapped one. setCompanyLogo picks the logo from the carrier
 * name alone, so the strings in companies must match its case labels exactly.
 */
package com.br.dordenor.irecarga.ui.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.br.dordenor.irecarga.R;
import com.br.dordenor.irecarga.ui.viewholders.CompanyViewHolder;

import java.util.ArrayList;

public class CompanyGridAdapter extends RecyclerView.Adapter<CompanyViewHolder> {

    private ArrayList<String> companies;
    /**
     * Every holder made by onCreateViewHolder, kept so resetViewHolders can repaint cells already
     * on screen without a rebind.
     */
    private ArrayList<CompanyViewHolder> viewHolders;
    /**
     * -1 means none is selected. resetViewHolders here leaves it alone, so only a tap changes it.
     */
    private int selectedPosition = -1;
    private final Context context;

    public CompanyGridAdapter(Context context, ArrayList<String> companies){

        this.companies = companies;
        viewHolders = new ArrayList<>();
        this.context = context;
    }

    @Override
    public CompanyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_companies, parent, false);
        CompanyViewHolder viewHolder = new CompanyViewHolder(layoutView);
        viewHolders.add(viewHolder);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final CompanyViewHolder holder, final int position) {

        holder.getTvCompanyName().setText(String.valueOf(companies.get(position)));
        // A reused holder shows the background and logo of the item it is bound to now.
        holder.getIvBackground().setBackgroundColor(ContextCompat.getColor(context, position == selectedPosition ? android.R.color.white : R.color.white_alpha_20));
        // The third argument picks the selected or unselected logo set, matching the background
        // chosen just above.
        setCompanyLogo(holder.getIvCompanyLogo(), position, position == selectedPosition);

        holder.getRlBackground().setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {

                // The comparison uses the position captured at bind time. A second tap on the
                // selected cell therefore does nothing, and the cell stays selected.
                if(selectedPosition != position) {
                    // The repaint must come before the tapped cell is painted: resetViewHolders
                    // also covers this holder and would otherwise undo its white background and
                    // selected logo.
                    resetViewHolders();
                    selectedPosition = position;
                    holder.getIvBackground().setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                    setCompanyLogo(holder.getIvCompanyLogo(), position, true);
                }
            }
        });
    }

    /**
     * Sets view to the logo for the carrier at position. Matching is exact and case sensitive, so
     * a name such as "vivo" matches no label, and the view is set to GONE instead of getting an
     * image.
     */
    private void setCompanyLogo(ImageView view, int position, boolean isItemSelected){

        // The value stays -1 when the name matches no case, which sends the second switch to its
        // default.
        int itemSwitch = -1;

        if(isItemSelected){
            // The selected path maps the name to an index from 0 to 8, then maps the index to a
            // drawable. For example, "Claro" gives 2 and then logo_claro_selected.
            switch (companies.get(position)) {
                case "Vivo":
                    itemSwitch = 0;
                    break;
                case "Oi":
                    itemSwitch = 1;
                    break;
                case "Claro":
                    itemSwitch = 2;
                    break;
                case "Tim":
                    itemSwitch = 3;
                    break;
                case "Nextel":
                    itemSwitch = 4;
                    break;
                case "AlgarCelular":
                    itemSwitch = 5;
                    break;
                case "AlgarFixo":
                    itemSwitch = 6;
                    break;
                case "Sercomtel":
                    itemSwitch = 7;
                    break;
                case "BrasilTelecom":
                    itemSwitch = 8;
                    break;
            }

            switch (itemSwitch) {
                case 0:
                    view.setImageResource(R.drawable.logo_vivo_selected);
                    break;
                case 1:
                    view.setImageResource(R.drawable.logo_oi_selected);
                    break;
                case 2:
                    view.setImageResource(R.drawable.logo_claro_selected);
                    break;
                case 3:
                    // Tim's selected logo is tim_rgb and its unselected one is tim_white, unlike
                    // the logo_*_selected names of the others.
                    view.setImageResource(R.drawable.tim_rgb);
                    break;
                case 4:
                    view.setImageResource(R.drawable.logo_nextel_selected);
                    break;
                case 5:
                    view.setImageResource(R.drawable.logo_algar_selected);
                    break;
                case 6:
                    view.setImageResource(R.drawable.logo_algarfixo_selected);
                    break;
                case 7:
                    view.setImageResource(R.drawable.logo_sercomtel_selected);
                    break;
                case 8:
                    view.setImageResource(R.drawable.logo_brasiltelecom_selected);
                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }
        }else{

            // The unselected path maps each name straight to its drawable, with no index step.
            switch (companies.get(position)) {
                case "Vivo":
                    view.setImageResource(R.drawable.logo_vivo_unselected);
                    break;
                case "Oi":
                    view.setImageResource(R.drawable.logo_oi_unselected);
                    break;
                case "Claro":
                    view.setImageResource(R.drawable.logo_claro_unselected);
                    break;
                case "Tim":
                    view.setImageResource(R.drawable.tim_white);
                    break;
                case "Nextel":
                    view.setImageResource(R.drawable.logo_nextel_unselected);
                    break;
                case "AlgarCelular":
                    view.setImageResource(R.drawable.logo_algar_unselected);
                    break;
                case "AlgarFixo":
                    view.setImageResource(R.drawable.logo_algarfixo_unselected);
                    break;
                case "Sercomtel":
                    view.setImageResource(R.drawable.logo_sercomtel_unselected);
                    break;
                case "BrasilTelecom":
                    view.setImageResource(R.drawable.logo_brasiltelecom_unselected);
                    break;
                default:
                    view.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Restores each holder's logo from the item it is bound to; a holder bound to none is rebound
     * before it shows again.
     */
    private void resetViewHolders(){
        for(int i =0; i<viewHolders.size(); i++){
            viewHolders.get(i).getIvBackground().setBackgroundColor(ContextCompat.getColor(context, R.color.white_alpha_20));
            // Holders are reused across items, so getAdapterPosition is needed to give the item
            // this holder shows now rather than the one it first showed.
            int position = viewHolders.get(i).getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                setCompanyLogo(viewHolders.get(i).getIvCompanyLogo(), position, false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return companies.size();
    }

    public ArrayList<CompanyViewHolder> getViewHolders() {
        return viewHolders;
    }

    public ArrayList<String> getCompanies() {
        return companies;
    }
}
