package calvoRio;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFactory;
import com.hp.hpl.jena.query.ResultSetFormatter;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.reasoner.Reasoner;
import com.hp.hpl.jena.util.FileManager;

import hlt.osf.exec.Context;

import java.util.HashMap;

import org.mindswap.pellet.jena.PelletReasonerFactory;

/**
 * Class implementing various queries built with the Jena API.
 *
 */
public class Jena {
	/**
	 * Execute a SPARQL query using the internal RDFS inference of the Jena API.
	 * 
	 * @param context the context to be filled with results
	 * @param queryString the query expressed in the SPARQL syntax
	 * @param rdfFile the location of the RDF file
	 * @param ontFile the location of the OWL ontology file
	 */
	public static void executeQueryWithInternReasoner(Context context, String queryString, String rdfFile, String ontFile){
		// Both files are loaded before the clock starts, so parsing time is not counted.
		Model source = FileManager.get().loadModel(rdfFile);
		Model ont=FileManager.get().loadModel(ontFile);
		long time=System.currentTimeMillis();
		
		// The ontology is the base model and the data is added as a submodel, so RDFS inference
		// covers schema and instances together.
		OntModel mergedModel=  ModelFactory.createOntologyModel( OntModelSpec.OWL_DL_MEM_RDFS_INF, ont);
		mergedModel.addSubModel(source);
	
		Query query = QueryFactory.create(queryString);
		QueryExecution qe = QueryExecutionFactory.create(query, mergedModel);
		ResultSet results = ResultSetFactory.copyResults(qe.execSelect());
	
		// The results are all read into memory before the interval stops, so the reported time
		// covers the query work.
		time=System.currentTimeMillis()-time;
		// Output query results
		context.setInstanceResults(ResultSetFormatter.asText(results, query));
		qe.close();
		System.out.println("time for Jena :"+time);
		context.setQueryAnsweringTime(time);
			
				
	}
	
	/**
	 * Execute a SPARQL query directly on the RDF data for the CEDAR reasoner.
	 * 
	 * @param context the context to be filled with results
	 * @param queryString the query expressed in the SPARQL syntax
	 * @param rdfFile the location of the RDF file
	 */
	public static void executeQueryWithCedarReasoner(Context context, String queryString, String rdfFile){
		Model source = FileManager.get().loadModel(rdfFile);
		// Loading the data is not timed; only creating the query and reading all its results are.
		long time=System.currentTimeMillis();
		Query query = QueryFactory.create(queryString);
		QueryExecution qe = QueryExecutionFactory.create(query, source);
		ResultSet results = ResultSetFactory.copyResults(qe.execSelect());
		time=System.currentTimeMillis()-time;
		// Output query results
		context.setInstanceResults(ResultSetFormatter.asText(results, query));
		qe.close();
		System.out.println("execution time for CEDAR :"+time);
		context.setQueryAnsweringTime(time);

	}
	
	/**
	 * Execute a SPARQL query using the Pellet reasoner with the Jena API.
	 * 
	 * @param queryString the query expressed in the SPARQL syntax
	 * @param rdfFile the location of the RDF file
	 * @param ontFile the location of the OWL ontology file
	 */
	public static void executeQueryWithPelletReasoner(String queryString, String rdfFile, String ontFile){
		Model source = FileManager.get().loadModel(rdfFile);
		Model ont=FileManager.get().loadModel(ontFile);
		// fullTime starts after both files are loaded, so it covers building the Pellet model and
		// answering the query, not parsing.
		long fullTime=System.currentTimeMillis();
		OntModelSpec spec = new OntModelSpec(OntModelSpec.OWL_DL_MEM); 
		Reasoner reasoner= PelletReasonerFactory.theInstance().create();
		spec.setReasoner(reasoner);
		// Pellet replaces the default reasoner of OWL_DL_MEM; the data is attached below as a
		// submodel so it is reasoned over with the ontology.
		OntModel mergedModel=  ModelFactory.createOntologyModel(spec, ont);
		mergedModel.addSubModel(source);
		Query query = QueryFactory.create(queryString);
		QueryExecution qe = QueryExecutionFactory.create(query, mergedModel);
		ResultSet results = ResultSetFactory.copyResults(qe.execSelect());
		fullTime=System.currentTimeMillis()-fullTime;
		// Output query results
		ResultSetFormatter.out(System.out, results, query);
		qe.close();
		System.out.println("full time for Jena with Pellet:"+fullTime);		
				
	}
	
	/**
	 * Build a result index for the input RDF file in order to speed up query answering in a Cedar setting.
	 * 
	 * @param rdfFile the location of the RDF file
	 * @return the HashMap containing the table of results for the input RDF file
	 */
	public static HashMap buildCedarIndex(String rdfFile){
		// Keys are sort local names; each value is a live result set over source that can be read
		// only once.
		HashMap<String, ResultSet> indexedResults= new HashMap();
		Model source = FileManager.get().loadModel(rdfFile);		
		Query query = QueryFactory.create(Queries.jenaQueryIndexing);
		QueryExecution qe = QueryExecutionFactory.create(query, source);
		ResultSet results = qe.execSelect();		
		while (results.hasNext()) {

			QuerySolution row = results.next();
			// The indexing query must bind x2 to a URI containing '#', or removePrefix fails.
			RDFNode nodeType = row.get("x2");
			/*Effectue une requète du style :
			 * SELECT  ?x where { ?x rdf:type ?xType }, pour toutes les variables xType (sortes) d'individus présents
			 * dans la ressource. 
			 * et stocke les résultats dans une table de hachage.
			 * */
			query = QueryFactory.create("PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>" +
					"PREFIX ub: <http://www.lehigh.edu/%7Ezhp2/2004/0401/univ-bench.owl#>" +
					"select ?x where { ?x rdf:type ub:" +
					Misc.removePrefix(nodeType.toString()) +
					"  }");	
			qe = QueryExecutionFactory.create(query,source);
			ResultSet subResults = qe.execSelect();
			// If a type occurs in several rows, the later result set replaces the earlier one
			// under the same key.
			indexedResults.put(Misc.removePrefix(nodeType.toString()),subResults);
			
		}
		return indexedResults;
	}
	
}
