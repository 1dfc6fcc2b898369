package com.dratevia.follyjump.GameData;

/**
 * Holds one ranking row, with the position, user name and score all kept as strings; the
 * three-argument constructor leaves msgSemNet null, so only its setter fills it.
 */
public class UserDadosRanking {
	private String nomeUser;
	private String posicao;
	private String record;
	private String msgSemNet;

	public UserDadosRanking(){

	}
	
	public UserDadosRanking(String posicao, String nomeUser, String record){
		this.posicao = posicao;
		this.nomeUser = nomeUser;
		this.record = record;
	}

	public String getPosicao() {
		return posicao;
	}

	public void setPosicao(String posicao) {
		this.posicao = posicao;
	}

	public String getNomeUser() {
		return nomeUser;
	}

	public void setNomeUser(String nomeUser) {
		this.nomeUser = nomeUser;
	}

	public String getRecord() {
		return record;
	}

	public void setRecord(String record) {
		this.record = record;
	}

	public String getMsgSemNet() {
		return msgSemNet;
	}

	public void setMsgSemNet(String msgSemNet) {
		this.msgSemNet = msgSemNet;
	}

}
