package com.dratevia.follyjump.GameEntities;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Esta classe Folly estende a classe AnimatedSprite
 * <b> Anima a partir de um texture region
 */
public class Folly extends AnimatedSprite {

    /**
     * Esta é a variavel que controla o salto do folly a cada toque na tela.
     */
    private float constJump;
    /**
     * Esta variavel booleana define se o folly está ou não em uma plataforma
     */
    private boolean estaNoAr = true;
    /**
     * Variavel inteira que guarda o id para definir de qual plataforma ele está saltando
     */
    private int colicaoIdPlataforma;
    /**
     * Controla se o folly está em movimento devido a uma ação de cair de uma plataforma
     */
    private boolean acaoFisica;
    /**
     * Variavel que armazena a velocidade do folly que é setada de acordo com o setVelocidadeAcaoFisica
     */
    private float velocidadeAcaoFisica;
    /**
     * Variavel que armazena a velocidade movimento do folly
     */
    private float velocidadeMove;
    /**
     * Variavel auxiliadora na correção de posição do folly sempre dentro da plataforma óbvio se
     * ele não cair dela
     */
    private float initialX;
    /**
     * Variavel que limita a ação de saltar o folly com no "maximo" dois saltos no ar.
     */
    private int countJump;
    /**
     * Limita o folly salta com dois saltos no ar assim que ele estiver será permito um salto.
     */
    private int sleepJump;

