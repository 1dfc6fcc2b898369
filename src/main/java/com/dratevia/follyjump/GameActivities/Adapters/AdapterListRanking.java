package com.dratevia.follyjump.GameActivities.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dratevia.follyjump.GameData.UserDadosRanking;
import com.dratevia.follyjump.R;

import java.util.ArrayList;

/**
 * Adapter for the ranking list; each row shows one UserDadosRanking as a single line in one
 * TextView.
 */
public class AdapterListRanking extends ArrayAdapter {

    public AdapterListRanking(Context context, ArrayList<UserDadosRanking> users) {
        super(context, R.layout.itemlistview_ranking, users);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        UserDadosRanking usernew = (UserDadosRanking) getItem(position);
        // A holder is built on every call, but it is kept only when a new row is inflated;
        // recycled rows use the holder stored in their tag.
        ItemListAdapterRanking itemListAdapterRanking = new ItemListAdapterRanking();
        // Check if an existing view is being reused, otherwise inflate the view

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.itemlistview_ranking, parent, false);

            // Only the blue text is bound here, so textBranco in the holder stays null for these
            // rows.
            itemListAdapterRanking.setTextAzul(convertView.findViewById(R.id.itemlayoutranking_azul));
            //item não existe e dados armazenados
            convertView.setTag(itemListAdapterRanking);
        } else{
            //recuperar itemListAdapter se existe
            itemListAdapterRanking = (ItemListAdapterRanking) convertView.getTag();
        }

        // move os dados no layout
        if (usernew != null) {

            // For example, posicao 3, name "abc" and record 120 give " 3 - abc - 120", with a
            // leading space.
            String msg = " " + usernew.getPosicao() + " - " + usernew.getNomeUser() + " - " + usernew.getRecord();

            // A non-empty getMsgSemNet replaces the whole line, so a row can show a message in
            // place of a rank entry.
            if(usernew.getMsgSemNet() != null && !usernew.getMsgSemNet().equalsIgnoreCase("")){
                msg = usernew.getMsgSemNet();
            }
            itemListAdapterRanking.getTextAzul().setText(msg);
        }
        // Return the completed view to render on screen
        return convertView;
    }

}
