/*
 * Holds one Bitmap with its default and current float sizes and an int count; every member only
 * stores or returns a field, with no checks.
 */
package soft.hyperion.util;

import android.graphics.Bitmap;

/**
 * 画像アクション用のクラス
 * 
 */
public class ImageAction {

	private Bitmap img;
	/**
	 * Sizes and count start at 0 until set, and any value is kept as given.
	 */
	private float defaultWidth=0;
	private float defaultHeight=0;
	private float width=0;
	private float height=0;
	private int viewCnt=0;

	public Bitmap getImg() {
		return img;
	}

	/**
	 * Stores the reference itself, so caller and holder share one Bitmap; null is accepted.
	 */
	public void setImg(Bitmap img) {
		this.img = img;
	}

	public float getDefaultWidth() {
		return defaultWidth;
	}

	public void setDefaultWidth(float defaultWidth) {
		this.defaultWidth = defaultWidth;
	}

	public float getDefaultHeight() {
		return defaultHeight;
	}

	public void setDefaultHeight(float defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public int getViewCnt() {
		return viewCnt;
	}

	public void setViewCnt(int viewCnt) {
		this.viewCnt = viewCnt;
	}
}
