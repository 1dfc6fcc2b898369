/*
 * A tutorial version of the game phase. It builds a HUD with a next button, a start button, three
 * half-transparent hint sprites and one lesson text, then moves to the next lesson text on each
 * press of the next button. A touch anywhere except a button makes the character jump, with a
 * force set by how long the press lasted. The tochArea flag is set by any button event and cleared
 * on the next up event that onSceneTouchEvent sees, so that a button press is not also read as a
 * jump. The start button, or the next button after the last lesson, closes this activity and opens
 * GameFase.
 */
package com.dratevia.follyjump.GameFase;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;

import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameEntities.NamedTextureRegion;
import com.dratevia.follyjump.GameLibrary.LibEnuns;
import com.dratevia.follyjump.GameLibrary.LibGame;
import com.dratevia.follyjump.R;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;

public class GameFaseTutorial extends GameFase implements IOnAreaTouchListener {
    /**
     * Current lesson. The next button moves it Inicial, Pontos, Pulo, PuloExtra, and any press
     * after PuloExtra starts the game.
     */
    private LibEnuns.StatusTutorial statusTutorial = LibEnuns.StatusTutorial.Inicial;
    private Text textTutorialLicoesBlue;
    private AnimatedSprite spriteNext;
    private AnimatedSprite spriteStart;
    private NamedTextureRegion upHelp;
    /**
     * True after any event on a HUD button. onSceneTouchEvent skips the press timing while it is
     * set and clears it on every up event.
     */
    private boolean tochArea;
    /**
     * Uptime in ms of the last down event that was not on a button. The jump force is read from
     * the gap between this value and the matching up event.
     */
    private long refLongTouch;
    private Font fontTutorialLocalBlue;
    /**
     * The three hint sprites are created hidden. They are shown or hidden per lesson by the
     * TxtTutorial methods.
     */
    private Sprite spriteUpCount;
    private Sprite spriteUpCountJump;
    private Sprite spriteUpPontos;

    //region Eventos
    @Override
    protected void MyResources() {
        super.MyResources();
        // These regions must be loaded here, because CriarDisplay reads nextTextReg and
        // startTextReg to build the buttons.
        nextTextReg = getCtrlResources().FindNamedTextureRegion(getString(R.string.next));
        startTextReg = getCtrlResources().FindNamedTextureRegion(getString(R.string.start));
        upHelp = getCtrlResources().FindNamedTextureRegion(getString(R.string.up_tutorial));

        // Font for the lesson text, in blue at size 30.
        fontTutorialLocalBlue = getCtrlResources().CreateFont(getFontManager(),getAssets(),true,
                        Color.parseColor("#ff0099cc"),30);
    }
    private NamedTextureRegion nextTextReg;
    private NamedTextureRegion startTextReg;

    @Override
    protected void StartMusic(){
        CtrlMusic.VerificarMusicMenu(this);
    }

