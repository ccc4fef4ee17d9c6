/*
 * Parses a class expression written in Manchester syntax and asks the reasoner which named classes
 * are above, below or equivalent to it. The constructor builds a two-way map between short names
 * and entities over the root ontology's imports closure. Each query method parses its text against
 * that map first and then asks the reasoner. A malformed expression or an unknown name stops at
 * parsing with a ParserException, before the reasoner is called.
 */
package MellaDex;

import java.util.Set;

import org.coode.owlapi.manchesterowlsyntax.ManchesterOWLSyntaxEditorParser;
import org.semanticweb.owlapi.expression.ParserException;
import org.semanticweb.owlapi.expression.ShortFormEntityChecker;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.reasoner.Node;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.util.BidirectionalShortFormProvider;
import org.semanticweb.owlapi.util.BidirectionalShortFormProviderAdapter;
import org.semanticweb.owlapi.util.ShortFormProvider;

/**
 * Answers class expressions in Manchester syntax, written with the short names of the ontology's
 * entities, with the given reasoner.
 */
public class DLQueryEngine {

	private OWLReasoner reasoner;
	private BidirectionalShortFormProvider shortForms;

	public DLQueryEngine(OWLReasoner reasoner, ShortFormProvider shortFormProvider) {
		this.reasoner = reasoner;
		OWLOntology ontology = reasoner.getRootOntology();
		shortForms = new BidirectionalShortFormProviderAdapter(ontology.getOWLOntologyManager(),
				ontology.getImportsClosure(), shortFormProvider);
	}

	/**
	 * Throws ParserException when the expression is malformed or names an entity the ontology lacks.
	 */
	private OWLClassExpression parse(String classExpression) throws ParserException {
		// A new parser is made on each call because the parser is constructed with the expression
		// text itself.
		ManchesterOWLSyntaxEditorParser parser = new ManchesterOWLSyntaxEditorParser(reasoner
				.getRootOntology().getOWLOntologyManager().getOWLDataFactory(), classExpression);
		// Without this checker the parser could not resolve short names such as "Student" to the
		// ontology's entities.
		parser.setOWLEntityChecker(new ShortFormEntityChecker(shortForms));
		return parser.parseClassExpression();
	}

	public Set<OWLClass> getSuperClasses(String classExpression, boolean direct) throws ParserException {
		// With direct set to true, only the immediate superclasses are returned. getFlattened
		// merges the reasoner's equivalence nodes into one set of classes.
		return reasoner.getSuperClasses(parse(classExpression), direct).getFlattened();
	}

	public Set<OWLClass> getSubClasses(String classExpression, boolean direct) throws ParserException {
		return reasoner.getSubClasses(parse(classExpression), direct).getFlattened();
	}

	/**
	 * The classes equivalent to the expression, the named class itself left out.
	 */
	public Set<OWLClass> getEquivalentClasses(String classExpression) throws ParserException {
		OWLClassExpression expression = parse(classExpression);
		Node<OWLClass> equivalents = reasoner.getEquivalentClasses(expression);
		// asOWLClass fails on an anonymous expression, so that case is tested first. For a named
		// class such as "Student", its own node holds Student, which is removed. This gives an
		// empty set when nothing else is equivalent.
		return expression.isAnonymous() ? equivalents.getEntities() : equivalents.getEntitiesMinus(expression.asOWLClass());
	}
}
