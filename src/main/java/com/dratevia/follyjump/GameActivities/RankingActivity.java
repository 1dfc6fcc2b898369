/*
 * Shows a ranking list taken either from Firebase (Google) or from Facebook, picked by two toggle
 * buttons that are hidden when the screen is created. Each time the screen starts, Init reads the
 * stored player data and checks one source. With a connection it syncs the player's data and, for
 * Facebook, publishes the record when it is not below the Facebook score. SetDadosCurrentUser then
 * fills in the player's name and record, and LoadDados fetches the list into the ListView. Without
 * a connection the list gets a single no-network row. The dados field is shared by the async
 * callbacks and the click handlers.
 */
package com.dratevia.follyjump.GameActivities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dratevia.follyjump.GameActivities.Adapters.AdapterListRanking;
import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameData.UserDadosRanking;
import com.dratevia.follyjump.GameLibrary.ConstGame;
import com.dratevia.follyjump.GameLibrary.LibGame;
import com.dratevia.follyjump.GameServices.CtrlFacebookService;
import com.dratevia.follyjump.GameServices.CustomEvents.ReturnFacebookRankingEvent;
import com.dratevia.follyjump.GameServices.CustomEvents.ReturnFirebaseEvent;
import com.dratevia.follyjump.GameServices.Interfaces.IExecuteFacebookScoreCallBack;
import com.dratevia.follyjump.GameServices.Interfaces.IReturnFacebookRanking;
import com.dratevia.follyjump.GameServices.Interfaces.ReturnFirebaseListener;
import com.dratevia.follyjump.R;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity {

    //Objetos visuais
    private ToggleButton togBtnRankingFacebook;
    /**
     * After Init exactly one toggle is checked, and the click handlers keep the two exclusive when
     * both sources are linked.
     */
    private ToggleButton togBtnRankingGoogle;
    //Extras
    private CtrlFacebookService ctrlFacebookService;
    /**
     * Loaded in Init and replaced by the Firebase sync result; the click handlers read its Google
     * and Facebook flags.
     */
    private Dados dados;
    private ListView listView;
    /**
     * Owns the progress dialog that is shown and hidden around the async loads.
     */
    private LibGame libGame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        togBtnRankingFacebook = findViewById(R.id.togBtnRankingFacebook);
        togBtnRankingGoogle = findViewById(R.id.togBtnRankingGoogle);
        //***Esconder ambos os botoes***
        togBtnRankingFacebook.setVisibility(View.GONE);
        // Although hidden, the buttons' checked state still decides which source LoadDados
        // queries.
        togBtnRankingGoogle.setVisibility(View.GONE);
        listView = findViewById(R.id.RankingListView_Rank);
        libGame = new LibGame(this);
        EventosBotoes();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate, so data and ranking reload every time the screen
        // becomes visible again.
        Init();
    }

    //*****************Metodos de Inicializacao*******************

    private void Init() {
        try {
            CtrlData ctrlData = new CtrlData(this);
            dados = ctrlData.GetDados();
            //*****Descobrir qual botao deve estar acessivel*****
            if ((dados.getGoogle() && dados.getFacebook()) || (dados.getGoogle() && !dados.getFacebook())) {
                togBtnRankingGoogle.setChecked(true);
                togBtnRankingFacebook.setChecked(false);
            } else {
                togBtnRankingGoogle.setChecked(false);
                togBtnRankingFacebook.setChecked(true);
            }
            //*****Aplicar setEnable aos botoes*****
            togBtnRankingGoogle.setEnabled(dados.getGoogle());
            togBtnRankingFacebook.setEnabled(dados.getFacebook());
            // Offline, no sync happens; SetDadosCurrentUser shows the stored player and LoadDados
            // adds the no-network row.
            if (LibGame.VerificarConexao(this)) {
                // The callback of the path that runs is what hides this dialog; on the
                // Facebook-only path InitFacebookDados hides it.
                libGame.ShowProgressDialog();
                if (togBtnRankingGoogle.isChecked()) {
                    // Google only: sync with Firebase, then show the synced data and the Google
                    // list.
                    if (!dados.getFacebook()) {
                        ConstGame.GetAuthGoogleFirebase(this).SincronizarDadosFirebase(dados, new ReturnFirebaseListener() {
                            @Override
                            public void ReturnDados(ReturnFirebaseEvent returnFirebaseEvent) {
                                dados = returnFirebaseEvent.ReturnDados();
                                SetDadosCurrentUser();
                                libGame.hideProgressDialog();
                            }
                        });
                    } else {
                        // Both linked: Firebase is synced first, so InitFacebookDados compares the
                        // Facebook score with the synced record. The header and list are drawn
                        // right away and drawn again when Facebook finishes. The dialog is hidden
                        // here because InitFacebookDados does not hide it while Google is checked.
                        ConstGame.GetAuthGoogleFirebase(this).SincronizarDadosFirebase(dados, new ReturnFirebaseListener() {
                            @Override
                            public void ReturnDados(ReturnFirebaseEvent returnFirebaseEvent) {
                                dados = returnFirebaseEvent.ReturnDados();
                                InitFacebookDados();
                                SetDadosCurrentUser();
                                libGame.hideProgressDialog();
                            }
                        });
                    }
                } else if (togBtnRankingFacebook.isChecked()) {
                    InitFacebookDados();
                }
            } else {
                SetDadosCurrentUser();
            }
        } catch (Exception e) {
            // Hides the dialog on failure so it does not stay open after an exception.
            libGame.hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Starts the Facebook SDK and login only when there is no current Facebook user; errors are
     * only logged.
     */
    private void InitFacebook() {
        try {
            ctrlFacebookService = ConstGame.GetCtrlFacebookService(this);
            if (ctrlFacebookService.GetCurrentFBUser() == null) {
                ctrlFacebookService.InitFacebookSdk();
                ctrlFacebookService.SetUpLogin();
            }
        } catch (Exception e) {
            Log.v("Erro", e.getMessage());
        }
    }

    private void InitFacebookDados() {
        try {
            // This local variable shadows the field, so the field used by onActivityResult is not
            // assigned here.
            final CtrlFacebookService ctrlFacebookService = ConstGame.GetCtrlFacebookService(this);
            ctrlFacebookService.ExecuteInitialAsyncRequestBatch(new IExecuteFacebookScoreCallBack() {
                @Override
                public void ContinueSincFacebook() {
                    // Publishes when the Facebook score is at most the local record. Score 120
                    // with record 150 publishes 150; score 200 with record 150 publishes nothing.
                    // Equal values still publish.
                    if (ctrlFacebookService.getScore() <= dados.getRecord()) {
                        ctrlFacebookService.PublishScore(dados.getRecord(), new IExecuteFacebookScoreCallBack() {
                            @Override
                            public void ContinueSincFacebook() {
                                SetDadosCurrentUser();
                                // Hides the dialog only when Facebook is selected; with Google
                                // selected, the Firebase callback in Init hides it.
                                if (togBtnRankingFacebook.isChecked()) {
                                    libGame.hideProgressDialog();
                                }
                            }
                        });
                    } else {
                        SetDadosCurrentUser();
                        if (togBtnRankingFacebook.isChecked()) {
                            libGame.hideProgressDialog();
                        }
                    }
                }
            });
        } catch (Exception e) {
            libGame.hideProgressDialog();
            Log.v("Erro", e.getMessage());
        }
    }

    /**
     * Called from the async callbacks once dados is final. It reloads the list without its own
     * dialog because the callers manage it.
     */
    private void SetDadosCurrentUser() {
        ((TextView) findViewById(R.id.fieldRankPlayerName)).setText(dados.getPlayerName());
        ((TextView) findViewById(R.id.fieldRankRecord)).setText(String.valueOf(dados.getRecord()));
        LoadDados(false);
    }

    /**
     * showProgress is true only for toggle clicks; only then does this method show and hide the
     * dialog itself.
     */
    private void LoadDados(final boolean showProgress) {
        try {
            if (LibGame.VerificarConexao(this)) {
                if (showProgress) {
                    libGame.ShowProgressDialog();
                }
                // Firebase returns Dados records, which PopularListView(ArrayList<Dados>) numbers
                // by position.
                if (togBtnRankingGoogle.isChecked()) {
                    ConstGame.GetAuthGoogleFirebase(this).GetRecordsFirebase(new ReturnFirebaseListener() {
                        @Override
                        public void ReturnDados(ReturnFirebaseEvent returnFirebaseEvent) {
                            ArrayList<Dados> listDados = returnFirebaseEvent.GetListDados();
                            PopularListView(listDados);
                            if (showProgress){libGame.hideProgressDialog();}
                        }
                    });
                } else if (togBtnRankingFacebook.isChecked()) {
                    CtrlFacebookService ctrlFacebookService = ConstGame.GetCtrlFacebookService(this);
                    // Facebook already yields UserDadosRanking items; false means no no-network
                    // row is appended.
                    ctrlFacebookService.GetRankingFacebook(new IReturnFacebookRanking() {
                        @Override
                        public void ReturnRanking(ReturnFacebookRankingEvent rankingEvent) {
                            PopularListView(rankingEvent.GetListDados(),false);
                            if (showProgress){libGame.hideProgressDialog();}
                        }
                    });
                }
            } else {
                // Offline: an empty list plus one message row, so the ListView shows the message
                // instead of staying blank.
                PopularListView(new ArrayList<UserDadosRanking>(), true);
            }
        } catch (Exception e) {
            libGame.hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Numbers the Firebase records and replaces the adapter, dropping whatever list was shown
     * before.
     */
    private void PopularListView(ArrayList<Dados> listDados) {
        ArrayList<UserDadosRanking> listUserRanking = GetUserDadosRanking(listDados);
        AdapterListRanking adapterListRanking = new AdapterListRanking(getApplicationContext(), listUserRanking);
        listView.setAdapter(adapterListRanking);
    }

    /**
     * When continueMsgSemNet is true, an item holding only the no-network message is appended to
     * the passed list itself.
     */
    private void PopularListView(ArrayList<UserDadosRanking> listUserRanking, boolean continueMsgSemNet) {
        Context context = getApplicationContext();
        if (continueMsgSemNet) {
            UserDadosRanking userDadosRanking = new UserDadosRanking();
            userDadosRanking.setMsgSemNet(context.getString(R.string.msgSemNet));
            listUserRanking.add(userDadosRanking);
        }
        AdapterListRanking adapterListRanking = new AdapterListRanking(context, listUserRanking);
        listView.setAdapter(adapterListRanking);
    }

    private ArrayList<UserDadosRanking> GetUserDadosRanking(ArrayList<Dados> listDados) {
        ArrayList<UserDadosRanking> listUserRanking = new ArrayList<>();
        // Positions are 1-based in the order the list arrives, with no sorting here; three entries
        // get "1", "2" and "3".
        int posicao = 1;
        for (Dados dados : listDados) {
            UserDadosRanking userDadosRanking = new UserDadosRanking();
            userDadosRanking.setPosicao(String.valueOf(posicao));
            userDadosRanking.setNomeUser(dados.getPlayerName());
            userDadosRanking.setRecord(String.valueOf(dados.getRecord()));
            listUserRanking.add(userDadosRanking);
            posicao++;
        }
        return listUserRanking;
    }

    //***************Metodos de eventos*********************

    private void EventosBotoes() {
        findViewById(R.id.imgBtnRankingHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.togBtnRankingGoogle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With Facebook linked, the Facebook toggle takes the opposite of Google's new
                // state, so clicking a checked Google button switches to Facebook. Without
                // Facebook, Google is forced back to checked so a source stays selected.
                if (dados.getFacebook()) {
                    togBtnRankingFacebook.setChecked(!togBtnRankingGoogle.isChecked());
                } else {
                    togBtnRankingGoogle.setChecked(true);
                }
                LoadDados(true);
            }
        });
        findViewById(R.id.togBtnRankingFacebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the Google handler: with Google linked the two toggles swap, otherwise
                // Facebook stays checked.
                if (dados.getGoogle()) {
                    togBtnRankingGoogle.setChecked(!togBtnRankingFacebook.isChecked());
                } else {
                    togBtnRankingFacebook.setChecked(true);
                }
                LoadDados(true);
            }
        });
    }

    //*************Menus e eventos necessarios*************

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes results on to the Facebook callback manager so that SDK login flows can finish;
        // skipped while the field is still null.
        super.onActivityResult(requestCode, resultCode, data);
        if (ctrlFacebookService != null) {
            ctrlFacebookService.GetCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