    @Override
    public void CriarDisplay() {
        super.CriarDisplay();
        // Sends HUD area touches to onAreaTouched. The buttons below also have to be registered as
        // touch areas, or that method never fires for them.
        getDisplayHud().setOnAreaTouchListener(this);
        RemoverImgTouch();

        spriteNext = LibGame.CreateAnimatedSprite(getWidth()-50,50,nextTextReg.getTiledTextureRegion(),
            getVertexBufferObjectManager(),true);
        spriteNext.setWidth(100);
        spriteNext.setHeight(100);
        getDisplayHud().attachChild(spriteNext);
        getDisplayHud().registerTouchArea(spriteNext);

        spriteStart = LibGame.CreateAnimatedSprite(50,50,startTextReg.getTiledTextureRegion(),
                getVertexBufferObjectManager(),true);
        spriteStart.setWidth(120);
        spriteStart.setHeight(120);
        getDisplayHud().attachChild(spriteStart);
        getDisplayHud().registerTouchArea(spriteStart);

        // Base height of the hint sprites: tool bar y minus the hint texture height. Each sprite
        // sits 40 past it, so a tool bar at 700 and a texture 80 high give 620, and the sprites at
        // 660.
        float pYUpHelp = getPyToolBar() - upHelp.getTextureRegion().getHeight();

        // Each hint sprite takes the x of one HUD counter and is created hidden.
        spriteUpCount = LibGame.CreateSprite(
                getpXNotSleep(),
                pYUpHelp + 40,
                100,
                100,upHelp.getTextureRegion(),
                getVertexBufferObjectManager(),getDisplayHud(),false );

        spriteUpPontos = LibGame.CreateSprite(
                getpXTotal(),
                pYUpHelp + 40,
                100,
                100,upHelp.getTextureRegion(),
                getVertexBufferObjectManager(),getDisplayHud(),false );

        spriteUpCountJump = LibGame.CreateSprite(
                getpXSleep(),
                pYUpHelp + 40,
                100,
                100,upHelp.getTextureRegion(),
                getVertexBufferObjectManager(),getDisplayHud(),false );


        float pYTXT = pYUpHelp - getRecuo();

        getDisplayHud().attachChild(new Text(getWidth()/2f,pYTXT,getFont(),
                getApplicationContext().getString(R.string.txtTutorial)
                , getVertexBufferObjectManager()));

        // The same title is drawn a second time, 5 lower and in the blue font, over the first
        // copy.
        getDisplayHud().attachChild(new Text(getWidth()/2f,pYTXT-5,getFontBlue(),
                getApplicationContext().getString(R.string.txtTutorial)
                , getVertexBufferObjectManager()));

        float pHeigt = (getHeigt()/2f);
        // o texto inicial define a quantidade maxima de caracteres do Text
        String txtLicoes = "Issoenecessarioparadeixaraquatidadedecaracterespadraoparaotxtdoandengine.InfelizmenteealgoquetemqueserfeitoporqueelepegaaquantidadedecaracteresincialenaomudadandoassimumaexcessaocasopassedessaquantidadedepoisIssoenecessarioparadeixaraquatidadedecaracterespadraoparaotxtdoandengine.Infelizmenteealgoquetemqueserfeitoporqueelepegaaquantidadedecaracteresincialenaomudadandoassimumaexcessaocasopassedessaquantidadedepois";
        // The placeholder sets the Text's character capacity. It is replaced at once by
        // TxtTutorialIni.
        textTutorialLicoesBlue = new Text(getWidth()/2f, pHeigt ,fontTutorialLocalBlue,txtLicoes
                , getVertexBufferObjectManager());
        getDisplayHud().attachChild(textTutorialLicoesBlue);
        TxtTutorialIni();
        getCtrlGame().setIniGame(true);
    }

    /**
     * Builds a low platform from the baseBaixa region whatever region is passed in. The y is a
     * third of that texture's height, so a texture 90 high gives 30.
     */
    protected void ManipularPlataformas(float pRecuoCriada,NamedTextureRegion plataformaBaixa) {
       NamedTextureRegion baixa = getCtrlResources().FindNamedTextureRegion(getString(R.string.baseBaixa));
       float h = baixa.getTextureRegion().getHeight()/3;
        getCtrlGame().CreatePlataformaTipo(pRecuoCriada, h, baixa,
                getScene(), LibEnuns.Plataformas.Baixa).setIniGame(false);
    }
    protected void CriarFatasma(float y_bg) {
        super.CriarFatasma(y_bg);
    }

    /**
     * Joins the two intro strings with a blank line. String.format then puts "\n\n" in place of
     * the first %s in the combined text.
     */
    private void TxtTutorialIni(){
        String txtIni = getApplicationContext().getString(R.string.txtTutorialIni);
          txtIni += "\n\n";
        txtIni += getApplicationContext().getString(R.string.txtTutorialIni2);

        txtIni = String.format(txtIni,"\n\n");
        AlterTxtTutorialLicoes(txtIni);
    }

