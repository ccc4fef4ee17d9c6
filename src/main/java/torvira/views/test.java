package torvira.views;

import hlt.osf.v2.OsfV2Parser;
import hlt.osf.v2.OsfV2Tokenizer;

import java.io.IOException;

import org.semanticweb.owlapi.model.OWLOntologyCreationException;

/**
 * Parses an OSF knowledge-base, encodes it and shows the sort codes.
 *
 */
public class test {
	static OsfV2Tokenizer tokenizer;
	static OsfV2Parser parser;
	
	static {
		// One tokenizer and parser are created once for the class; parse fills the static
		// OsfV2Parser.context.
		tokenizer = new OsfV2Tokenizer();
		parser = new OsfV2Parser(tokenizer);
	}
	public static void main(String[] args) throws IOException, OWLOntologyCreationException {
	
		
		// The path is relative to the working directory.
		String osfFile = "OSF/LUBM.osf";
	
		parser.parse(osfFile);
		
		//osf: encode the knowledge-base
		OsfV2Parser.context.encodeSorts();
		OsfV2Parser.context.encodeFeatures();		
		// Sorts and features are encoded before their codes are shown.
		OsfV2Parser.context.taxonomy().showSortCodes();

	}
	
}
