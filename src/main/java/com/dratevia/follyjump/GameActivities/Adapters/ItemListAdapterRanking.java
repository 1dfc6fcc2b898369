/*
 * Holds the TextViews of one ranking list row. AdapterListRanking stores it as a view tag, so a
 * recycled row reuses the same TextView instead of finding it again.
 */
package com.dratevia.follyjump.GameActivities.Adapters;

import android.widget.TextView;

public class ItemListAdapterRanking {
    private TextView textBranco;
    private TextView textAzul;

    public TextView getTextAzul() {
        return textAzul;
    }

    public void setTextAzul(TextView textAzul) {
        this.textAzul = textAzul;
    }

    public TextView getTextBranco() {
        return textBranco;
    }

    public void setTextBranco(TextView textBranco) {
        this.textBranco = textBranco;
    }
}
