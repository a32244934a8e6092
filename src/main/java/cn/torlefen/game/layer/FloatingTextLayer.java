/*
 * Shows short floating labels. The static show forwards to the most recently constructed instance.
 * That instance builds a Text in the BLUE_40 bitmap font, offsets it around the given point,
 * attaches it, and starts a y modifier built from 1.0, the start y and y - 70. When the modifier
 * reports through FloatingTextFadeListener, the text is queued and later drained in the frame
 * update.
 */
package cn.torlefen.game.layer;

import cn.stgame.engine.GameApp;
import cn.stgame.engine.asset.Assets;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.y;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.BitmapFont;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.util.HorizontalAlign;

/**
 * 显示漂浮文本
 */
public class FloatingTextLayer extends Entity {
	private static FloatingTextLayer instance;
	public FloatingTextLayer() {
		// The instance field is static, so each new layer replaces the older one as the target of
		// show. Calling show before any layer exists throws NullPointerException.
		instance = this;
		
		pendingTexts = new ArrayList<Text>();
	}

	public static void show(String text, float x, float y) {
		instance.createText(text, x, y);
	}

	private void createText(String text, float x, float y) {
		// The font is created and loaded only once, then cached under BLUE_40 in Assets.fonts;
		// later calls reuse the cached font.
		IFont normalFont = Assets.fonts.get("BLUE_40");
		if (normalFont == null) {
			normalFont = new BitmapFont(Assets.activity.q(), Assets.activity.getAssets(),
				GameApp.fontPath + "BLUE_40.fnt", TextureOptions.b);
			normalFont.i();
			Assets.fonts.put("BLUE_40", normalFont);
		}
		
		final Text normalText = new Text(0, 0, normalFont,
			text, text.length() + 2, new TextOptions(HorizontalAlign.CENTER), Assets.activity.p());
		// Subtracts half of the text's f() and h() values from x and y before placing it.
		addText(normalText, x - normalText.f() * 0.5f, y - normalText.h() * 0.5f);
	}

	private void addText(final Text text, float x, float y) {
		text.f(x);
		text.g(y);
		a(text);
		
		text.a(new y(1.0f, y, y - 70,
				new FloatingTextFadeListener(this, text)));
	}

	ArrayList<Text> pendingTexts;
	
	@Override
	protected void a(float secondsElapsed) {
		super.a(secondsElapsed);
		
		// Runs after the parent update. Removing from index 0 until the list is empty handles
		// several texts queued in the same frame.
		while (pendingTexts.size() > 0) {
			d(pendingTexts.remove(0));
		}
	}
}
