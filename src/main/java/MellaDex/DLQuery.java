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

	/**
	 * Maps a reasoner name to its OWL API factory and builds a reasoner over the given ontology.
	 * Names are matched exactly and case-sensitively, and a null name throws from the switch.
	 */
	public OWLReasoner createReasoner(OWLOntology rootOntology,
			String reasonerType) {
		// Declared outside the switch because the Racer case assigns it and then reaches the final
		// return below instead of returning inside its case.
		ReasonerFactory factory = null;
		// Create a reasoner factory.
		switch (reasonerType) {
		case "Pellet":
			PelletReasonerFactory reasonerFactory1 = new PelletReasonerFactory();
			return reasonerFactory1.createReasoner(rootOntology);
		case "HermiT":
			OWLReasonerFactory reasonerFactory2 = new Reasoner.ReasonerFactory();
			return reasonerFactory2.createReasoner(rootOntology);
		case "Cel":
			OWLReasonerFactory reasonerFactory3 = new CelOWLReasonerFactory();
			// Create a reasoner instance
			OWLReasoner reasoner = reasonerFactory3.createReasoner(rootOntology);
			// The measured time covers only the class-hierarchy precomputation, not building the
			// reasoner, and is printed in milliseconds.
			long beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			long classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			return reasonerFactory3.createReasoner(rootOntology);
		case "Jcel":
			OWLReasonerFactory reasonerFactory4 = new JcelReasonerFactory();
			// Create a reasoner instance
			reasoner = reasonerFactory4.createReasoner(rootOntology);
			beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			return reasonerFactory4.createReasoner(rootOntology);
		case "Fact++":
			OWLReasonerFactory reasonerFactory5 = new JFactFactory();
			return reasonerFactory5.createReasoner(rootOntology);

		case "Racer":
			factory = new ReasonerFactory();
			// Racer, unlike the others, goes through the declared factory, and its reasoner is
			// then built again at the final return.
			reasoner = factory.createReasoner(rootOntology);
			beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			break;
		case "CB":
			OWLReasonerFactory reasonerFactory6 = new CbReasonerFactory();
			// Create a reasoner instance
			reasoner = reasonerFactory6.createReasoner(rootOntology);
			beginTime = System.currentTimeMillis();
			reasoner.precomputeInferences(InferenceType.CLASS_HIERARCHY);
			classificationTime = System.currentTimeMillis() - beginTime;
			System.out.println("ClassificationTime = " + classificationTime
					+ " ms ");
			return reasonerFactory6.createReasoner(rootOntology);
		case "TrOWL":
			OWLReasonerFactory reasonerFactory7 = new RELReasonerFactory();
			return reasonerFactory7.createReasoner(rootOntology);
		case "SnoRocket":
			OWLReasonerFactory reasonerFactory8 = new SnorocketReasonerFactory();
			return reasonerFactory8.createReasoner(rootOntology);
		}
		// Reached only by a break out of the switch.
		return factory.createReasoner(rootOntology);
	}
}
