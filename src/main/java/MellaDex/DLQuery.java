/*
 * Builds an OWL API reasoner over a given ontology, choosing the implementation by a name string.
 * Most names map straight to a factory's createReasoner. For Cel, Jcel, Racer and CB, the code
 * first builds a reasoner and classifies the ontology. It then prints the classification time to
 * standard output and returns a reasoner from a further factory call.
 */
package MellaDex;

import au.csiro.snorocket.owlapi3.SnorocketReasonerFactory;

import com.clarkparsia.pellet.owlapiv3.PelletReasonerFactory;
import com.racersystems.racer.ReasonerFactory;

import de.tudresden.inf.lat.cel.protege.CelOWLReasonerFactory;
import de.tudresden.inf.lat.jcel.owlapi.main.JcelReasonerFactory;

import eu.trowl.owlapi3.rel.reasoner.dl.RELReasonerFactory;

import org.semanticweb.HermiT.Reasoner;
import org.semanticweb.cb.owlapi.CbReasonerFactory;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.reasoner.InferenceType;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.reasoner.OWLReasonerFactory;

import uk.ac.manchester.cs.jfact.JFactFactory;

public class DLQuery {

	public OWLReasoner createReasoner(OWLOntology rootOntology,
			String reasonerType) {
		// Only the Racer case assigns this; the return after the switch uses it.
		ReasonerFactory factory = null;
		// Create a reasoner factory.
		switch (reasonerType) {
		case "Pellet":
			return new PelletReasonerFactory().createReasoner(rootOntology);
		case "HermiT":
			return new Reasoner.ReasonerFactory().createReasoner(rootOntology);
		case "Cel":
			OWLReasonerFactory celFactory = new CelOWLReasonerFactory();
			// Create a reasoner instance
			OWLReasoner reasoner = celFactory.createReasoner(rootOntology);
			// Wall-clock milliseconds around the class-hierarchy precomputation; e.g. begin 1000
			// and end 1350 print ClassificationTime = 350 ms.
			long beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			long classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			// This call builds a new reasoner from the same factory rather than returning the one
			// classified above.
			return celFactory.createReasoner(rootOntology);
		case "Jcel":
			OWLReasonerFactory jcelFactory = new JcelReasonerFactory();
			// Create a reasoner instance
			reasoner = jcelFactory.createReasoner(rootOntology);
			beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			return jcelFactory.createReasoner(rootOntology);
		case "Fact++":
			return new JFactFactory().createReasoner(rootOntology);

		case "Racer":
			factory = new ReasonerFactory();
			reasoner = factory.createReasoner(rootOntology);
			beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			// Leaving the switch here reaches the shared return, which asks the Racer factory for
			// another reasoner.
			break;
		case "CB":
			OWLReasonerFactory cbFactory = new CbReasonerFactory();
			// Create a reasoner instance
			reasoner = cbFactory.createReasoner(rootOntology);
			beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			return cbFactory.createReasoner(rootOntology);
		case "TrOWL":
			return new RELReasonerFactory().createReasoner(rootOntology);
		case "SnoRocket":
			return new SnorocketReasonerFactory().createReasoner(rootOntology);
		}
		return factory.createReasoner(rootOntology);
	}
}
