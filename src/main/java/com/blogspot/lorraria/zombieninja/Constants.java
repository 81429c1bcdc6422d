package com.blogspot.lorraria.zombieninja;

/**
 * Values repeat across groups (WALKING and RIGHT are both 2), so a value only has meaning next to
 * the field it is read from.
 */
public class Constants {
	public static final int LEFT = 1;
	public static final int RIGHT = 2;
	
	public static final int ZOMBIE_TYPE_MAN2=6;
	
	/**
	 * Action states run from 1 to 4, with BOMB as 5 for a fired bomb.
	 */
	public static final int WALKING = 2;
	public static final int STANDING_STILL = 1;
	public static final int FIRING=3;
	public static final int DYING = 4;
	/**
	 * Equal to DYING, so a comparison against either one matches both.
	 */
	public static final int CHOPPED_PIECES = 4;
	
	/**
	 * Virus types are kept separate from the zombie type value 6.
	 */
	public static final int VIRUS_TYPE_RED = 1;
	public static final int VIRUS_TYPE_GREEN = 2;	
	
	/**
	 * constant for identifying that it is bomb being fired
	 */
	public static final int BOMB = 5;
	
	/**
	 * Indicates the state in which the thread is ready. Assigned the integer
	 * value {@value} .
	 */
	public static final int STATE_PRE_RUN = 1;

	/**
	 * Indicates the state in which the thread is running. Assigned the integer
	 * value {@value} .
	 */
	public static final int STATE_RUNNING = 2;

	/**
	 * Indicates the state in which the thread is not running. Assigned the
	 * integer value {@value} .
	 */
	public static final int STATE_NOT_RUNNING = 3;
	
	/**
	 * Indicates the state in which the thread is in the paused state. Assigned
	 * the integer value {@value} .
	 */

	public static final int STATE_PAUSED = 4;
	
	/**
	 * Indicates the state in which thread has finished its processing.
	 */
	public static final int STATE_POST_RUN = 5;
	
	/**
	 * initial number of Credits
	 */
	public static final int INITIAL_CREDITS = 50;

	/**
	 * Equals FIRING and STATE_NOT_RUNNING in value.
	 */
	public static final int MYAD = 3;
}
