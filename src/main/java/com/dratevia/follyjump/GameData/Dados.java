package com.dratevia.follyjump.GameData;

/**
 * Holds the settings saved in dados.xml: the best score, several on/off flags and the player's
 * name. The flags are Boolean objects, so an instance from the no-argument constructor, or from a
 * file missing a tag, leaves them null and record at 0.
 */
public class Dados {
	private int record;
	private Boolean music;
	private Boolean sound;
	private Boolean removeAds;
	private Boolean google;
	private Boolean facebook;
	private String playerName;

	public Dados(){

	}

	/**
	 * The ads argument sets removeAds.
	 */
	public Dados(String playerName, int record, Boolean music, Boolean sound, Boolean ads, Boolean google, Boolean facebook){
		this.playerName = playerName;
		this.record = record;
		this.music = music;
		this.sound = sound;
		this.removeAds = ads;
		this.google = google;
		this.facebook = facebook;
	}

	public int getRecord() {
		return record;
	}

	public void setRecord(int record) {
		this.record = record;
	}

	public Boolean getMusic() {
		return music;
	}

	public void setMusic(Boolean music) {
		this.music = music;
	}

	public Boolean getSound() {
		return sound;
	}

	public void setSound(Boolean sound) {
		this.sound = sound;
	}

	public Boolean getRemoveAds() {
		return removeAds;
	}

	public void setRemoveAds(Boolean removeAds) {
		this.removeAds = removeAds;
	}

	public Boolean getGoogle() {
		return google;
	}

	public void setGoogle(Boolean google) {
		this.google = google;
	}

	public Boolean getFacebook() {
		return facebook;
	}

	public void setFacebook(Boolean facebook) {
		this.facebook = facebook;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}
}
