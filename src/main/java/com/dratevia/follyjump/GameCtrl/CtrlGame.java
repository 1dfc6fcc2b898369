/*
 * Runs one play session: it creates the Folly, the ghost and the platforms, attaches them to the
 * scene, and keeps the score, the ghost counter and the movement speed. Each AddCountGhost call
 * goes through UpdateText, which adds a point, may grant an extra sleep jump, updates the HUD text
 * and sprite, and then recomputes the speed and pushes it to Folly and every tracked platform.
 * CreateFolly and the HUD setters must be called before the first UpdateText, because it reads
 * those fields directly. TratarRecord writes the final score to stored data when it beats the
 * saved record.
 */
package com.dratevia.follyjump.GameCtrl;

import android.content.Context;

import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameEntities.Folly;
import com.dratevia.follyjump.GameEntities.Ghost;
import com.dratevia.follyjump.GameEntities.NamedTextureRegion;
import com.dratevia.follyjump.GameEntities.Plataforma;
import com.dratevia.follyjump.GameLibrary.LibEnuns;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class CtrlGame {

    /**
     * Every platform made by either create method is added here and never removed, so speed
     * changes reach all of them.
     */
    private ArrayList<Plataforma> listPlataformas = new ArrayList<>();
    private Folly folly;
    private CtrlData ctrlData;
    /**
     * Horizontal offsets added to a new platform's x; one of the four is picked at random with
     * equal chance.
     */
    private float[] rangePla = {150, 100, 200, 0};
    private VertexBufferObjectManager vertexBufferObjectManager;
    private ArrayList<PathModifier.Path> pathsGhost = new ArrayList<>();
    private Ghost ghost;
    private int countGhost;
    /**
     * The number of ghosts needed for the next extra sleep jump. It starts at 5 and grows by one
     * each time it is reached.
     */
    private int maxCountGhost = 5;
    private float higthDisplay;
    /**
     * The id handed to the next platform, updated from what each new platform reports after its id
     * is set.
     */
    private int ultimoIdPlataforma;
    private int placar;

    /**
     * The starting speed, kept until the score reaches 10. Folly's move speed is always twice this
     * value.
     */
    private float velocidadePlataforma = 5;

    private Text textNotSleep, textNotSleepBlue, textSleep, textSleepBlue, textTotal, textTotalBlue;
    private AnimatedSprite spriteNotSleep;

    /**
     * Read when each platform is built and passed to its constructor; changing it later does not
     * reach platforms that already exist.
     */
    private boolean iniGame;

    public CtrlGame(VertexBufferObjectManager manager, float widthDisplay, float hDisplay, Context context){
        this.vertexBufferObjectManager = manager;
        this.higthDisplay = hDisplay;
        this.ctrlData = new CtrlData(context);

        //criar array de paths para ghost
        CreateArrayPathsGhost(widthDisplay, higthDisplay);
    }

    /**
     * Each path has three points and ends back on the right edge. Paths 2 and 3 cross the screen
     * centre from the bottom and top bands; for example, with height 1280, path 2 runs from y 1180
     * to 640 to 880, and path 3 from 100 to 640 to 400.
     */
    private void CreateArrayPathsGhost(float displayWidth, float displayHigth){

        PathModifier.Path pathsGhost1 = new PathModifier.Path(3);

        float heightHalf = displayHigth / 2;

        pathsGhost1 = pathsGhost1.to(displayWidth, heightHalf)
                .to(0, heightHalf)
                .to(displayWidth, heightHalf);

        PathModifier.Path pathsGhost2 = new PathModifier.Path(3)
                .to(displayWidth, displayHigth - 100)
                .to(0, heightHalf)
                .to(displayWidth, displayHigth - 400);

        PathModifier.Path pathsGhost3 = new PathModifier.Path(3)
                .to(displayWidth, 100)
                .to(0, heightHalf)
                .to(displayWidth, 400);

        pathsGhost.add(pathsGhost1);
        pathsGhost.add(pathsGhost2);
        pathsGhost.add(pathsGhost3);
    }

    public void CreateFolly(float x, float y, TiledTextureRegion region, Scene scene){
        folly = new Folly(x, y, region, vertexBufferObjectManager);
        folly.setCullingEnabled(true);
        folly.setScale(0.8f);
        // Physics speed equals the platform speed and move speed is double it. ReloadVelocidadePla
        // keeps the same ratio later.
        folly.setVelocidadeAcaoFisica(getVelocidadePlataforma());
        folly.setVelocidadeMove(getVelocidadePlataforma() * 2f);
        scene.attachChild(folly);
    }

    public void CreateGhost(float x, float y, TextureRegion region, Scene scene){
        PathModifier.Path pathGhost = GetRandonPathsGhost();

        // A null path means no ghost is made, and the ghost field keeps its previous value.
        if (pathGhost != null) {
            ghost = new Ghost(x, y, region, vertexBufferObjectManager);
            ghost.setCullingEnabled(true);
            ghost.setScale(0.8f);
            scene.attachChild(ghost);

            //entityModifier de transparência do ghost
            SequenceEntityModifier sequenceEntityModifier = new SequenceEntityModifier(
                    new AlphaModifier(2, 1, 0),
                    new AlphaModifier(1, 0, 1));

            // The path loops every 10 seconds. Alongside it, the alpha loop fades out over 2
            // seconds and back in over 1 second.
            ghost.registerEntityModifier(new LoopEntityModifier(new PathModifier(10, pathGhost))); //movimento do ghost
            ghost.registerEntityModifier(new LoopEntityModifier(sequenceEntityModifier)); //movimento de transparência do ghost
        }

    }

    public void CreatePlataforma(float x, float y, NamedTextureRegion region, Scene scene){
        LibEnuns.Plataformas tipo = region.getTipo(); //capturar tipo de plataforma

        Plataforma plataforma;

        // A moving platform ignores the y argument and starts at the top (0) or at the display
        // height, chosen at random, with the matching flag passed on. Other types use y. Both get
        // a random x offset.
        if(tipo == LibEnuns.Plataformas.Movel){
            Random random = new Random();
            boolean topBottom = random.nextBoolean();

            // The current folly reference is passed in, so platforms made before CreateFolly
            // receive null, and a later setFolly does not change platforms already built.
            plataforma = new Plataforma(GetRandonRangePositions() + x, topBottom ? 0 : higthDisplay, region.getTextureRegion(), vertexBufferObjectManager, folly, topBottom, iniGame);
        }else{
            plataforma = new Plataforma(GetRandonRangePositions() + x, y, region.getTextureRegion(), vertexBufferObjectManager, folly, iniGame);
        }

        plataforma.setTipo(tipo);
        //setar id destas plataformas
        plataforma.setIdPlataforma(ultimoIdPlataforma);
        plataforma.setVelocidadeMove(getVelocidadePlataforma());
        // Reading the id back means the next platform is given whatever value this one stored.
        ultimoIdPlataforma = plataforma.getIdPlataforma();

        listPlataformas.add(plataforma);
        scene.attachChild(plataforma);
    }

    /**
     * Works like CreatePlataforma, except the type comes from the argument rather than the region,
     * and the platform is returned so the caller can set it up further.
     */
    public Plataforma CreatePlataformaTipo(float x, float y, NamedTextureRegion region, Scene scene, LibEnuns.Plataformas tipo){
        Plataforma plataforma;

        if(tipo == LibEnuns.Plataformas.Movel){
            Random random = new Random();
            boolean topBottom = random.nextBoolean();

            plataforma = new Plataforma(GetRandonRangePositions() + x, topBottom ? 0 : higthDisplay, region.getTextureRegion(), vertexBufferObjectManager, folly, topBottom, iniGame);
        }else{
            plataforma = new Plataforma(GetRandonRangePositions() + x, y, region.getTextureRegion(), vertexBufferObjectManager, folly, iniGame);
        }

        plataforma.setTipo(tipo);
        //setar id desta plataforma
        plataforma.setIdPlataforma(ultimoIdPlataforma);
        plataforma.setVelocidadeMove(getVelocidadePlataforma());
        ultimoIdPlataforma = plataforma.getIdPlataforma();

        listPlataformas.add(plataforma);
        scene.attachChild(plataforma);

        //retornar instancia da plataforma para especializar as opções dela
        return plataforma;
    }

    private float GetRandonRangePositions() {
        float position;
        try {
            int sizeRange = rangePla.length;

            Random random = new Random();

            // nextInt(4) yields 0 to 3, so each of the four offsets is equally likely. For
            // example, a roll of 2 adds 200 to x.
            int nRange = random.nextInt(sizeRange);

            position = rangePla[nRange];

        } catch (Exception e) {
            // On any exception the first offset, 150, is used.
            e.printStackTrace();
            position = rangePla[0];
        }
        return position;
    }

    private PathModifier.Path GetRandonPathsGhost() {
        PathModifier.Path pathModifier;
        try {
            int size = pathsGhost.size();

            Random random = new Random();
            // With an empty list nextInt throws, so the catch returns null and CreateGhost skips
            // the ghost.
            int nPath = random.nextInt(size); //pegar um path de 0 a ultima posição do array

            pathModifier = pathsGhost.get(nPath);
        } catch (Exception e) {
            pathModifier = null;
            e.printStackTrace();
        }

        return pathModifier;
    }

    /**
     * The locals read the counters before the reset branch changes the fields. Each call adds
     * exactly one point to the score, whether or not a sleep jump is granted.
     */
    public void UpdateText(){

        int qtdAddPoint = 1;

        int sleep = folly.getSleepJump();
        String textCountGhost = "";

        //fazer o texto da qnt ghost
        int countGhost = getCountGhost();

        int maxCountGhost = getMaxCountGhost();

        // Reaching the target resets the count to 0, raises the target by one, grants one sleep
        // jump and clears the status sprite. For example, a count of 5 with target 5 shows "0/6".
        if(countGhost == maxCountGhost){
            //resetar count
            this.countGhost = 0;
            this.maxCountGhost++;

            textCountGhost = this.countGhost + "/" + this.maxCountGhost;

            folly.setSleepJump(sleep + qtdAddPoint);
            spriteNotSleep.setCurrentTileIndex(0);
        }else{
            //calculo para verificar se ta perto de receber sleep, para preencher o sprite de status perto
            textCountGhost = this.countGhost + "/" + this.maxCountGhost;

            // The near-reward threshold is 10% of the target in integer maths, at least 1. For a
            // target of 5: 50/100 = 0, raised to 1, so maxPos = 4. Counts of 3 show tile 1, 4
            // shows tile 2, and 0 to 2 show tile 0. For a target of 20, maxPos = 18.
            int porcentag10Porc = maxCountGhost * 10;
            porcentag10Porc = porcentag10Porc / 100;

            if(porcentag10Porc < 1){
                porcentag10Porc = 1;
            }

            int maxPos = maxCountGhost - porcentag10Porc;

            if(countGhost > maxCountGhost / 2 && countGhost < maxPos) {
                spriteNotSleep.setCurrentTileIndex(1);
            } else if(countGhost >= maxPos) {
                spriteNotSleep.setCurrentTileIndex(2);
            } else {
                spriteNotSleep.setCurrentTileIndex(0);
            }
        }

        //placar total
        placar = placar + qtdAddPoint;

        // Each HUD value has a plain and a blue Text, and both always get the same string.
        textTotal.setText(placar+"");
        textTotalBlue.setText(placar+"");

        textNotSleep.setText(textCountGhost);
        textNotSleepBlue.setText(textCountGhost);

        //alterar a velocidade dependendo dos pontos
        AlterarVelocidade();
    }

    /**
     * Only refreshes the display of Folly's current sleep jumps; no counters change.
     */
    public void UpdateTextSleepJump(){
        textSleep.setText(folly.getSleepJump()+"");
        textSleepBlue.setText(folly.getSleepJump()+"");
    }

    /**
     * The score only rises, so the speed only steps up: 6 from 10 points, 7 from 15, 8 from 20, 9
     * from 30 and 10 from 40. Below 10 points the current speed is kept.
     */
    private void AlterarVelocidade(){
        int ponto = getPlacar();

        if (ponto >= 10 && ponto < 15) {
            setVelocidadePlataforma(6f);
        } else if (ponto >= 15 && ponto < 20) {
            setVelocidadePlataforma(7f);
        } else if (ponto >= 20 && ponto < 30) {
            setVelocidadePlataforma(8f);
        } else if (ponto >= 30 && ponto < 40) {
            setVelocidadePlataforma(9f);
        } else if (ponto >= 40) {
            setVelocidadePlataforma(10f);
        }

        ReloadVelocidadePla();
    }

    private void ReloadVelocidadePla() {
        // With no platforms yet, Folly's speeds are also left unchanged.
        if (listPlataformas.size() > 0) {

            getFolly().setVelocidadeAcaoFisica(getVelocidadePlataforma());
            getFolly().setVelocidadeMove(getVelocidadePlataforma() * 2f);

            for(int i = 0; i < listPlataformas.size(); i++){
                listPlataformas.get(i).setVelocidadeMove(getVelocidadePlataforma());
            }
        }
    }

    /**
     * Always saves the loaded data. The record is replaced and true is returned only when the
     * score is strictly greater, so an equal score returns false.
     */
    public boolean TratarRecord(){
        //salvar informações do jogo
        Dados dados = ctrlData.GetDados();

        boolean newRecord = false;
        if(dados.getRecord() < getPlacar()){
            newRecord = true;
            dados.setRecord(getPlacar());
        }

        ctrlData.SaveXmlData(dados);

        return newRecord;
    }

    public Folly getFolly() {
        return folly;
    }

    public void setFolly(Folly folly) {
        this.folly = folly;
    }

    public ArrayList<Plataforma> getListPlataformas() {
        return listPlataformas;
    }

    public float getVelocidadePlataforma() {
        return velocidadePlataforma;
    }

    public void setVelocidadePlataforma(float velocidadePlataforma) {
        this.velocidadePlataforma = velocidadePlataforma;
    }

    public Ghost getGhost() {
        return ghost;
    }

    public void setGhost(Ghost ghost) {
        this.ghost = ghost;
    }

    /**
     * Adds one to the count and refreshes the HUD, score and speed.
     */
    public void AddCountGhost() {
        this.countGhost++;
        UpdateText();
    }

    public int getPlacar() {
        return placar;
    }

    public int getCountGhost() {
        return countGhost;
    }

    public int getMaxCountGhost() {
        return maxCountGhost;
    }

    public void setTextNotSleep(Text textNotSleep) {
        this.textNotSleep = textNotSleep;
    }

    public void setTextNotSleepBlue(Text textNotSleepBlue) {
        this.textNotSleepBlue = textNotSleepBlue;
    }

    public void setTextSleep(Text textSleep) {
        this.textSleep = textSleep;
    }

    public void setTextSleepBlue(Text textSleepBlue) {
        this.textSleepBlue = textSleepBlue;
    }

    public void setSpriteNotSleep(AnimatedSprite spriteNotSleep) {
        this.spriteNotSleep = spriteNotSleep;
    }

    public void setTextTotal(Text textTotal) {
        this.textTotal = textTotal;
    }

    public void setTextTotalBlue(Text textTotalBlue) {
        this.textTotalBlue = textTotalBlue;
    }

    public boolean isIniGame() {
        return iniGame;
    }

    public void setIniGame(boolean iniGame) {
        this.iniGame = iniGame;
    }
}
