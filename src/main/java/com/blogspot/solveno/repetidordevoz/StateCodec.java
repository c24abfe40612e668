/*
 * Turns an Effect into one line of text and back, and picks the head images shown while audio is
 * captured. encode writes name, id, icon and a user flag as tab-separated fields, then packs every
 * setting as fixed-width digits into a fifth field that decode slices by offset.
 * updateProgressIcon maps capture progress to a stage and, through getHeadDrawable, to a drawable
 * named by the current skinType. findEffectIndex looks an effect up by name in
 * AppSettings.effects.
 */
package com.blogspot.solveno.repetidordevoz;

import android.content.Context;
import android.graphics.drawable.Drawable;

// encode/decode effect state
public class StateCodec {

	// encode state
	public static String encode(Effect effect) {
		String data = effect.name + "\t";
		// id, icon and the user flag take three digits each; for example, id 7 is written as 007.
		data += NumericUtils.padLeft(effect.id,3) + "\t";
		data += NumericUtils.padLeft(effect.icon,3) + "\t";
		// fromUser is stored as 001 or 000.
		data += NumericUtils.padLeft(effect.fromUser?1:0,3) + "\t";
		// From here on no separator is written, so each setting must fit its width for decode to
		// find the next one. With width 4, a pitch of 50 is written 0050, and only 0 to 9999
		// round-trips. A negative value is padded around its sign and decodes as 0.
		data += NumericUtils.padLeft(effect.settings.pitch,4);
		data += NumericUtils.padLeft(effect.settings.tempo,4);
		data += NumericUtils.padLeft(effect.settings.tempoChannels,4);
		data += NumericUtils.padLeft(effect.settings.echoDelay,4);
		data += NumericUtils.padLeft(effect.settings.echoAmount,4);
		data += NumericUtils.padLeft(effect.settings.lowPassCutoff,4);
		data += NumericUtils.padLeft(effect.settings.highPassCutoff,4);
		data += NumericUtils.padLeft(effect.settings.tremoloRate,4);
		data += NumericUtils.padLeft(effect.settings.reverbDelay,4);
		data += NumericUtils.padLeft(effect.settings.reverbRepetitions,4);
		data += NumericUtils.padLeft(effect.settings.filterCutoff,4);
		data += NumericUtils.padLeft(effect.settings.filterAmount,4);
		data += NumericUtils.padLeft(effect.settings.filterResonance,4);
		data += NumericUtils.padLeft(effect.settings.filterFrequencyMod,4);
		// reverse and gateMute take one digit, so only 0 to 9 round-trips. A longer value keeps
		// all its digits and moves every later offset.
		data += NumericUtils.padLeft(effect.settings.reverse,1);
		data += NumericUtils.padLeft(effect.settings.gateThreshold,4);
		data += NumericUtils.padLeft(effect.settings.gateMute,1);
		data += NumericUtils.padLeft(effect.settings.phaserRate,4);
		data += NumericUtils.padLeft(effect.settings.phaserAmount,4);
		data += NumericUtils.padLeft(effect.settings.phaserDelay,4);
		data += NumericUtils.padLeft(effect.settings.gain,4);
		data += NumericUtils.padLeft(effect.settings.twentySecondSetting,4);
		// No trailing tab follows. The fifth field is 82 characters: twenty four-digit settings
		// plus two one-digit ones.
		return data;
	}
	
