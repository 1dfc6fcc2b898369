/*
 * Runs one round of the game on AndEngine inside an Android layout activity: it sets up the engine
 * and camera, loads textures, fonts and the jump sound, then builds a scene with a sky background,
 * a HUD, Folly, platforms and a ghost. Three update handlers on the scene do the per-frame work:
 * spawning and removing platforms, spawning the ghost and counting its collisions with Folly, and
 * detecting that Folly has left the screen, which ends the round and opens ResultActivity. Touch
 * input starts the round on the first release and afterwards turns press duration into jump force.
 * CtrlGame holds the shared game state and receives references to the HUD texts, while lifecycle
 * callbacks start and stop the music.
 */
package com.dratevia.follyjump.GameFase;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dratevia.follyjump.GameActivities.ResultActivity;
import com.dratevia.follyjump.GameCtrl.CtrlGame;
import com.dratevia.follyjump.GameCtrl.CtrlMusic;
import com.dratevia.follyjump.GameCtrl.CtrlResources;
import com.dratevia.follyjump.GameData.CtrlData;
import com.dratevia.follyjump.GameEntities.NamedTextureRegion;
import com.dratevia.follyjump.GameEntities.Plataforma;
import com.dratevia.follyjump.GameLibrary.LibActivityProcess;
import com.dratevia.follyjump.GameLibrary.LibEnuns;
import com.dratevia.follyjump.GameLibrary.LibGame;
import com.dratevia.follyjump.GameLibrary.LibImmersiveMode;
import com.dratevia.follyjump.R;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.ParallaxBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class GameFase extends LayoutGameActivity implements IOnSceneTouchListener, IAccelerationListener {

	//Vai armazenar todas as texturas do game
	private CtrlResources ctrlResources;
	/**
	 * Camera size in world units, also used to centre the touch prompt and as the base of the
	 * strongest jump force.
	 */
	private final float width = 1024;
	private final float heigt = 768;
	/**
	 * Side length of each HUD icon; together with recuo it fixes the toolbar row at heigthSky -
	 * (70 - 22), which is 48 units below the top of the sky.
	 */
	private final int dimensbutton = 70;

	private final int recuo = 22;

	//Plano de fundo da primeira fase
	private float widthSky;
	private float heigthSky;

	//Votar informações na tela
	private HUD display;

	private ZoomCamera camera;
	private Scene scene;
	private Font font;
	private Font fontBlue;
	/**
	 * HUD positions are computed in CriarDisplay and exposed through the getters at the end of the
	 * class.
	 */
	private float pY;
	private float pXNotSleep;
	private float pXSleep;
	private float pXTotal;
	private Sound jumpSound;
	private LibImmersiveMode libImmersive;
	private CtrlData ctrlData;
	//Ms para saber se a tela foi pressionada
	private long refLongTouch;

	//Classe para contrlar o jogo
	private CtrlGame ctrlGame;

	//Representa o sprite TOCAR TELA
	private Sprite spriteToch;

	//Evita abrir a tela de resultado mais de uma vez
	private boolean startResult;

	//Texturas
	private NamedTextureRegion ghostTextReg;
	private NamedTextureRegion follyTextReg;
	private NamedTextureRegion skyTextReg;
	private NamedTextureRegion sleepTextReg;
	private NamedTextureRegion notSleepTextReg;
	private NamedTextureRegion touchTextReg;

	//Para parar a musica
	private Thread stopMusic;


	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// Created before the listeners below because both of them call it.
		libImmersive = new LibImmersiveMode(GameFase.this, getWindow());

		//Tela cheia
		View decorView = getWindow().getDecorView();
		// Any change to system UI visibility or to window focus re-applies immersive full screen,
		// so bars that the user pulls out are hidden again.
		decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
			@Override public void onSystemUiVisibilityChange(int visibility) {
				libImmersive.RestoreImmersiveFullScreen();
			}
		});
		decorView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override public void onFocusChange(View v, boolean hasFocus) {
				libImmersive.RestoreImmersiveFullScreen();
			}
		});

		//AdMob
		AdView mAdView = findViewById(R.id.adViewId);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The ad request is still sent; without a connection the view is only collapsed so it
		// takes no layout space.
		if(!LibGame.VerificarConexao(this))
			mAdView.setVisibility(View.GONE);
	}

    @Override
    protected void onResume() {
      super.onResume();
      
    //Tela cheia
  	libImmersive.RestoreImmersiveFullScreen();
  	  // Restarts the engine when the activity returns to the foreground.
  	  mEngine.start();
    }
    
	@Override
	public EngineOptions onCreateEngineOptions() {
		this.camera = new ZoomCamera(0, 0, width , heigt);
		// FillResolutionPolicy stretches the 1024x768 camera to the whole surface without keeping
		// the aspect ratio.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_SENSOR, new FillResolutionPolicy(), this.camera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		//Sons
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);

		//Dithering na renderização
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException {
		// Runs before onCreateScene, which reads the texture regions and fonts loaded here.
		MyResources();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	protected void MyResources() {
		ctrlResources = new CtrlResources(getTextureManager(), this);

		//Texturas
		follyTextReg = ctrlResources.FindNamedTextureRegion(getString(R.string.folly));
		ghostTextReg =  ctrlResources.FindNamedTextureRegion(getString(R.string.ghost));
		skyTextReg = ctrlResources.FindNamedTextureRegion(getString(R.string.sky));
		sleepTextReg = ctrlResources.FindNamedTextureRegion(getString(R.string.sleep));
		notSleepTextReg = ctrlResources.FindNamedTextureRegion(getString(R.string.not_sleep));
		touchTextReg = ctrlResources.FindNamedTextureRegion(getString(R.string.touch));

		//Fontes
		font = ctrlResources.CreateFont(this.getFontManager(), this.getAssets(), true, Color.WHITE);
		// ARGB colour string, fully opaque, used for the second copy of each HUD text.
		fontBlue = ctrlResources.CreateFont(this.getFontManager(), this.getAssets(), true, Color.parseColor("#ff0099cc"));

		//Sons
		jumpSound = ctrlResources.CreateJumpSound(mEngine);
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws IOException {
		try {
			scene = new Scene();
			// The playfield size comes from the sky texture, not from the camera size.
			widthSky = skyTextReg.getTextureRegion().getWidth();
			heigthSky = skyTextReg.getTextureRegion().getHeight();

			float pXCamera = widthSky / 2;
			float pYCamera = heigthSky/ 2;

			//Centro da camera
			this.camera.setCenter(pXCamera, pYCamera);
			// A zoom factor below 1 zooms out slightly, so a bit more than 1024x768 of the sky is
			// visible.
			this.camera.setZoomFactor(0.9f);
			// Stores the camera centre x in a static field on LibGame.
			LibGame.ValorRefCriar = pXCamera;

			ctrlData = new CtrlData(GameFase.this);

			//CtrlGame inicia o jogo
			ctrlGame = new CtrlGame(this.getVertexBufferObjectManager(), widthSky, heigthSky, GameFase.this);

			//Sprite do plano de fundo
			Sprite sprite = new Sprite(width / 2, heigt / 2, skyTextReg.getTextureRegion(), this.getVertexBufferObjectManager());
			// All colour components and the parallax factor are 0, so the sky sprite stays fixed
			// while the camera moves.
			ParallaxBackground parallaxBackground = new ParallaxBackground(0, 0, 0);
			parallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0, sprite));
			scene.setBackground(parallaxBackground);
			scene.setOnSceneTouchListener(this);

			//Sensor do acelerometro
			enableAccelerationSensor(this);

			//Para não aparecer a area fora do plano de fundo
			camera.setBounds(0f, 0f, widthSky, heigthSky );
			camera.setBoundsEnabled(true);

			//Chamar o HUD e seus componentes
			this.CriarDisplay();

			//Primeira plataforma
			NamedTextureRegion  primeiraPltaforma = ctrlResources.GetRandomPrimeiraPlataforma();

			// Folly is created first because the ghost handler tests collisions against
			// ctrlGame.getFolly().
			CriarSpriteFolly(pXCamera, primeiraPltaforma);

			//Criar as plataformas
			ManipularPlataformas(pXCamera, primeiraPltaforma);

			//Ghost
			CriarFatasma(pYCamera);

			pOnCreateSceneCallback.onCreateSceneFinished(this.scene);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
	}

	@Override
	protected int getLayoutID() {
		return R.layout.game_fase;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.SurfaceViewId;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		StartMusic();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		//API 21 OU SUPERIOR
		if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
			if (LibActivityProcess.IsAppSleep(GameFase.this)) {
				CtrlMusic.StopMedia();
			}
		}
		//VERSÕES INFERIORES A 21
		else { 
			final Context currentContext = this;
			stopMusic = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(500);
						if (LibActivityProcess.IsAppSleep(currentContext)) {
							CtrlMusic.StopMedia();
							// The thread interrupts itself and clears the field once the music is
							// stopped; if the app is not asleep after the wait, the music keeps
							// playing.
							stopMusic.interrupt();
							stopMusic = null;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			});
			stopMusic.start();
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, and the music is then stopped without any
		// sleep check.
		super.onBackPressed();
		PararMusicaBackPressed();
	}
	
	protected void PararMusicaBackPressed() {
		CtrlMusic.StopMedia();
	}
	
	protected void StartMusic() {
		CtrlMusic.VerificarMusicGame(GameFase.this);
	}
	
	public void CriarDisplay(){
		//Display
		display = new HUD();
		this.camera.setHUD(display);

		//Y PARA TODOS OS COMPONENTES
		pY = heigthSky - (dimensbutton - recuo);

		//Quantidade de fantasmas
		String textQuantidadeFantasma = "0/" + ctrlGame.getMaxCountGhost();

		//NOT SLEEP
		//Sprite not sleep
		pXNotSleep = notSleepTextReg.getTiledTextureRegion().getWidth();
		// The x of the first icon equals the width of its own tiled texture, not a fixed margin.
		AnimatedSprite animatSpriteNotSleep = LibGame.CreateAnimatedSprite(pXNotSleep, pY, notSleepTextReg.getTiledTextureRegion(), this.getVertexBufferObjectManager(), true);
		animatSpriteNotSleep.setWidth(dimensbutton);
		animatSpriteNotSleep.setHeight(dimensbutton);
		display.attachChild(animatSpriteNotSleep);
		ctrlGame.setSpriteNotSleep(animatSpriteNotSleep);

		//Adiciona Text
		float pXBlackTextNotSleep = notSleepTextReg.getTiledTextureRegion().getWidth() + dimensbutton + 20;
		// The placeholder string sets the Text's character capacity to 19, so longer values cannot
		// be shown; setText below replaces it with the real value.
		Text textNotSleep = new Text(pXBlackTextNotSleep, pY, font, "123456789/123456789", this.getVertexBufferObjectManager());
		display.attachChild(textNotSleep);
		ctrlGame.setTextNotSleep(textNotSleep);

		float pXBlueTextNotSleep = pXBlackTextNotSleep;
		// The blue copy is drawn at the same x but 5 units lower than the white one, and CtrlGame
		// is given both.
		float pYTextNotSleep = pY-5;
		Text textNotSleepBlue = new Text(pXBlueTextNotSleep, pYTextNotSleep, fontBlue, "123456789/123456789", this.getVertexBufferObjectManager());
		display.attachChild(textNotSleepBlue);
		ctrlGame.setTextNotSleepBlue(textNotSleepBlue);
		//Valor inicial = 0/máximo de fantasmas
		textNotSleep.setText(textQuantidadeFantasma);
		textNotSleepBlue.setText(textQuantidadeFantasma);

		//TOTAL
		pXTotal = 492;
		//Sprite total
		Sprite sprite = LibGame.CreateSprite(pXTotal, pY-5, dimensbutton, dimensbutton, ghostTextReg.getTextureRegion(), this.getVertexBufferObjectManager());
		display.attachChild(sprite);

		// 150x150 "touch the screen" prompt centred on the camera; it is removed by the first
		// touch release.
		spriteToch = LibGame.CreateSprite(width / 2, heigt / 2, 150, 150, touchTextReg.getTextureRegion(), this.getVertexBufferObjectManager());
		display.attachChild(spriteToch);

		//Adiciona Text
		float pXBlackTextTotal = pXTotal + dimensbutton;
		Text textTotal = new Text(pXBlackTextTotal, pY, font, "123456789", this.getVertexBufferObjectManager());
		display.attachChild(textTotal);
		ctrlGame.setTextTotal(textTotal);

		float pXBlueTextTotal = pXBlackTextTotal;
		float pYTextTotal = pY-5;
		Text textTotalBlue = new Text(pXBlueTextTotal, pYTextTotal, fontBlue, "123456789", this.getVertexBufferObjectManager());
		display.attachChild(textTotalBlue);
		ctrlGame.setTextTotalBlue(textTotalBlue);
		//Valor inicial  = 0
		textTotal.setText("0");
		textTotalBlue.setText("0");

		//SLEEP
		//Sprite Sleep
		pXSleep = width - sleepTextReg.getTextureRegion().getWidth() - dimensbutton + 20;
		Sprite spriteSleep = LibGame.CreateSprite(pXSleep, pY, dimensbutton, dimensbutton, sleepTextReg.getTextureRegion(), this.getVertexBufferObjectManager());
		display.attachChild(spriteSleep);

		//Adiciona Text
		float pXBlackTextSleep = pXSleep + dimensbutton;
		Text textSleep = new Text(pXBlackTextSleep, pY, font, "123456789", this.getVertexBufferObjectManager());
		display.attachChild(textSleep);
		ctrlGame.setTextSleep(textSleep);

		float pXBlueTextSleep = pXBlackTextSleep;
		float pYTextSleep = pY-5;
		Text textTextSleepBlue = new Text(pXBlueTextSleep, pYTextSleep, fontBlue, "123456789", this.getVertexBufferObjectManager());
		display.attachChild(textTextSleepBlue);
		ctrlGame.setTextSleepBlue(textTextSleepBlue);
		//Valor inicial  = 0
		textSleep.setText("0");
		textTextSleepBlue.setText("0");
		
		//Anexa o HUD à cena
		scene.attachChild(display);
	}
	
	protected void RemoverImgTouch(){
		display.detachChild(spriteToch);
	}
	
	/**
	 * Does nothing until the round starts. From then on it creates a ghost at the right edge
	 * whenever none exists. On contact with Folly it stops the ghost's modifiers, detaches it,
	 * clears it and adds to the count, so a new ghost appears on the next frame.
	 */
	protected void CriarFatasma(final float centerY) {
		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (!ctrlGame.isIniGame()) {
					return;
				}

				if (ctrlGame.getGhost() == null) {
					ctrlGame.CreateGhost(widthSky, centerY, ghostTextReg.getTextureRegion(), scene);
				}

				//Verifica a colisão entre fantasma e Folly
				if (ctrlGame.getGhost().collidesWith(ctrlGame.getFolly())) {
					ctrlGame.getGhost().clearEntityModifiers();
					scene.detachChild(ctrlGame.getGhost());
					ctrlGame.setGhost(null);
					ctrlGame.AddCountGhost();
				}
			}
		});
	}
	
	private void CriarSpriteFolly(float pXCamera, NamedTextureRegion primeiraPltaforma ){
		// Folly's start y is the sum of the first platform height and Folly's tile height, so it
		// begins above the platform.
		float pYfolly = primeiraPltaforma.getTextureRegion().getHeight() + follyTextReg.getTiledTextureRegion().getHeight();
		ctrlGame.CreateFolly(pXCamera, pYfolly, follyTextReg.getTiledTextureRegion(), scene);

		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {

				// Runs every frame, even before the round starts.
				ctrlGame.UpdateTextSleepJump();
				// Losing bounds are one full height below the bottom or half a width past the left
				// edge; for a Folly 64 tall and 48 wide that is y <= -64 or x <= -24.
				float posYLose = -ctrlGame.getFolly().getHeight(), posXLose = -ctrlGame.getFolly().getWidth()/2;

				if (ctrlGame.getFolly().getY() <= posYLose || ctrlGame.getFolly().getX() <= posXLose) {
					// TratarRecord is called on every frame while Folly is out of bounds; only the
					// result screen is guarded by startResult.
					Boolean ehRecord = ctrlGame.TratarRecord();
					if(!startResult){
						// The activity is finished before ResultActivity is started, so back from
						// the result screen does not return to this round.
						finish();
						StartRetultActivity(ehRecord);
						startResult = true;
					}
				}
			}
		});
	}
	
	protected void ManipularPlataformas(final float pXCamera, NamedTextureRegion primeiraPlataforma) {
		// Platforms sit at a third of their texture height; the first one is placed at the camera
		// centre, later ones at the right edge of the sky.
		float pYPlataf = primeiraPlataforma.getTextureRegion().getHeight() / 3;
		ctrlGame.CreatePlataforma(pXCamera, pYPlataf, primeiraPlataforma, scene);

		scene.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				//Criar plataforma
				//Percorre uma cópia da lista para evitar ConcurrentModificationException ao criar ou remover plataformas
				ArrayList<Plataforma> listP = new ArrayList<Plataforma>();
				listP.addAll(ctrlGame.getListPlataformas());
				// Removing from the real list while iterating this copy is what keeps the loop
				// valid.
				for (Plataforma plataforma: listP) {
					if(plataforma.StatusCriar() == LibEnuns.StatusPlataforma.PodeCriarOutra){
						// Marked old before its successor is created, so each platform spawns at
						// most one new platform.
						plataforma.setStatusCriar(LibEnuns.StatusPlataforma.Antiga);
						//Cria a nova plataforma
						NamedTextureRegion newPlataforma = ctrlResources.GetRandomPlataforma();
						float pYPlataf = newPlataforma.getTextureRegion().getHeight() / 3;
						ctrlGame.CreatePlataforma(widthSky, pYPlataf, newPlataforma, scene);
					}
					if (plataforma.isPodeRemover()) {
						//Remover plataforma
						scene.detachChild(plataforma);
						ctrlGame.getListPlataformas().remove(plataforma);
					}
					//Caso seja uma nova partida, a flag irá deixar as plataformas prontas pra jogar
					plataforma.setIniGame(ctrlGame.isIniGame());
				}
			}
		});
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pTouch) {

		if (pTouch.isActionDown()) {
			// Press time is recorded on down and measured on up.
			refLongTouch = SystemClock.uptimeMillis();
		} else if (pTouch.isActionUp()) {
			//Caso seja uma nova partida
			if(!ctrlGame.isIniGame()) {
				ctrlGame.setIniGame(true);
				RemoverImgTouch();
				return true;
			}
			//Verificar se ouve toque longo
			float force = 200;
			long millisecondsLong = SystemClock.uptimeMillis() - refLongTouch;
			//Toque longo
			if(millisecondsLong > 100 && millisecondsLong < 300){
				force = 600;
			}
			else if(millisecondsLong >= 300){
				force = heigt;
				force += ctrlGame.getFolly().getHeight();
			}
			// The current jump count is read before the jump and passed along with the force.
			int controlNJump = ctrlGame.getFolly().getCountJump();

			PlaySoundJump();

			ctrlGame.getFolly().Jump(force, controlNJump);
		}
		return true;
	}	
	
	//Som do Jump
	protected void PlaySoundJump(){
		// Plays only when the stored settings have sound turned on.
		if(ctrlData.GetDados().getSound()){
			jumpSound.play();
		}
	}
	
	/**
	 * The score is sent as a String and the record flag as a Boolean extra; the music position is
	 * reset to 0 before the result screen opens.
	 */
	public void StartRetultActivity(Boolean ehRecord) {
		Intent intent = new Intent(GameFase.this, ResultActivity.class);
		intent.putExtra("score", String.valueOf(ctrlGame.getPlacar()));
		intent.putExtra("ehRecord", ehRecord);
		CtrlMusic.setCurrentPosPause(0);
		startActivity(intent);
	}
	
	//Metódos gets
	public CtrlGame getCtrlGame() {
		return ctrlGame;
	}

	public CtrlResources getCtrlResources() {
		return ctrlResources;
	}

	public HUD getDisplayHud() {
		return display;
	}

	public float getWidthSky() {
		return widthSky;
	}

	public float getHeigthSky() {
		return heigthSky;
	}
	
	public Font getFont() {
		return font;
	}
	
	public Font getFontBlue() {
		return fontBlue;
	}
	
	public Scene getScene() {
		return scene;
	}
	
	/**
	 * These getters expose the camera size and HUD layout values computed in CriarDisplay so other
	 * code can place items on the same toolbar row.
	 */
	public float getPyToolBar() {
		return pY;
	}
	
	public float getpXNotSleep() {
		return pXNotSleep;
	}
	
	public float getpXSleep() {
		return pXSleep;
	}
	
	public float getpXTotal() {
		return pXTotal;
	}
	
	public int getDimensbutton() {
		return dimensbutton;
	}
	
	public float getHeigt() {
		return heigt;
	}

	public int getRecuo() {
		return recuo;
	}

	public float getWidth() {
		return width;
	}
}
