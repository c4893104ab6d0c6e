/*
 * One-attribute array, in the form obtainStyledAttributes takes, for the gallery item background.
 */
package com.sellalin.seucom.view;

public final class StyleableAttrs {
	
    public static final int[] GALLERY_ITEM_BACKGROUND = {android.R.attr.galleryItemBackground};

}
