package com.dratevia.follyjump.GameEntities;

import com.dratevia.follyjump.GameLibrary.LibEnuns;
import com.dratevia.follyjump.GameLibrary.LibGame;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Plataforma extends Sprite {


    private LibEnuns.StatusPlataforma statusCriar = LibEnuns.StatusPlataforma.Nova;
    private boolean podeRemover;
    private Folly folly;
    private LibEnuns.Plataformas tipo;
    private int idPlataforma;
    private float velocidadeMove;
    private boolean iniGame;
    private boolean ehMoveAcima;


    public Plataforma(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Folly folly, boolean iniGame) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.iniGame = iniGame;
        this.folly = folly;

    }

    public Plataforma(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, Folly folly, boolean ehMoveAcima, boolean iniGame) {
        super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
        this.folly = folly;
        this.iniGame = iniGame;
        this.ehMoveAcima = ehMoveAcima;

    }

    /**
     * Does not call super, so each frame only GerenciarPlataforma runs for this sprite.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        GerenciarPlataforma();

    }

    public void GerenciarPlataforma() {
        try {
            //Se a plataforma atingir a posição referência para criar outra plataforma
            if (this.getX() < LibGame.ValorRefCriar && statusCriar == LibEnuns.StatusPlataforma.Nova) {
                // One-way step here: Nova becomes PodeCriarOutra once X drops below
                // LibGame.ValorRefCriar. Only setStatusCriar can set it back.
                statusCriar = LibEnuns.StatusPlataforma.PodeCriarOutra;
            }
            // Stays 0 unless a visible moving platform moves this frame. The same value is handed
            // to Folly below.
            float movY = 0;
            //verifica se esta plataforma já passou da parte de visão do jogador e se ela pode ser removida
            podeRemover = this.getX() < 0;
            // Se a plataforma não pode ser removida pois o usuário ainda está vendo-a
            // e a váriavel iniGame for raleza que define se o teste do primeiro teste do jogo
            // foi rodado
            if (!podeRemover && iniGame) {

                // Moving platforms shift Y by half their speed each frame, up or down according to
                // ehMoveAcima. Speed 8 gives X -8 and Y ±4.
                if (tipo == LibEnuns.Plataformas.Movel) {

                    if (ehMoveAcima) {
                        movY = velocidadeMove / 2;
                    } else {
                        movY = -(velocidadeMove / 2);
                    }

                    setPosition(this.getX() - velocidadeMove, this.getY() + (movY));
                } else {
                    setPosition(this.getX() - velocidadeMove, this.getY());
                }
            }


            if (this.collidesWith(folly)) {
                // se colidiu e sua posição vertical estiver acima da plataforma
                // e sua posição horizontal é maior que minXplatafroma
                // e menor que maxXplatafroma (mais 50 pixeis) então ele imediatamente se ajusta para posição
                // da plataforma para ele não cair dela

                float minXplatafroma = (this.getX() - (this.getWidth() / 2));
                // The landing window is asymmetric: with X 400 and width 200 it spans 300 to 550.
                // Folly's Y must also be greater than the platform's.
                float maxXplatafroma = this.getX() + (this.getWidth() / 2) + 50;
                if (folly.getY() > this.getY() && folly.getX() >= minXplatafroma && folly.getX() <= maxXplatafroma) {

                    // restaura o salto disponível do folly
                    folly.ResetCountJump();
                    // seta o status que há uma colisão com alguma plataforma
                    folly.setEstaNoAr(false);
                    // indica que ele está colindo com a plataforma e não em outra
                    folly.setColicaoIdPlataforma(this.getIdPlataforma());

                    if (tipo == LibEnuns.Plataformas.Movel) {
                        folly.AcaoFisicaPlaMovel(movY);
                    }
                    // se nenhuma animação estiver rodando é iniciada a animação de andar
                    if (!folly.isAnimationRunning()) {

                        // Only when idle, so a running jump animation is not replaced.
                        folly.AnimacaoAndar();
                    }

                } else {
                    // Touching but outside the window: if Folly is left of the platform's X, it is
                    // also pushed left while falling.
                    if (folly.getX() < this.getX()) {
                        folly.setAcaoFisica(true);
                    }
                    folly.setEstaNoAr(true);

                    // guarda a plataforma com a qual o folly colidiu
                    folly.setColicaoIdPlataforma(this.getIdPlataforma());

                }

            } else {
                //se folly estiver em alguma plataforma
                // o condinal informa que a colicaoIdPlataforma do folly é igual a plataforma atual
                // entre todas elas, e não pega somente a plataforma do alcance de colisão do objeto
                // e sim TODAS as instancias da classe plataforma
                if (folly.getColicaoIdPlataforma() == this.getIdPlataforma()) {
                    //se atualiza o estado de colisão do folly com alguma plataforma, e o atualiza para folly estar no AR
                    // quaso ele não colida com alguma plataforma
                    folly.setEstaNoAr(true);
                    // Every platform runs this branch, but only the one Folly last touched puts it
                    // back in the air.
                    folly.setAcaoFisica(false);
                }
            }


        } catch (Exception ex) {
            // Any exception ends this frame's update for the platform after printing; it is not
            // rethrown.
            ex.printStackTrace();
        }


    }



    public LibEnuns.Plataformas getTipo() {
        return tipo;
    }

    public void setTipo(LibEnuns.Plataformas tipos) {
        this.tipo = tipos;
    }

    public LibEnuns.StatusPlataforma StatusCriar() {
        return statusCriar;
    }

    public void setStatusCriar(LibEnuns.StatusPlataforma statusCriar) {
        this.statusCriar = statusCriar;
    }

    public boolean isPodeRemover() {
        return podeRemover;
    }

    public int getIdPlataforma() {
        return idPlataforma;
    }

    public void setIdPlataforma(int idPlataforma) {
        // Stores the given value plus one, so an index of 0 becomes id 1 and never matches Folly's
        // initial colicaoIdPlataforma of 0.
        this.idPlataforma = idPlataforma + 1;
    }


    public void setVelocidadeMove(float velocidadeMove) {
        this.velocidadeMove = velocidadeMove;
    }

    public boolean isIniGame() {
        return iniGame;
    }

    public void setIniGame(boolean iniGame) {
        this.iniGame = iniGame;
    }

}