    // Inicialização da classe AnimatedSprite
    public Folly(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pTiledBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pTiledBufferObjectManager);
        // Reference X for falling: while Folly falls without acaoFisica and is left of this X,
        // GerenciarFisicaFolly pushes it right by half of velocidadeMove each frame.
        this.initialX = pX;
    }

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        // Order matters: the jump step runs before physics, so the frame that uses up constJump
        // already starts the fall.
        super.onManagedUpdate(pSecondsElapsed);
        GerenciarSalto();
        GerenciarFisicaFolly();

    }

    /**
     * Inicia a animação de andar do folly (frames 0 a 3, em loop).
     */
    public void AnimacaoAndar() {
        // Duração do fps da animação e a quantidade
        this.animate(new long[]{50, 50, 50, 50}, 0, 3, true);
    }

    /**
     * Each frame while constJump > 0, raises Y by velocidadeMove + 20 and subtracts that step from
     * constJump. With velocidadeMove 10 and constJump 100 the step is 30, so four frames rise 120
     * and constJump ends at -20. The rise can overshoot by less than one step.
     */
    public void GerenciarSalto() {
        // Salva a variavel velocidadeMove interna a classe na variavel velMove
        float velMove = velocidadeMove;
        //Aumenta a velocidade para o salto do folly ser mais forte.
        velMove += 20;

        //Se o a váriavel pula for maior que para o folly saltar
        if (constJump > 0) {
            // Posição inicial de salto do folly e seu deslocamento no eixo Y
            setPosition(this.getX(), this.getY() + (velMove));
            //diminui a constante do salto
            constJump = constJump - velMove;

        }
    }

    public void GerenciarFisicaFolly() {
        float velMove = velocidadeMove;
        // Fall speed is 80% of velocidadeMove, so 10 gives 8 per frame.
        velMove -= (velMove * 20) / 100;

        //Este condicional verifica se o folly estápor uma acção de folly saltou, pois caso ele salte
        //a ação que faz parte seja de colidir com uma plataforma ou cair no abismo a constate
        //da variavel de folly pular para nunca será maior que zero, pois a folly pularsomente se ele estiver em contato com uma plataforma e com um toque na tela.
        if (constJump > 0) {
            // While rising, no fall and no horizontal correction are applied.
            return;
        }

        // Verfica se o folly não está em uma plataforma e se ele tambem não está em
        //uma ação física, é uma ação de queda de uma plataforma
        if (estaNoAr && !acaoFisica) {
            // Se o folly se afastou da posição inicial de criação dele em determinada plataforma
            if (this.getX() < this.initialX) {
                // Ele é reposicionado para a posição do getX() mais a velocidade de movimento do player
                //dividido por 2
                setPosition(this.getX() + velocidadeMove / 2, this.getY() - velMove );
            } else {
                // Se não o folly está com sua postição atual e nela é diminuida de da propria rosição
                // mais a velocidade pra ele cair da posição atual em direção ao abismo
                setPosition(this.getX(), this.getY() - (velMove));
            }
            //Se folly não está em contato ou colidindo com uma plataforma mas ele é atingido por uma ação fisica
            //ele precisa ser jogado para fora da plataforma assim que ele cair dela.
        } else if (estaNoAr && acaoFisica) {

            // Pushed off a platform: drifts left by velocidadeAcaoFisica each frame while falling.
            // When estaNoAr is false, neither branch moves Folly.
            setPosition(this.getX() - this.velocidadeAcaoFisica, this.getY() - (velMove));
            //o folly pode acontecer da velocidade para mover a plataforma ser mais rapida que o fally
            //consquentemente ele sai de dentro da plataforma.
        }
    }

    /**
     * Shifts Y by the moving platform's movY for this frame, so Folly rides it up or down.
     */
    public void AcaoFisicaPlaMovel(float posPlaMove) {

        setPosition(this.getX(), this.getY() + posPlaMove);

    }

    /**
     * The jump is applied only when frames 4 to 7 finish, 4 × 50 ms = 200 ms after the call.
     * countJump is spent before sleepJump. With both at zero, the animation plays, no jump happens
     * and the walk loop is not restarted.
     */
    public void Jump(final float value, final int valueOnceMore) {
        //animação dos frames de saltar
        //iniciada do 4 ao 7
        this.animate(new long[]{50, 50, 50, 50}, 4, 7, false, new IAnimationListener() {

            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                int pRemainingLoopCount, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // Se existir algum salto que possa ser dado
                if (countJump + sleepJump > 0) {
                    // diz que o folly não está no ar. Isso para ele iniciar a animação de salto caso tenha apertado a tela em quanto ele está no chão
                    estaNoAr = false;
                    // atribui a constante ao numero que foi passado por argumento para a tal variavel
                    constJump = value;
                    // diz que o folly está no ar
                    estaNoAr = true;

                    if (countJump == 0) {
                        //Se caso o folly tiver saltado duas simultaneamente uma de cada vez
                        sleepJump--;
                        //Se não só saltou um vez e faltar mais um
                    } else countJump--;
                    //invoca a animação de andar
                    AnimacaoAndar();

                }
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                int pOldFrameIndex, int pNewFrameIndex) {
            }
        });
    }

    public void setEstaNoAr(boolean estaNoAr) {
        this.estaNoAr = estaNoAr;
    }

    public boolean isEstaNoAr() {
        return estaNoAr;
    }

    public int getColicaoIdPlataforma() {
        return colicaoIdPlataforma;
    }

    public void setColicaoIdPlataforma(int colicaoIdPlataforma) {
        this.colicaoIdPlataforma = colicaoIdPlataforma;
    }

    public void setAcaoFisica(boolean acaoFisica) {
        this.acaoFisica = acaoFisica;
    }

    public void setVelocidadeMove(float velocidadeMove) {
        this.velocidadeMove = velocidadeMove;
    }

    public boolean isAcaoFisica() {
        return acaoFisica;
    }

    /**
     * The value is stored as given and used as a per-frame leftward shift in x.
     */
    public void setVelocidadeAcaoFisica(float velocidadeAcaoFisica) {

        this.velocidadeAcaoFisica = velocidadeAcaoFisica;
    }


    public int getCountJump() {

        return countJump;
    }

    /**
     * Always resets to exactly one jump; Plataforma calls it on every frame that Folly stands on
     * it.
     */
    public void ResetCountJump() {
        this.countJump = 1;
    }

    public int getSleepJump() {
        return sleepJump;
    }

    public void setSleepJump(int sleepJump) {
        this.sleepJump = sleepJump;
    }

}
