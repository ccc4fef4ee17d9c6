package calvoRio;

/**
 * Class containing miscellaneous methods.
 *
 */
public class Misc {
	
	/**
	 * Remove the namespace in the input name.
	 * 
	 * @param input the namespaced name
	 * @return the local-name of the input name
	 */
	public static String removePrefix(String input){
		
		// The input must contain '#'; otherwise output[1] is out of range.
		String output[]=input.split("#");
		
		// Only the part after the first '#' is returned, e.g. "a#b#c" gives "b".
		return output[1];
		
	}

}
