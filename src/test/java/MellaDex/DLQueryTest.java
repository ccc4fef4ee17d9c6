/*
 * JUnit tests of DLQueryEngine and DLQueryPrinter against the univ-bench ontology, which is loaded
 * once for the whole class. Each test builds a fresh engine through DLQuery for a named reasoner.
 * The names helper turns result classes into a sorted set of short names, so comparisons do not
 * depend on the order the reasoner returns.
 */
package MellaDex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.expression.ParserException;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.util.ShortFormProvider;
import org.semanticweb.owlapi.util.SimpleShortFormProvider;

public class DLQueryTest {
	static OWLOntology ontology;
	static ShortFormProvider shortForms = new SimpleShortFormProvider();

	@BeforeClass
	public static void load() throws Exception {
		// The path is relative, so the tests must run from the project root.
		ontology = OWLManager.createOWLOntologyManager().loadOntologyFromOntologyDocument(new File("OWL/univ-bench.owl"));
	}

	static DLQueryEngine engine(String reasoner) {
		return new DLQueryEngine(new DLQuery().createReasoner(ontology, reasoner), shortForms);
	}

	/**
	 * A TreeSet is used so that equality checks ignore the order in which the reasoner returns
	 * classes.
	 */
	static Set<String> names(Set<OWLClass> classes) {
		Set<String> names = new TreeSet<String>();
		for (OWLClass owlClass : classes)
			names.add(shortForms.getShortForm(owlClass));
		return names;
	}

	@Test
	public void askQueryShowsSuperSubAndEquivalentClasses() {
		JTextArea results = new JTextArea();
		JLabel time = new JLabel();
		new DLQueryPrinter(engine("HermiT"), shortForms).askQuery("Student", results, System.currentTimeMillis(), time);
		// The printer separates its super-class, sub-class and equivalent-class sections with
		// blank lines.
		String[] sections = results.getText().split("\n\n");
		assertEquals("SuperClasses : Person", sections[0]);
		// The subclasses are compared as a set of words because their order in the output is not
		// fixed.
		assertEquals(new TreeSet<String>(Set.of("SubClasses", ":", "GraduateStudent", "UndergraduateStudent")),
				new TreeSet<String>(Set.of(sections[1].split(" "))));
		// An empty equivalent set is printed as "Nothing" followed by a space.
		assertEquals("EquivalentClasses : Nothing ", sections[2]);
		assertTrue(time.getText().startsWith("Query answered in "));
	}

	@Test
	public void eachReasonerAnswersANamedClass() throws ParserException {
		for (String reasoner : new String[] { "Pellet", "HermiT", "Cel", "Jcel", "Fact++", "Racer", "CB", "TrOWL", "SnoRocket" }) {
			DLQueryEngine engine = engine(reasoner);
			assertEquals(reasoner, Set.of("Person"), names(engine.getSuperClasses("Student", true)));
			assertEquals(reasoner, Set.of("GraduateStudent", "UndergraduateStudent"), names(engine.getSubClasses("Student", true)));
			// Student's own node is removed by getEquivalentClasses, which leaves an empty set.
			assertEquals(reasoner, Set.of(), engine.getEquivalentClasses("Student"));
		}
	}

	@Test(expected = ParserException.class)
	public void aClassTheOntologyLacksIsAParserError() throws ParserException {
		// Teacher is not a class of the ontology, so parsing fails before the reasoner is asked.
		engine("HermiT").getSubClasses("Student and not Teacher", true);
	}

	@Test
	public void anEmptyExpressionLeavesTheResults() {
		JTextArea results = new JTextArea("before");
		// An empty query must leave the earlier text "before" in place.
		new DLQueryPrinter(engine("HermiT"), shortForms).askQuery("", results, System.currentTimeMillis(), new JLabel());
		assertEquals("before", results.getText());
	}
}
