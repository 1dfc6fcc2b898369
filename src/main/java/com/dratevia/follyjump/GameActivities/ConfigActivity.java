/*
 * Settings screen that shows stored preferences as toggles and writes them back when the user
 * leaves. onCreate loads a Dados object through CtrlData, fills the toggles from it, wires the
 * buttons and hides the Facebook toggle. Leaving by the home button or back calls SaveDados, which
 * copies the toggles into that same Dados, saves it, and starts a Firebase sync when the Google
 * toggle has just been switched on. The staff button leaves without saving and opens the credits
 * screen.
 */
package com.dratevia.follyjump.GameActivities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameLibrary.ConstGame;
import com.dratevia.follyjump.GameLibrary.LibGame;
import com.dratevia.follyjump.GameServices.CtrlGoogleFirebase;
import com.dratevia.follyjump.R;

import java.util.concurrent.Callable;

public class ConfigActivity extends BaseActivity{

    /**
     * Created in onCreate before LoadDados; SaveDados uses it both to reread the stored values and
     * to write the new ones.
     */
    CtrlData ctrlData;
    private Dados dados;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);

        this.ctrlData = new CtrlData(ConfigActivity.this);

        LoadDados();

        EventosBotoes();

        findViewById(R.id.togBtnConfigFacebook).setVisibility(View.GONE);

    }

    private void LoadDados() {
        dados = ctrlData.GetDados();
        // With no stored data the toggles keep their layout defaults, and SaveDados later skips
        // saving.
        if(dados != null)
        {
            ((ToggleButton)findViewById(R.id.togBtnConfigMusic)).setChecked(dados.getMusic());
            ((ToggleButton)findViewById(R.id.togBtnConfigSound)).setChecked(dados.getSound());
            ((ToggleButton)findViewById(R.id.togBtnConfigGoogle)).setChecked(dados.getGoogle());
            ((ToggleButton)findViewById(R.id.togBtnConfigFacebook)).setChecked(dados.getFacebook());
            ((ToggleButton)findViewById(R.id.togBtnConfigRemoveAds)).setChecked(dados.getRemoveAds());
        }
    }

    private void EventosBotoes() {
        final ConfigActivity context = this;

        ((ToggleButton)findViewById(R.id.togBtnConfigFacebook)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only turning the toggle on asks for permission; the first callback keeps it on
                // and the second turns it off. Turning it off comes back into this listener with
                // isChecked false, so no second prompt appears.
                if(isChecked)
                {
                    LibGame.AlertMessageQuestion(R.string.facePermission, context,
                            new Callable() {
                                @Override
                                public Object call() throws Exception {
                                    ((ToggleButton)findViewById(R.id.togBtnConfigFacebook)).setChecked(true);
                                    return null;
                                }
                            },
                            new Callable() {
                                @Override
                                public Object call() throws Exception {
                                    ((ToggleButton)findViewById(R.id.togBtnConfigFacebook)).setChecked(false);
                                    return null;
                                }
                            });
                }
            }
        });
        findViewById(R.id.imgBtnConfigHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home saves, then closes and returns to whichever screen opened the settings.
                SaveDados();
                finish();
            }
        });

        findViewById(R.id.togBtnConfigRemoveAds).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        findViewById(R.id.imgBtnConfigStaff).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves without SaveDados, so toggle changes made before opening the credits are
                // not stored.
                finish();
                StartGameActivity(CreditActivity.class);
            }
        });
    }

    private void SaveDados()
    {
        // Reads the stored Google flag before SaveXmlData overwrites it, so a switch from off to
        // on can be detected. Without stored settings nothing is saved or synced.
        boolean configGoogle = this.dados != null && this.ctrlData.GetDados().getGoogle();

        if(this.dados != null)
        {
            this.dados.setMusic(((ToggleButton)findViewById(R.id.togBtnConfigMusic)).isChecked());

            this.dados.setSound(((ToggleButton)findViewById(R.id.togBtnConfigSound)).isChecked());

            this.dados.setGoogle(((ToggleButton)findViewById(R.id.togBtnConfigGoogle)).isChecked());

            this.dados.setFacebook(((ToggleButton)findViewById(R.id.togBtnConfigFacebook)).isChecked());

            this.dados.setRemoveAds(((ToggleButton)findViewById(R.id.togBtnConfigRemoveAds)).isChecked());

            ctrlData.SaveXmlData(this.dados);
        }

        // Syncs only on an off-to-on change: stored false with the toggle on syncs, while on to on
        // or on to off does not.
        if(this.dados != null && configGoogle != this.dados.getGoogle() && this.dados.getGoogle())
        {
            CtrlGoogleFirebase ctrlGoogleFirebase = ConstGame.GetAuthGoogleFirebase(ConfigActivity.this);
            ctrlGoogleFirebase.SincronizarDadosFirebase(this.dados, null);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the activity first, but the toggles can still be read, so
        // SaveDados runs the same save and sync path as the home button.
        super.onBackPressed();
        SaveDados();
    }
}
