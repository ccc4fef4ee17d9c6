/*
 * Returns milliseconds elapsed since a System.currentTimeMillis start reading.
 */
package MellaDex;

public class Misc {

	public static long calculateTime(long startTime) {
		long stopTime = System.currentTimeMillis();
		long elapsedTime = stopTime - startTime;		
		return elapsedTime; 
	}
}
