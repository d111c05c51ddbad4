package com.fenreren.soar.tools;

public class Logger {

	   /** Integer value constant for OFF logging level. */
	   public final static int LEVEL_OFF     = 0x0;

	   /** Integer value constant for ERROR logging level. */
	   public final static int LEVEL_ERROR   = 0x1;

	   /** Integer value constant for INFO logging level. */
	   public final static int LEVEL_INFO    = 0x2;

	   /** Integer value constant for DEBUG logging level. */
	   public final static int LEVEL_DEBUG   = 0x4;

	   /** Integer value constant for TRACE logging level. */
	   public final static int LEVEL_TRACE   = 0x8;

	   /** Integer value constant for VERBOSE */
	   public final static int LEVEL_VERBOSE = 0x10;
	   
       /** Integer value constant for WARNING */
       public final static int LEVEL_WARNING   = 0x20;
       
       /** Integer value constant for messages logged with a "WARNING: " prefix */
       public final static int LEVEL_MASK    = 0x40;

	/**
	 * Sets the logging level mask.
	 * @param newLevel the new level
	 */
	public void setLevel(int newLevel) {
	        // setLevel and setLevelMask both replace the whole mask rather than adding bits to it.
	        level = newLevel;
	}
	
	/**
	 * By default only LEVEL_ERROR messages are printed.
	 */
	private int level = LEVEL_ERROR;
	
	/** Sets the mask log level. */
	public void setLevelMask(int newLevel) {
	       level = newLevel;
	}
	
	public boolean isEnabled(int levelMask) {
		   // Levels are single-bit flags, so the stored level works as a mask: setting LEVEL_ERROR
		   // | LEVEL_INFO (0x3) enables both, and a request for LEVEL_DEBUG (0x4) gives 0x3 & 0x4
		   // = 0 and is dropped.
		   return (level & levelMask) != LEVEL_OFF; 
	}

	public void log(int levelMask, String message) {
		if (isEnabled(levelMask)) {
			// The prefix is added only when the requested mask is exactly LEVEL_MASK, not when it
			// is merely among several combined bits.
			if (levelMask == LEVEL_MASK) {
				System.out.print("WARNING: ");
			}
			System.out.println(message);
		}
	}

}
