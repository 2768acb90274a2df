/*
 * Loads the card faces, the card back, a highlight and a mask image from drawable resources,
 * scales them all to one card size, and keeps them in a single shared instance. Callers get that
 * instance with getInstance and must call init with the resources and the wanted card width and
 * height before reading any image; until init completes, every getter returns null. init decodes
 * the back image first because its size sets the scale matrix that loadBitmaps then applies to
 * every other image.
 */
package gr.valsalio.games.snap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

/**
 * Stores all card image bitmaps. This is a singleton class.
 */
public final class CardBitmaps {

    /**
     * Created on the first getInstance call and then reused for the life of the class.
     */
    private static CardBitmaps instance;

    private Resources resources;

    private Bitmap[] cardBitmaps;

    private Bitmap backBitmap;
    private Bitmap highlightBitmap;
    private Bitmap maskBitmap;

    /**
     * Scale transform built in init from the back image's size; scaleBitmap passes every image
     * through it.
     */
    private Matrix matrix;

    /**
     * Set only at the end of init, after every bitmap is decoded and scaled, so the getters never
     * hand out a partly built set.
     */
    private boolean loaded = false;

    private int cardWidth;
    private int cardHeight;

    private CardBitmaps() {
	// Prevents class instantiation.
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
	// Returns a new filtered bitmap of the whole source image transformed by the shared matrix, so
	// the matrix must exist before this runs.
	return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
		bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the single instance of this class.
     * 
     * @return the instance
     */
    public static CardBitmaps getInstance() {
	if (instance == null) {
	    instance = new CardBitmaps();
	}

	return instance;
    }

    private void loadBitmaps() {
	// Index i holds the image decoded from drawable cNN where NN is i + 1, e.g. index 0 from c01
	// and index 51 from c52, so getCard accepts card ids 0 to 51.
	cardBitmaps = new Bitmap[52];

	cardBitmaps[0] = BitmapFactory.decodeResource(resources, R.drawable.c01);
	cardBitmaps[1] = BitmapFactory.decodeResource(resources, R.drawable.c02);
	cardBitmaps[2] = BitmapFactory.decodeResource(resources, R.drawable.c03);
	cardBitmaps[3] = BitmapFactory.decodeResource(resources, R.drawable.c04);
	cardBitmaps[4] = BitmapFactory.decodeResource(resources, R.drawable.c05);
	cardBitmaps[5] = BitmapFactory.decodeResource(resources, R.drawable.c06);
	cardBitmaps[6] = BitmapFactory.decodeResource(resources, R.drawable.c07);
	cardBitmaps[7] = BitmapFactory.decodeResource(resources, R.drawable.c08);
	cardBitmaps[8] = BitmapFactory.decodeResource(resources, R.drawable.c09);
	cardBitmaps[9] = BitmapFactory.decodeResource(resources, R.drawable.c10);
	cardBitmaps[10] = BitmapFactory.decodeResource(resources, R.drawable.c11);
	cardBitmaps[11] = BitmapFactory.decodeResource(resources, R.drawable.c12);
	cardBitmaps[12] = BitmapFactory.decodeResource(resources, R.drawable.c13);

	cardBitmaps[13] = BitmapFactory.decodeResource(resources, R.drawable.c14);
	cardBitmaps[14] = BitmapFactory.decodeResource(resources, R.drawable.c15);
	cardBitmaps[15] = BitmapFactory.decodeResource(resources, R.drawable.c16);
	cardBitmaps[16] = BitmapFactory.decodeResource(resources, R.drawable.c17);
	cardBitmaps[17] = BitmapFactory.decodeResource(resources, R.drawable.c18);
	cardBitmaps[18] = BitmapFactory.decodeResource(resources, R.drawable.c19);
	cardBitmaps[19] = BitmapFactory.decodeResource(resources, R.drawable.c20);
	cardBitmaps[20] = BitmapFactory.decodeResource(resources, R.drawable.c21);
	cardBitmaps[21] = BitmapFactory.decodeResource(resources, R.drawable.c22);
	cardBitmaps[22] = BitmapFactory.decodeResource(resources, R.drawable.c23);
	cardBitmaps[23] = BitmapFactory.decodeResource(resources, R.drawable.c24);
	cardBitmaps[24] = BitmapFactory.decodeResource(resources, R.drawable.c25);
	cardBitmaps[25] = BitmapFactory.decodeResource(resources, R.drawable.c26);

	cardBitmaps[26] = BitmapFactory.decodeResource(resources, R.drawable.c27);
	cardBitmaps[27] = BitmapFactory.decodeResource(resources, R.drawable.c28);
	cardBitmaps[28] = BitmapFactory.decodeResource(resources, R.drawable.c29);
	cardBitmaps[29] = BitmapFactory.decodeResource(resources, R.drawable.c30);
	cardBitmaps[30] = BitmapFactory.decodeResource(resources, R.drawable.c31);
	cardBitmaps[31] = BitmapFactory.decodeResource(resources, R.drawable.c32);
	cardBitmaps[32] = BitmapFactory.decodeResource(resources, R.drawable.c33);
	cardBitmaps[33] = BitmapFactory.decodeResource(resources, R.drawable.c34);
	cardBitmaps[34] = BitmapFactory.decodeResource(resources, R.drawable.c35);
	cardBitmaps[35] = BitmapFactory.decodeResource(resources, R.drawable.c36);
	cardBitmaps[36] = BitmapFactory.decodeResource(resources, R.drawable.c37);
	cardBitmaps[37] = BitmapFactory.decodeResource(resources, R.drawable.c38);
	cardBitmaps[38] = BitmapFactory.decodeResource(resources, R.drawable.c39);

	cardBitmaps[39] = BitmapFactory.decodeResource(resources, R.drawable.c40);
	cardBitmaps[40] = BitmapFactory.decodeResource(resources, R.drawable.c41);
	cardBitmaps[41] = BitmapFactory.decodeResource(resources, R.drawable.c42);
	cardBitmaps[42] = BitmapFactory.decodeResource(resources, R.drawable.c43);
	cardBitmaps[43] = BitmapFactory.decodeResource(resources, R.drawable.c44);
	cardBitmaps[44] = BitmapFactory.decodeResource(resources, R.drawable.c45);
	cardBitmaps[45] = BitmapFactory.decodeResource(resources, R.drawable.c46);
	cardBitmaps[46] = BitmapFactory.decodeResource(resources, R.drawable.c47);
	cardBitmaps[47] = BitmapFactory.decodeResource(resources, R.drawable.c48);
	cardBitmaps[48] = BitmapFactory.decodeResource(resources, R.drawable.c49);
	cardBitmaps[49] = BitmapFactory.decodeResource(resources, R.drawable.c50);
	cardBitmaps[50] = BitmapFactory.decodeResource(resources, R.drawable.c51);
	cardBitmaps[51] = BitmapFactory.decodeResource(resources, R.drawable.c52);

	// Replaces each decoded image in place with its scaled copy.
	for (int i = 0; i < cardBitmaps.length; i++) {
	    cardBitmaps[i] = scaleBitmap(cardBitmaps[i]);
	}
	
	// backBitmap was already decoded in init, so here it is only scaled.
	backBitmap = scaleBitmap(backBitmap);
	
	highlightBitmap = BitmapFactory.decodeResource(resources, R.drawable.highlight);
	highlightBitmap = scaleBitmap(highlightBitmap);
	
	maskBitmap = BitmapFactory.decodeResource(resources, R.drawable.mask);
	maskBitmap = scaleBitmap(maskBitmap);
    }

    /**
     * Returns the bitmap for the specified card id.
     * 
     * @param cardId
     *            The id of the card.
     * @return the card bitmap, or null if the bitmaps are not loaded
     */
    public final Bitmap getCard(int cardId) {
	// Before init finishes, the array may not exist, so null is returned instead; an id outside 0
	// to 51 throws ArrayIndexOutOfBoundsException.
	if (!loaded) {
	    return null;
	}

	return cardBitmaps[cardId];
    }

    /**
     * Calling this again decodes and scales the whole set anew at the new size.
     */
    public final void init(Resources resources, final int width,
	    final int height) {
	this.cardWidth = width;
	this.cardHeight = height;
	this.resources = resources;

	backBitmap = BitmapFactory.decodeResource(resources, R.drawable.back);

	// Create a matrix for the manipulation
	// Resize the bitmap to width and height pixels
	int bitmapWidth = backBitmap.getWidth();
	int bitmapHeight = backBitmap.getHeight();
	// Example: a back image 200 pixels wide with a card width of 100 gives scaleX 0.5; the float
	// cast keeps the fraction that int division would drop to 0.
	float scaleX = ((float)cardWidth) / bitmapWidth;
	float scaleY = ((float)cardHeight) / bitmapHeight;

	// Create an image matrix with scaling instructions
	matrix = new Matrix();
	matrix.postScale(scaleX, scaleY);

	// Runs only after the matrix exists, because loadBitmaps scales every image through it.
	loadBitmaps();

	loaded = true;
    }

    public final Bitmap getBack() {
	if (!loaded) {
	    return null;
	}

	return backBitmap;
    }

    public final Bitmap getHighlight() {
	if (!loaded) {
	    return null;
	}
	
	return highlightBitmap;
    }
    
    public final Bitmap getMask() {
	if (!loaded) {
	    return null;
	}
	
	return maskBitmap;
    }
}
