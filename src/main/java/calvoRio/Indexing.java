package calvoRio;

import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFormatter;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.util.FileManager;

/**
 * Class containing the indexing method.
 *
 */
public class Indexing {
	/**
	 * Execute an indexing query and print its results.
	 */
	public static void execute() {
		// The path is relative to the working directory; the query text comes from
		// Queries.jenaQueryIndexing.
		String rdfFile = "data/100k.rdf";
		// Open the RDF model
		Model source = FileManager.get().loadModel(rdfFile);
		
		Query query = QueryFactory.create(Queries.jenaQueryIndexing);
		QueryExecution qe = QueryExecutionFactory.create(query, source);
		// The result set is read once, by the formatter below, as it prints.
		ResultSet results = qe.execSelect();

		// Output query results
		ResultSetFormatter.out(System.out, results, query);
		qe.close();


	}
	
}