    private void TxtTutorialJump(){
        String txtJump = "";
        txtJump += getApplicationContext().getString(R.string.txtTutorialJump);
        // The resource may hold up to seven %s placeholders. String.format throws
        // MissingFormatArgumentException when the placeholders outnumber the arguments, and it
        // ignores extra arguments.
        txtJump = String.format(txtJump,"\n","\n","\n","\n","\n","\n","\n");

        AlterTxtTutorialLicoes(txtJump);
        spriteUpPontos.setVisible(false);
    }
    private void TxtTutorialJumpExtra(){
        String txtJumpExtra = "";
        txtJumpExtra += getApplicationContext().getString(R.string.txtTutorialJumpExtra);
        txtJumpExtra = String.format(txtJumpExtra,"\n","\n","\n");
        AlterTxtTutorialLicoes(txtJumpExtra);
        // The extra-jump lesson shows both jump-count hints.
        spriteUpCount.setVisible(true);
        spriteUpCountJump.setVisible(true);
    }
    private void TxtTutorialJumpPontos(){
        String txtPontos = "";
        txtPontos += getApplicationContext().getString(R.string.txtTutorialPontos);
        txtPontos = String.format(txtPontos,"\n");
        AlterTxtTutorialLicoes(txtPontos);
        // The points lesson shows only the total-points hint. The jump lesson hides it again.
        spriteUpCount.setVisible(false);
        spriteUpCountJump.setVisible(false);
        spriteUpPontos.setVisible(true);
    }

    /**
     * Every lesson change goes through this one Text, whose capacity was fixed in CriarDisplay.
     */
    private void AlterTxtTutorialLicoes(String strLicao){
         textTutorialLicoesBlue.setText(strLicao);
    }
    //endregion

    //region Eventos Tutorial
    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        if((!tochArea) && pSceneTouchEvent.isActionDown()){
            refLongTouch = SystemClock.uptimeMillis();
        }else if (pSceneTouchEvent.isActionUp()) {
            if (!tochArea) {
                float force;
                // Press length in ms. 250 gives 600. Exactly 100 gives 200, because the first test
                // is strict.
                long tTouch = SystemClock.uptimeMillis() - refLongTouch;
                // Jump force comes from press length. Over 100 and under 300 ms gives 600. From
                // 300 ms on it gives screen height plus character height. Up to 100 ms gives 200.
                if (tTouch > 100 && tTouch < 300) {
                    force = 600f;
                } else if (tTouch >= 300) {
                    force = getHeigt() + getCtrlGame().getFolly().getHeight();
                } else {
                    force = 200f;
                }
                // The jump count is read before Jump and passed to it.
                int countJump = getCtrlGame().getFolly().getCountJump();
                PlaySoundJump();
                getCtrlGame().getFolly().Jump(force,countJump);
            }
            // Reset on every up event, so that the next gesture is judged afresh.
            tochArea = false;
        }
        // Always consumes the scene touch.
        return true;
    }

    @Override
    public boolean onAreaTouched(TouchEvent pAreaTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Set for every event on a button, including move and up, so that the scene handler skips
        // the jump for that press.
        tochArea = true;
        if( pAreaTouchEvent.isActionDown()) {
            Sprite sSelect = (Sprite) pTouchArea;
            // The pressed button is found by comparing its position with spriteNext. Any other
            // registered area, which is only spriteStart here, starts the game.
            if (sSelect.getX() == spriteNext.getX() && sSelect.getY() == spriteNext.getY()) {
                 if(statusTutorial == LibEnuns.StatusTutorial.Inicial) {
                     statusTutorial = LibEnuns.StatusTutorial.Pontos;
                     TxtTutorialJumpPontos();
                 }else if (statusTutorial == LibEnuns.StatusTutorial.Pontos){
                     statusTutorial = LibEnuns.StatusTutorial.Pulo;
                     TxtTutorialJump();
                }else if(statusTutorial == LibEnuns.StatusTutorial.Pulo){
                     statusTutorial = LibEnuns.StatusTutorial.PuloExtra;
                     TxtTutorialJumpExtra();
                 }else{
                     StartGame();
                 }
            }else{
                StartGame();
            }

            return true;
        }
        // Non-down events on a button return false.
        return false;
    }
    /**
     * Closes the tutorial, sets the music pause position to 0 and launches GameFase.
     */
    private void StartGame(){
        this.finish();
        CtrlMusic.setCurrentPosPause(0);
        Intent i = new Intent(this,GameFase.class);
        startActivity(i);
    }


    /**
     * The empty body replaces the base back-press music handling with nothing.
     */
    @Override
    protected void PararMusicaBackPressed(){

    }
    //endregion
}
