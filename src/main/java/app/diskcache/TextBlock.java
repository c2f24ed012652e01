/*
 * Holds one block of text as a list of EncodedString segments, together with its layout size, text
 * size and line spacing. Each segment is paired with a colour, which is opaque black unless
 * colours are given.
 */
package app.diskcache;

import java.util.ArrayList;
import java.util.List;

import app.media3.EncodedString;

public final class TextBlock {
    public String text = null;
    /**
     * List of EncodedString segments; it stays empty when the block is built with the String or
     * index-only constructors.
     */
    public final ArrayList segments = new ArrayList();
    public int width, height, index;
    public float textSize, lineSpacing;

    public TextBlock(String s) {
        this.text = s;
    }
    public TextBlock(int idx) {
        this.index = idx;
    }
    
    public TextBlock(int idx, List<String> list, int width, int height, float textSize, float lineSpace) {
    	this.index = idx;
    	this.width = width;
    	this.height = height;
    	this.textSize = textSize;
    	this.lineSpacing = lineSpace;
    	
    	for(String s: list) {
    		segments.add(new EncodedString(s, 0xff000000));
    	}
    }
    
    public TextBlock(int idx, String string, int width, int height, float textSize, float lineSpace) {
    	this.index = idx;
    	this.width = width;
    	this.height = height;
    	this.textSize = textSize;
    	this.lineSpacing = lineSpace;
    	segments.add(new EncodedString(string, 0xff000000));
    }
    
    /**
     * colors is matched by position, so it needs at least list.size() entries or the loop throws.
     */
    public TextBlock(int idx, List<String> list, int width, int height, float textSize, float lineSpace, int... colors) {
    	this.index = idx;
    	this.width = width;
    	this.height = height;
    	this.textSize = textSize;
    	this.lineSpacing = lineSpace;
    	
    	for(int i = 0; i < list.size(); i++){
    		segments.add(new EncodedString(list.get(i), colors[i]));
    	}
    }
    
    /**
     * bounds is read as width, height, text size and line spacing, with the last two widened from
     * int to float; it needs four entries.
     */
    public TextBlock(int idx, String string, int[] bounds) {
    	this(idx, string, bounds[0], bounds[1], bounds[2], bounds[3]);
    }
    
    public TextBlock(int idx, List<String> list, int[] bounds) {
    	this(idx, list, bounds[0], bounds[1], bounds[2], bounds[3]);
    }

}
