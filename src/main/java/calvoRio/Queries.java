package calvoRio;

/**
 * Class containing the SPARQL queries used by the Jena API.
 *
 */
public class Queries {
	/**
	 * Binds ?x2 once to each type of a typed resource in the data.
	 */
	public static String jenaQueryIndexing = "PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#> "
			+ "select distinct ?x2 where { ?x rdf:type ?x2 }";
}
