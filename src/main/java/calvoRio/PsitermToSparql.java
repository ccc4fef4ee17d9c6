package calvoRio;

import hlt.osf.base.Feature;
import hlt.osf.base.PsiTerm;
import hlt.osf.exec.Context;
import hlt.osf.util.BitCode;

import java.util.Iterator;

/**
 * Class implementing the translation of OSF-term to SPARQL query.
 *
 */
public class PsitermToSparql {

	/**
	 * Get the sub-term corresponding to an input feature.
	 * 
	 * @param feat the input feature
	 * @param psiTerm the input OSF-term
	 * @return the sub-term
	 */
	public PsiTerm getSubterm(Feature feat,PsiTerm psiTerm){
	
		// A term with no features has no sub-term, so null is returned.
		if(psiTerm.features() == null || psiTerm.features().isEmpty())
			return null;
		else
			return psiTerm.features().get(feat);
		
	}
	
	/**
	 * These fields are static: each top-level translate call starts the query text and the variable
	 * counter anew, and the recursive calls of fTranslate append to them.
	 */
	static String currentVariable="?X1";
	static int variableNumber=1;
	static String prefix="PREFIX rdf:" +
							"<http://www.w3.org/1999/02/22-rdf-syntax-ns#> " +
							" \n PREFIX ub: <http://www.lehigh.edu/%7Ezhp2/2004/0401/univ-bench.owl#>  \n ";

	static String prefixName="ub:";
	
	static String query= prefix+"select ?X1 where { \n";
		
	/**
	 * Convert the input OSF-term into the SPARQL query : " ?X1 rdf:type maxlbs(*OSF-term).
	 * 
	 * @param psiTerm the OSF-term
	 * @param context the context associated to the knowledge-base
	 * @return the output query
	 */
	public static String fTranslate(PsiTerm psiTerm,Context context){
	
		// Only a top-level call finds ?X1 current, as each nested call restores its parent's variable.
		if (currentVariable.equals("?X1")) {
			query= prefix+"select ?X1 where { \n";
			variableNumber=1;
		}
		// The counter moves on before recursion, so the first nested sub-term gets "?X2".
		variableNumber++;
		query+= currentVariable+"  rdf:type "+prefixName+psiTerm.sort().maxLowerBound().toString()+ ". \n";
		for( Iterator<Feature> it = psiTerm.features().keySet().iterator(); it.hasNext(); )
		{
	   		Feature feat = it.next();
			PsiTerm t=psiTerm.getSubterm(feat);
			// A sub-term with features becomes a new variable and is translated recursively; a
			// leaf puts its sort directly as the object.
			if (t.features()!=null){
				String parentVariable=currentVariable;
				query+=currentVariable + " "+prefixName+feat.name()+ " ";
				currentVariable="?X"+variableNumber;
				query+=currentVariable + " . \n";
				// The recursive result is discarded; its triples are already appended to the
				// static query.
				fTranslate(t,context);
				currentVariable=parentVariable;
				}
			else{
				query+=currentVariable + " "+prefixName+feat.name()+ " "+prefixName+t.sort()+ ". \n" ;			
			}
		}
		
		return query+"}";		
	}
	
	/**
	 * Convert the input OSF-term into the SPARQL query : "?X1 rdf:type ?X2. VALUES ?X2 {*sorts} } "
	 * where {*sorts} is the list of sorts whose bits are set in the code of the input OSF-term
	 * 
	 * @param psiTerm the OSF-term
	 * @param context the context associated to the knowledge-base
	 * @return the output query
	 */
	public static String nTranslate(PsiTerm psiTerm,Context context){
		
		// Each set bit i adds the sort with index i, e.g. bits 0 and 3 give "VALUES ?X2 { ub:s0
		// ub:s3 }".
		query=prefix+"select ?X1 where { \n ?X1 rdf:type ?X2. \n VALUES ?X2 {";
		BitCode code=psiTerm.sort().value();	
		for (int i=0;i<code.size();i++){
			if (code.get(i)==true){
				query+=" "+prefixName+ context.taxonomy().getSort(i);			
			}
		}
		
		// The two braces close the VALUES block and the where clause.
		return query+"} }";
		
	}
	
	
}
