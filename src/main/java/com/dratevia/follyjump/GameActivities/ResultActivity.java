/*
 * Shows the score of the finished run, taken from the "score" extra, next to the stored record,
 * and loads a banner ad. When the "ehRecord" extra is true, the stored data is synced to Firebase
 * without waiting for a result. Three buttons close this screen and open the game, the config or
 * the ranking screen. Restarting the game first resets the music pause position.
 */
package com.dratevia.follyjump.GameActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameFase.GameFase;
import com.dratevia.follyjump.GameLibrary.ConstGame;
import com.dratevia.follyjump.R;

public class ResultActivity extends BaseActivity {

    //Atributos extras
    CtrlData ctrlData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_result);
        ctrlData = new CtrlData(this);
        EventosBotoes();
        Resultados();
        AdView adViewId2 = findViewById(R.id.adViewId2);
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewId2.loadAd(adRequest);
    }

    private void Resultados() {
        Dados dados = ctrlData.GetDados();

        String scoreStr = getIntent().getStringExtra("score");
        // Defaults to false when the extra is missing, so no sync happens.
        boolean ehRecord = getIntent().getBooleanExtra("ehRecord", false);
        if (ehRecord) {
            // A null listener: the sync result is not used here.
            ConstGame.GetAuthGoogleFirebase(this).SincronizarDadosFirebase(dados,null);
        }
        // Falls back to the run's score when there is no stored data; with dados null and score
        // "42", both fields show "42".
        String recordStr = (dados != null) ? String.valueOf(dados.getRecord()) : scoreStr;

        ((TextView) findViewById(R.id.fieldResultScore)).setText(scoreStr);
        ((TextView) findViewById(R.id.fieldResultRecord)).setText(recordStr);
    }

    private void EventosBotoes() {
        findViewById(R.id.imgBtnResultReiniciar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Resets the saved pause position to 0 before the new game is started.
                CtrlMusic.setCurrentPosPause(0);
                StartGameActivity(GameFase.class);
            }
        });
        findViewById(R.id.imgBtnResultConfig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                StartGameActivity(ConfigActivity.class);
            }
        });
        findViewById(R.id.imgBtnResultRanking).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                StartGameActivity(RankingActivity.class);
            }
        });
    }

    private void RestartMusicMenu() {
        // Stops the current media before VerificarMusicMenu runs.
        CtrlMusic.StopMedia();
        CtrlMusic.VerificarMusicMenu(this);
    }
}
