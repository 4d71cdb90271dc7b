package com.obbevel.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Keeps the house-ad images once decoded. release() forgets them; the next getBitmap decodes
 * them again.
 */
public final class ResourceManager {
	private static ResourceManager instance = null;

	private final SparseArray<Bitmap> bitmaps = new SparseArray<Bitmap>();

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	/** The image of the drawable resId, decoded on first use */
	public final Bitmap getBitmap(Context context, int resId) {
		Bitmap bitmap = bitmaps.get(resId);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			bitmaps.put(resId, bitmap);
		}
		return bitmap;
	}

	/** Forgets the images, so that they can be freed once no view shows them */
	public final void release() {
		bitmaps.clear();
	}
}
