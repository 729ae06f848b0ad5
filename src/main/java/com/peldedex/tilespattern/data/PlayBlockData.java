/*
 * Wraps one block's integer code, parsed from the first attribute of a "block" element and stored
 * in a level's source or target list.
 */
package com.peldedex.tilespattern.data;

public class PlayBlockData {
	public int colourCode;
	/**
	 * These private constants are each equal to the number in their name, covering 0 through 28
	 * plus 87 and 90, and are visible only inside this class.
	 */
	private static final int BLOCK_87 = 87;
	private static final int BLOCK_90 = 90;
	private static final int BLOCK_0 = 0;
	private static final int BLOCK_1 = 1;
	private static final int BLOCK_2 = 2;
	private static final int BLOCK_3 = 3;
	private static final int BLOCK_4 = 4;
	private static final int BLOCK_5 = 5;
	private static final int BLOCK_6 = 6;
	private static final int BLOCK_7 = 7;
	private static final int BLOCK_8 = 8;
	private static final int BLOCK_9 = 9;
	private static final int BLOCK_10 = 10;
	private static final int BLOCK_11 = 11;
	private static final int BLOCK_12 = 12;
	private static final int BLOCK_13 = 13;
	private static final int BLOCK_14 = 14;
	private static final int BLOCK_15 = 15;
	private static final int BLOCK_16 = 16;
	private static final int BLOCK_17 = 17;
	private static final int BLOCK_18 = 18;
	private static final int BLOCK_19 = 19;
	private static final int BLOCK_20 = 20;
	private static final int BLOCK_21 = 21;
	private static final int BLOCK_22 = 22;
	private static final int BLOCK_23 = 23;
	private static final int BLOCK_24 = 24;
	private static final int BLOCK_25 = 25;
	private static final int BLOCK_26 = 26;
	private static final int BLOCK_27 = 27;
	private static final int BLOCK_28 = 28;

	/**
	 * Any int is stored as given; it is not checked against the constants above.
	 */
	public PlayBlockData(int colourCode) {
		this.colourCode = colourCode;
	}

}
