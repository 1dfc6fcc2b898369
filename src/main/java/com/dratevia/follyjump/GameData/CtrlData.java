/*
 * Keeps the player's saved data in the private internal file dados.xml. CreateXmlDataInterna seeds
 * it from a bundled raw resource, the SaveXmlData overloads overwrite it, and GetInputStreamXml
 * opens it for XmlParser, which GetDados calls. Errors are printed rather than thrown, so they
 * show up as false, null or an unchanged file.
 */
package com.dratevia.follyjump.GameData;

import android.content.Context;
import android.text.TextUtils;

import com.dratevia.follyjump.R;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CtrlData {
	private final Context context;
	private final String xmlName = "dados.xml";

	public CtrlData(Context context){
		this.context = context;
	}

	public Dados GetDados(){
		return XmlParser.Parse(context);
	}
	
	/**
	 * Returns true only when the file was absent and the default copy finished; an existing file
	 * is left untouched and gives false.
	 */
	public boolean CreateXmlDataInterna(){
		boolean saved = false;
		try {
			if(!FileXmlExist(context.fileList())){
				InputStream is = context.getResources().openRawResource(R.raw.dados_default);
				FileOutputStream fos = null;
				try {
					fos = context.openFileOutput(xmlName, Context.MODE_PRIVATE);
					// Copies in 256-byte chunks until read reports no more bytes, and closes both
					// streams even if a write fails.
					byte[] reader = new byte[256];
					int count = is.read(reader, 0, 256);
					while (count > 0){
						fos.write(reader, 0, count);
						count = is.read(reader, 0, 256);
					}
				} finally {
					if (fos != null)
						fos.close();
					is.close();
				}
				saved = true;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return saved;
	}

	/**
	 * Uses the same tags XmlParser reads, under a dados root; a null Boolean field is written as
	 * the text null, which reads back as false.
	 */
	public void SaveXmlData(Dados dados){
		try {
			String record = "<record>"+dados.getRecord()+"</record>";
			String music = "<music>"+dados.getMusic()+"</music>";
			String sound = "<sound>"+dados.getSound()+"</sound>";
			String removeAds = "<removeAds>"+dados.getRemoveAds()+"</removeAds>";
			String google = "<google>"+dados.getGoogle()+"</google>";
			String facebook = "<facebook>"+dados.getFacebook()+"</facebook>";
			// the name is free text, so it is escaped to keep the file valid XML
			String playerName = "<playerName>"+TextUtils.htmlEncode(String.valueOf(dados.getPlayerName()))+"</playerName>";
			FileOutputStream fos = context.openFileOutput(xmlName, Context.MODE_PRIVATE);
			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"  
					+ "<dados>"+record+music+sound+removeAds+google+facebook+playerName+"</dados>";
			try {
				fos.write(xml.getBytes());
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void SaveXmlData(byte[] bytes){
		try {
			FileOutputStream fos = context.openFileOutput(xmlName, Context.MODE_PRIVATE);
			try {
				fos.write(bytes);
			} finally {
				fos.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns null when the file cannot be opened, which XmlParser treats as no saved data.
	 */
	public InputStream GetInputStreamXml(){
		InputStream is = null;
		try {
			is = new BufferedInputStream(context.openFileInput(xmlName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return is;
	}
	
	/**
	 * Compares the name ignoring case against the app's internal file list.
	 */
	private Boolean FileXmlExist(String[] xml){
		Boolean exist = false;
		if(xml.length == 0)
			return exist;
		for(int index = 0; index < xml.length; index++){
			if(xml[index].equalsIgnoreCase(xmlName)){
				exist = true;
				break;
			}
		}
		return exist;
	}
}
