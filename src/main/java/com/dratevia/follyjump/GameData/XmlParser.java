/*
 * Reads dados.xml into a Dados with Android's pull parser. Parse opens the file through CtrlData
 * and moves to the root tag. ReadXml then walks the root's children and fills one field per
 * recognised tag using ReadValue. Any failure, including a missing file, shows only as a null
 * result.
 */
package com.dratevia.follyjump.GameData;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParser {
	public static Dados Parse(Context context) {
		Dados data = null;
		try {
			CtrlData ctrlData = new CtrlData(context);
			InputStream is = ctrlData.GetInputStreamXml();
			if(is == null)
				return null;
			try {
				XmlPullParser parser = Xml.newPullParser();  
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);  
				parser.setInput(is, null);
				// Skips the XML declaration and whitespace so the parser sits on the root start
				// tag that ReadXml requires.
				parser.nextTag();
				data = ReadXml(parser);
			} finally {
				is.close();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		return data;
	}

	private static Dados ReadXml(XmlPullParser parser) throws IOException, XmlPullParserException {
		Dados dados = null;
		parser.require(XmlPullParser.START_TAG, "", "dados");  
		dados = new Dados();
		// Since ReadValue leaves the parser on each child's end tag, the next end tag this loop
		// meets is the root's closing tag.
		while (parser.next() != XmlPullParser.END_TAG) {  
			if (parser.getEventType() != XmlPullParser.START_TAG) 
				continue;
			String name = parser.getName();  
			if (name.equals("record")) {  
				String value = ReadValue(parser);
				int record = 0;
				// An empty tag keeps 0; a non-numeric value throws, which makes Parse return null.
				if(!value.equalsIgnoreCase(""))
					record = Integer.parseInt(value);
				dados.setRecord(record);
			}  
			if (name.equals("music")) {  
				String value = ReadValue(parser);
				Boolean music = false;
				if(!value.equalsIgnoreCase(""))
					music = Boolean.valueOf(value);
				dados.setMusic(music);
			}  
			if (name.equals("sound")) {  
				String value = ReadValue(parser);
				Boolean sound = false;
				if(!value.equalsIgnoreCase(""))
					sound = Boolean.valueOf(value);
				dados.setSound(sound);
			}  
			if (name.equals("removeAds")) {  
				String value = ReadValue(parser);
				Boolean ads = false;
				if(!value.equalsIgnoreCase(""))
					ads = Boolean.valueOf(value);
				dados.setRemoveAds(ads);
			}  
			if (name.equals("google")) {  
				String value = ReadValue(parser);
				Boolean google = false;
				if(!value.equalsIgnoreCase(""))
					google = Boolean.valueOf(value);
				dados.setGoogle(google);
			}  
			if (name.equals("facebook")) {  
				String value = ReadValue(parser);
				Boolean facebook = false;
				if(!value.equalsIgnoreCase(""))
					facebook = Boolean.valueOf(value);
				dados.setFacebook(facebook);
			}
			if (name.equals("playerName")) {  
				String playerName = ReadValue(parser);
				dados.setPlayerName(playerName);
			} 
		}
		return dados;
	}
	
	/**
	 * For an empty element, next() lands straight on the end tag, so the result is "". Otherwise
	 * the text is returned with the parser moved onto the end tag.
	 */
	private static String ReadValue(XmlPullParser parser) throws IOException, XmlPullParserException {  
	    String result = "";  
	    if (parser.next() == XmlPullParser.TEXT) {  
	        result = parser.getText();  
	        parser.nextTag();  
	    }  
	    return result;  
	}  
}
