/* Stand-in for the OSF library's tokenizer, which no registry serves: it splits OSF text into names and the symbols < . ( ) , => */
package hlt.osf.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OsfV2Tokenizer {
	private static final Pattern TOKEN = Pattern.compile("=>|[<.(),]|[^\\s<.(),=>]+|\\S");

	public List<String> tokens(String text) {
		List<String> tokens = new ArrayList<String>();
		Matcher matcher = TOKEN.matcher(text);
		while (matcher.find())
			tokens.add(matcher.group());
		return tokens;
	}
}
