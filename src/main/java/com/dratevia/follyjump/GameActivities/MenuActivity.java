/*
 * Main menu that prepares the stored app data, can sign the user in with Google, and routes to the
 * game, tutorial, settings and ranking screens. onCreate wires the buttons and creates the
 * internal data file, keeping its boolean result; onStart reads the Google setting and, when it is
 * on, gets a CtrlGoogleFirebase, passes it that result, adds its auth listener and may start
 * sign-in. onStop removes the listener and onActivityResult hands the sign-in result to the same
 * object.
 */
package com.dratevia.follyjump.GameActivities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameFase.GameFase;
import com.dratevia.follyjump.GameFase.GameFaseTutorial;
import com.dratevia.follyjump.GameLibrary.ConstGame;
import com.dratevia.follyjump.GameLibrary.LibGame;
import com.dratevia.follyjump.GameServices.CtrlGoogleFirebase;
import com.dratevia.follyjump.R;

public class MenuActivity extends BaseActivity
{
    /**
     * Request code that links the sign-in started in onStart to its result in onActivityResult.
     */
    private final int RC_SIGN_IN = 9001;

    private boolean configGoogleAcount = false;
    private boolean criouPriVezXml = false;

    private CtrlGoogleFirebase authgoogleFirebase;
    private CtrlData ctrlData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        this.EventosBotoes();

        //Iniciar config do app
        this.criouPriVezXml = IniDadosApp();
    }

    private boolean IniDadosApp() {
        ctrlData = new CtrlData(this);
        // The boolean result is kept in criouPriVezXml and later given to setIniciarDados in
        // onStart.
        return ctrlData.CreateXmlDataInterna();
    }

    @Override
    protected void onStart()
    {
        // Any exception in this block is only logged, and super.onStart still runs afterwards.
        try {
            this.configGoogleAcount = this.ctrlData.GetDados().getGoogle();
        if(this.configGoogleAcount)
        {
            this.authgoogleFirebase = ConstGame.GetAuthGoogleFirebase(MenuActivity.this);
            this.authgoogleFirebase.setIniciarDados(this.criouPriVezXml);
        }
        if(this.configGoogleAcount)
        {
            this.authgoogleFirebase.AddAuthListener();
            //Verifica se existe conecçao de internet e que não tem uma conta registrada
            if (this.authgoogleFirebase.getAccount() == null && LibGame.VerificarConexao(MenuActivity.this))
            {
                Intent signInIntent = authgoogleFirebase.SignInIntent();
                startActivityForResult(signInIntent, RC_SIGN_IN);
            }
        }} catch (Exception e) {
            Log.w("Error", e.getMessage());
        }
        super.onStart();
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Uses the flag read in the last onStart, matching the branch that added the listener.
        if(this.configGoogleAcount)
            this.authgoogleFirebase.RemoveAuthListener();
    }

    private void EventosBotoes() {
        findViewById(R.id.imageButtonStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CtrlMusic.setCurrentPosPause(0);
                // A record above 5 opens the main game, otherwise the tutorial: a record of 5
                // starts the tutorial, 6 starts the game.
                if(ctrlData.GetDados().getRecord() > 5)
                    StartGameActivity(GameFase.class);
                else
                    StartGameActivity(GameFaseTutorial.class);
            }
        });
        findViewById(R.id.imageButtonConfig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartGameActivity(ConfigActivity.class);
            }
        });
        findViewById(R.id.imageButtonRecords).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ranking opens only when Google or Facebook is enabled; otherwise the click
                // does nothing.
                if(ctrlData.GetDados().getGoogle() || ctrlData.GetDados().getFacebook())
                    StartGameActivity(RankingActivity.class);
            }
        });

        findViewById(R.id.imgBtnMenuHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StartGameActivity(GameFaseTutorial.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN)
        {
            authgoogleFirebase.RetornoActivityResult(data);
        }
    }
}