	// decode state
	public static Effect decode(String data) {
		Effect e = new Effect();
		String[] states = StringUtils.split(data,"\t");
		// Expects at least five tab-separated fields; fewer make the array index throw, so the name
		// must never contain a tab.
		e.name = states[0];
		// Unparsable text in id or icon decodes as 0 instead of failing.
		e.id = NumericUtils.parseIntOrZero(states[1]);
		e.icon = NumericUtils.parseIntOrZero(states[2]);
		// Any value other than 1, including unparsable text, decodes as a built-in effect.
		e.fromUser = NumericUtils.parseIntOrZero(states[3])==1?true:false;
		String eqSettings = states[4];
		// Offsets follow the encode widths: 14 settings of 4 chars fill 0 to 55, reverse sits at
		// 56, gateThreshold at 57, gateMute at 61, then the last five step by 4 up to 78.
		e.settings.pitch = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,0,4));
		e.settings.tempo = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,4,4));
		e.settings.tempoChannels = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,8,4));
		e.settings.echoDelay = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,12,4));
		e.settings.echoAmount = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,16,4));
		e.settings.lowPassCutoff = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,20,4));
		e.settings.highPassCutoff = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,24,4));
		e.settings.tremoloRate = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,28,4));
		e.settings.reverbDelay = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,32,4));
		e.settings.reverbRepetitions = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,36,4));
		e.settings.filterCutoff = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,40,4));
		e.settings.filterAmount = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,44,4));
		e.settings.filterResonance = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,48,4));
		e.settings.filterFrequencyMod = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,52,4));
		e.settings.reverse = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,56,1));
		e.settings.gateThreshold = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,57,4));
		e.settings.gateMute = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,61,1));
		e.settings.phaserRate = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,62,4));
		e.settings.phaserAmount = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,66,4));
		e.settings.phaserDelay = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,70,4));
		e.settings.gain = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,74,4));
		e.settings.twentySecondSetting = NumericUtils.parseIntOrZero(StringUtils.substringRange(eqSettings,78,4));
		return e;
	}
		
	// update progress bar and skin image according to capture progress
	public static void updateProgressIcon(Context context, int progress) {
		// Skin 0 only moves the progress bar; the other skins also swap the head image by stage.
		if (AppSettings.skinType==0) {
			MainActivity.audioProgressBar.setProgress(progress);
		} else {
			MainActivity.audioProgressBar.setProgress(progress);
			// The stage width is (ambienceLevel*39)/5; with ambienceLevel 10 it is 78, so the stages
			// begin at 10, 88, 166 and 244.
			int stage = ((AppSettings.ambienceLevel*40)-AppSettings.ambienceLevel)/5;			
			// Below ambienceLevel, the skin shows its status-1 cc image.
			if (progress<AppSettings.ambienceLevel) {
				MainActivity.headImage.setImageDrawable(getHeadDrawable(context,1,"cc"));
			} else if (progress<AppSettings.ambienceLevel+stage) {
				// The split is at half of the first stage's end, not at its middle. With
				// ambienceLevel 10 and stage 78, progress 10 to 43 shows mm and 44 to 87 shows aa.
				if (progress<(AppSettings.ambienceLevel+stage)/2) {
					MainActivity.headImage.setImageDrawable(getHeadDrawable(context,1,"mm"));	
				} else {
					MainActivity.headImage.setImageDrawable(getHeadDrawable(context,1,"aa"));	
				}
			} else if (progress<AppSettings.ambienceLevel+(stage*2)) {
				MainActivity.headImage.setImageDrawable(getHeadDrawable(context,2,"aa"));	
			} else if (progress<AppSettings.ambienceLevel+(stage*3)) {
				MainActivity.headImage.setImageDrawable(getHeadDrawable(context,3,"aa"));	
			} else {
				// Progress at or past ambienceLevel plus three stages stays on status 4.
				MainActivity.headImage.setImageDrawable(getHeadDrawable(context,4,"aa"));	
			}
		}
	}
	
	// retrieve effect image
	private static Drawable getHeadDrawable(Context context, int status, String state) {
		// Stays null for any skinType other than 1 to 4.
		Drawable d = null;
		if (AppSettings.skinType==1) {
			// The drawable is found by a built name: prefix, then status, then state, for example
			// sk1mm for skin 1, status 1 and state mm. A name with no matching resource gives id
			// 0, which getDrawable rejects with an exception.
			int drawableId = context.getResources().getIdentifier("sk"+status+state,"drawable",context.getPackageName());
			d = context.getResources().getDrawable(drawableId);
		}
		if (AppSettings.skinType==2) {
			int drawableId = context.getResources().getIdentifier("t2"+status+state,"drawable",context.getPackageName());
			d = context.getResources().getDrawable(drawableId);
		}
		if (AppSettings.skinType==3) {
			// For skin 3 the mm state is mapped to aa, so a cy name with mm is never looked up.
			if (state.equals("mm")) {
				state="aa";
			}
			int drawableId = context.getResources().getIdentifier("cy"+status+state,"drawable",context.getPackageName());
			d = context.getResources().getDrawable(drawableId);
		}
		if (AppSettings.skinType==4) {
			int drawableId = context.getResources().getIdentifier("al"+status+state,"drawable",context.getPackageName());
			d = context.getResources().getDrawable(drawableId);
		}
		return d;
	}

	// retrieve effect menu index
	public static int findEffectIndex(String effectName) {
		// Linear scan by name; returns the first match or -1 when no effect has that name.
		int index = 0;
		Boolean finished = false;
		while (!finished&&index<AppSettings.effects.size()) {
			// Matching uses equals, so case and spacing must agree exactly.
			finished = AppSettings.effects.get(index).name.equals(effectName);
			if (!finished) {
				index++;
			}
		}
		if (!finished) {
			index = -1;
		}
	    return index;
	}
	
}
