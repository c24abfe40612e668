package com.blogspot.solveno.repetidordevoz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Asks for a file holding an effect line, as StateCodec.encode writes it, and keeps that effect.
 */
public class ImportEffectActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			importEffect(data.getData());
		}
		finish();
	}

	private void importEffect(Uri uri) {
		String line = "";
		if (UriFileUtils.getSize(this, uri) > 0) {
			line = UriFileUtils.readText(this, uri).trim();
		}
		Effect effect;
		try {
			effect = StateCodec.decode(line);
		} catch (ArrayIndexOutOfBoundsException e) {
			// fewer than five fields: no effect line
			Toast.makeText(this, getResources().getString(R.string.import_failed), Toast.LENGTH_SHORT).show();
			return;
		}
		effect.fromUser = true;
		AppSettings.effects.add(effect);
		AppSettings.savedEffects += StateCodec.encode(effect) + "\n";
		PreferenceStore.saveSettings();
	}
}
