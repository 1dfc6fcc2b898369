package com.dratevia.follyjump.GameActivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dratevia.follyjump.R;

public class CreditActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos);

        this.EventosBotoes();
    }

    private void EventosBotoes() {
        // The credits layout reuses this id. Clicking finishes credits and goes back to the
        // MenuActivity below, or starts one when none is open, instead of returning to settings.
        findViewById(R.id.imgBtnConfigStaff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(CreditActivity.this, MenuActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });
    }

}
