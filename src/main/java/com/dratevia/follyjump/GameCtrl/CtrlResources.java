/*
 * Loads the game's images at construction and builds its fonts and jump sound on request. The
 * constructor sets the asset folders for the AndEngine texture, font and sound factories and then
 * loads every image, so all regions are ready when it returns. Each image gets its own atlas and
 * is wrapped in a NamedTextureRegion in a master list. The four platform images also go into a
 * second list, which the random platform pickers draw from, and callers look images up by name.
 */
package com.dratevia.follyjump.GameCtrl;

import android.content.Context;
import android.content.res.AssetManager;

import com.dratevia.follyjump.GameEntities.NamedTextureRegion;
import com.dratevia.follyjump.GameLibrary.LibEnuns.Plataformas;
import com.dratevia.follyjump.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CtrlResources {
	private TextureManager textureManager;
	/**
	 * Every loaded image, in load order; FindNamedTextureRegion searches it front to back.
	 */
	private ArrayList<NamedTextureRegion> listTxtRegion = new ArrayList<NamedTextureRegion>();
	/**
	 * Holds only the platform images, each tagged with its Plataformas type; the random pickers
	 * index into it.
	 */
	private ArrayList<NamedTextureRegion> listPlataforma = new ArrayList<NamedTextureRegion>();
	private Context context;

	public CtrlResources(TextureManager textureManager, Context context){
		this.textureManager = textureManager;
		this.context = context;
		// These paths must be set before ResourcesPadrao runs, because every file name below is
		// relative to them, so "folly.png" resolves to gfx/folly.png.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("fonts/");
		SoundFactory.setAssetBasePath("sounds/");
		ResourcesPadrao();
	}

	/**
	 * Uses the "dcccloud.otf" asset at fixed size 50 on a 256 by 256 atlas; the overload below
	 * takes the size as an argument.
	 */
	public Font CreateFont(FontManager fontManager, AssetManager assetManager, boolean antiAlias, int color){
		Font font = FontFactory.createFromAsset(fontManager, new BitmapTextureAtlas(textureManager, 256, 256, TextureOptions.BILINEAR), 
				assetManager, "dcccloud.otf", 50, antiAlias, color);
		font.load();
		return font;
	}

	public Font CreateFont(FontManager fontManager, AssetManager assetManager, boolean antiAlias, int color, int size){
		Font font = FontFactory.createFromAsset(fontManager, new BitmapTextureAtlas(textureManager, 256, 256, TextureOptions.BILINEAR), 
				assetManager, "dcccloud.otf", size, antiAlias, color);
		font.load();
		return font;
	}

	/**
	 * Returns null if the asset fails to load, since every exception is only printed, so callers
	 * must check before playing.
	 */
	public Sound CreateJumpSound(Engine engine){
		Sound sound = null;
		try {
			sound = SoundFactory.createSoundFromAsset(engine.getSoundManager(), context, "Jump.wav");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sound;
	}

	/**
	 * Each atlas is sized to hold the whole image at 0,0, and tiled calls give columns then rows,
	 * so "folly" yields 8 frames from 4 columns by 2 rows. Only the four base images pass true
	 * with a Plataformas type.
	 */
	private void ResourcesPadrao(){
		CriarTiledTextureRegion(listTxtRegion, context.getString(R.string.folly), 1024, 512, "folly.png",
				0, 0, 4, 2, false, null);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.baseAlta), 512, 512, "base_alta.png", 
				0, 0, true, Plataformas.Alta);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.baseMedia), 512, 512, "base_media.png", 
				0, 0, true, Plataformas.Media);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.baseBaixa), 512, 256, "base_baixa.png", 
				0, 0, true, Plataformas.Baixa);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.baseMovel), 512, 128, "base_movel.png", 
				0, 0, true, Plataformas.Movel);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.ghost), 128, 128, "advGhost.png", 0, 
				0, false, null);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.sky), 2048, 1024, "sky.png", 0, 
				0, false, null);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.sleep), 128, 128, "sleep.png", 0, 
				0, false, null);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.touch), 128, 128, "touch.png", 0, 
				0, false, null);
		CriarTiledTextureRegion(listTxtRegion, context.getString(R.string.not_sleep), 128, 512, "not_sleep.png",
				0, 0, 1, 3, false, null);
		CriarTiledTextureRegion(listTxtRegion, context.getString(R.string.next), 512, 256, "next.png",
				0, 0, 2, 1, false, null);
		CriarTiledTextureRegion(listTxtRegion, context.getString(R.string.start), 512, 256, "start.png",
				0, 0, 2, 1, false, null);
		CriarTextureRegion(listTxtRegion, context.getString(R.string.up_tutorial), 128, 128, "upHelp.png", 
				0, 0, false, null);
	}

	/**
	 * Fills the plain slot of the entry and leaves the tiled slot null; when plataforma is true
	 * the entry also gets its type and is added to listPlataforma, so it lives in both lists.
	 */
	private void CriarTextureRegion(ArrayList<NamedTextureRegion> list, String nomeTextureRegion, int txtWidth, 
			int txtHeight, String fileName, int textureX, int textureY, boolean plataforma, Plataformas tipoPlataforma){
		BitmapTextureAtlas txtAtlas = new BitmapTextureAtlas(textureManager, txtWidth, txtHeight, TextureOptions.BILINEAR);
		TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(txtAtlas,
				context, fileName, textureX, textureY);
		txtAtlas.load();
		NamedTextureRegion namedTextureRegion = new NamedTextureRegion(nomeTextureRegion, null, textureRegion);
		namedTextureRegion.setPlataforma(plataforma);
		list.add(namedTextureRegion);
		if(plataforma){
			namedTextureRegion.setTipo(tipoPlataforma);
			listPlataforma.add(namedTextureRegion);
		}
	}

	/**
	 * Cuts the image into colunas by linhas frames and stores them in the tiled slot, leaving the
	 * plain slot null.
	 */
	private void CriarTiledTextureRegion(ArrayList<NamedTextureRegion> list, String nomeTextureRegion, int txtWidth, int txtHeight,
			String fileName, int textureX, int textureY, int colunas, int linhas, boolean plataforma, Plataformas tipoPlataforma){
		BitmapTextureAtlas txtAtlas = new BitmapTextureAtlas(textureManager, txtWidth, txtHeight, TextureOptions.BILINEAR);
		TiledTextureRegion texture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(txtAtlas, context,
				fileName, textureX, textureY, colunas, linhas);
		txtAtlas.load();
		NamedTextureRegion namedTextureRegion = new NamedTextureRegion(nomeTextureRegion, texture, null);
		namedTextureRegion.setPlataforma(plataforma);		
		list.add(namedTextureRegion);
		if(plataforma){
			namedTextureRegion.setTipo(tipoPlataforma);
			listPlataforma.add(namedTextureRegion);
		}
	}

	/**
	 * Returns the live list, so changes made by callers affect later lookups.
	 */
	public ArrayList<NamedTextureRegion> getListTxtRegion() {
		return listTxtRegion;
	}

	/**
	 * Returns the first entry whose name matches ignoring case, or null when none does.
	 */
	public NamedTextureRegion FindNamedTextureRegion(String nomeTextureRegion){
		for(int index = 0; index < listTxtRegion.size(); index++){
			if(listTxtRegion.get(index).getNomeTextureRegion().equalsIgnoreCase(nomeTextureRegion))
				return listTxtRegion.get(index);
		}
		return null;
	}

	/**
	 * A Movel pick triggers a fresh recursive draw, so the result is only ever one of the other
	 * three platform types.
	 */
	public NamedTextureRegion GetRandomPrimeiraPlataforma(){
		NamedTextureRegion plataforma = GetRandomPlataforma();
		if(plataforma.getTipo() == Plataformas.Movel){
			plataforma = GetRandomPrimeiraPlataforma();
		}
		return plataforma;
	}

	/**
	 * Picks a uniform index from 0 to size minus one with a new Random on each call, so with four
	 * platforms each has a one in four chance.
	 */
	public NamedTextureRegion GetRandomPlataforma(){
		try{
			int qtd = listPlataforma.size();
			Random rdn = new Random();
			int index = rdn.nextInt(qtd);
			return listPlataforma.get(index);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listPlataforma.get(0);
	}
}
