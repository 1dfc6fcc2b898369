package com.dratevia.follyjump.GameActivities;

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
        // The credits layout reuses this id. Clicking finishes credits and starts a new
        // MenuActivity instead of returning to settings.
        findViewById(R.id.imgBtnConfigStaff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                StartGameActivity(MenuActivity.class);
            }
        });
    }

}
