/*
 * Holds a text name together with a tiled texture region and a single texture region, plus a
 * platform flag and a platform type, as a mutable record. The constructor fills only the name and
 * the two regions. Every field can be replaced later through its setter, and the getters return
 * the stored references.
 */
package com.dratevia.follyjump.GameEntities;

import com.dratevia.follyjump.GameLibrary.LibEnuns;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class NamedTextureRegion {
    private String nomeTextureRegion;
    private TiledTextureRegion tiledTextureRegion;
    private TextureRegion textureRegion;
    /**
     * Left false by the constructor; only setPlataforma changes it.
     */
    private boolean isPlataforma;
    /**
     * Null until setTipo is called, so readers must handle a missing type.
     */
    private LibEnuns.Plataformas tipo;

    public NamedTextureRegion(String nomeTextureRegion,
                              TiledTextureRegion tiledTextureRegion,
                              TextureRegion textureRegion) {
        super();
        this.nomeTextureRegion = nomeTextureRegion;
        this.tiledTextureRegion = tiledTextureRegion;
        this.textureRegion = textureRegion;
    }

    public String getNomeTextureRegion() {
        return nomeTextureRegion;
    }

    public void setNomeTextureRegion(String nomeTextureRegion) {
        this.nomeTextureRegion = nomeTextureRegion;
    }

    public TiledTextureRegion getTiledTextureRegion() {
        return tiledTextureRegion;
    }

    /**
     * Replaces only the tiled region; the separate textureRegion field is left unchanged, despite
     * the parameter's name.
     */
    public void setTiledTextureRegion(TiledTextureRegion textureRegion) {
        this.tiledTextureRegion = textureRegion;
    }

    public TextureRegion getTextureRegion() {
        return textureRegion;
    }

    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }

    public boolean isPlataforma() {
        return isPlataforma;
    }

    public void setPlataforma(boolean isPlataforma) {
        this.isPlataforma = isPlataforma;
    }

    public LibEnuns.Plataformas getTipo() {
        return tipo;
    }

    public void setTipo(LibEnuns.Plataformas tipo) {
        this.tipo = tipo;
    }
}
