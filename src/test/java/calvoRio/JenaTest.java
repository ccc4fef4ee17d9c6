/*
 * Tests of the SPARQL translation of psi-terms and of running it with the CEDAR, internal and
 * Pellet paths over the 100k RDF file. The LUBM knowledge base is parsed once and its sorts
 * encoded. Every test then shares the static parser and context, and each query overwrites the
 * context's instance results. cedar runs nTranslate's query over the data alone. intern runs
 * fTranslate's query with the ontology as well. values cuts the sort list out of the VALUES block
 * of a translated query.
 */
package calvoRio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import hlt.osf.exec.Context;
import hlt.osf.v2.OsfV2Parser;
import hlt.osf.v2.OsfV2Tokenizer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import com.hp.hpl.jena.query.QueryFactory;

public class JenaTest {
	static final String DATA = "data/100k.rdf", ONTOLOGY = "OWL/univ-bench.owl";
	static OsfV2Parser parser = new OsfV2Parser(new OsfV2Tokenizer());
	static Context context;

	@BeforeClass
	public static void encode() throws Exception {
		parser.parse("OSF/LUBM.osf");
		// parse replaces OsfV2Parser.context with a new one, so the reference must be taken after
		// it.
		context = OsfV2Parser.context;
		// Sort codes must exist before parseTerm, because not, and and or combine them.
		context.encodeSorts();
	}

	static String printed(Runnable job) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Captures printed output. The finally block restores System.out even if the job throws.
		System.setOut(new PrintStream(bytes));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	static String cedar(String term) {
		Jena.executeQueryWithCedarReasoner(context, PsitermToSparql.nTranslate(parser.parseTerm(term), context), DATA);
		return context.getInstanceResults();
	}

	static String intern(String term) {
		Jena.executeQueryWithInternReasoner(context, PsitermToSparql.fTranslate(parser.parseTerm(term), context), DATA, ONTOLOGY);
		return context.getInstanceResults();
	}

	/** The sorts of the VALUES block that nTranslate writes for the term. */
	static Set<String> values(String term) {
		String query = PsitermToSparql.nTranslate(parser.parseTerm(term), context);
		// 12 is the length of "VALUES ?X2 {", so the cut starts just after that brace. The "ub:"
		// prefixes and any remaining closing braces are then stripped, and the names are split on
		// single spaces.
		String values = query.substring(query.indexOf("VALUES ?X2 {") + 12, query.lastIndexOf("}"));
		return new TreeSet<String>(Set.of(values.replace("ub:", "").replace("}", "").trim().split(" ")));
	}

	@Test
	public void indexingPrintsTheTypesOfTheData() {
		String out = printed(Indexing::execute);
		// Indexing prints full type IRIs, so each expected type is matched with its trailing
		// "#Name>".
		assertTrue(out, out.contains("#GraduateStudent>") && out.contains("#FullProfessor>") && out.contains("#University>"));
	}

	@Test
	public void cedarIndexHasAKeyForEachSortOfTheData() {
		// Only the sorts that occur as types in the data are keys. Student and Person, for
		// example, are not keys.
		assertEquals(Set.of("University", "Department", "FullProfessor", "AssociateProfessor", "Lecturer", "Course",
				"GraduateCourse", "GraduateStudent", "UndergraduateStudent"), Jena.buildCedarIndex(DATA).keySet());
	}

	@Test
	public void cedarInternAndPelletFindTheSameStudentsTwiceInARun() {
		// The query is run twice to check that a second run over the same shared context gives the
		// same students.
		for (int run = 0; run < 2; run++) {
			String pellet = printed(() -> Jena.executeQueryWithPelletReasoner(
					PsitermToSparql.fTranslate(parser.parseTerm("Student"), context), DATA, ONTOLOGY));
			for (String results : new String[] { cedar("Student"), intern("Student"), pellet }) {
				assertTrue(results, results.contains("/GraduateStudent0>") && results.contains("/GraduateStudent1>")
						&& results.contains("/UndergraduateStudent0>"));
				// Professors must not be returned for Student.
				assertFalse(results, results.contains("Professor0"));
			}
		}
	}

	@Test
	public void featuresOfATermBindTheirOwnVariables() {
		// Both features must hold. Only GraduateStudent0 has an advisor who is a professor and
		// takes a graduate course.
		String results = intern("Student(advisor => Professor, takesCourse => GraduateCourse)");
		assertTrue(results, results.contains("/GraduateStudent0>"));
		assertFalse(results, results.contains("/GraduateStudent1>") || results.contains("/UndergraduateStudent0>"));
	}

	@Test
	public void eachTranslationIsOneWellFormedQuery() {
		for (String query : new String[] { PsitermToSparql.nTranslate(parser.parseTerm("Student"), context),
				PsitermToSparql.fTranslate(parser.parseTerm("Student(advisor => Professor)"), context),
				PsitermToSparql.fTranslate(parser.parseTerm("Course"), context),
				PsitermToSparql.nTranslate(parser.parseTerm("Course"), context) })
			QueryFactory.create(query);
	}

	@Test
	public void sortExpressionsListTheSortsBelowThem() {
		assertEquals(Set.of("Student", "GraduateStudent", "UndergraduateStudent"), values("Student"));
		// Student's code holds the bits of Student, GraduateStudent and UndergraduateStudent.
		// Removing GraduateStudent's bit leaves Student and UndergraduateStudent.
		assertEquals(Set.of("Student", "UndergraduateStudent"), values("Student and not GraduateStudent"));
		assertEquals(Set.of("Course", "GraduateCourse", "Student", "GraduateStudent", "UndergraduateStudent"), values("Student or Course"));
		// The complement of everything at or below Person or Organization leaves only the course
		// sorts.
		assertEquals(Set.of("Course", "GraduateCourse"), values("not Person and not Organization"));
		assertEquals(Set.of("Faculty", "Lecturer"), values("( not Professor and Faculty ) or Lecturer"));
	}

	@Test
	public void anUndeclaredSortIsNamedInTheError() {
		try {
			// Teacher is undeclared, so lookup throws with a message that names it.
			parser.parseTerm("Student and Teacher");
			// An AssertionError is not caught by the IllegalArgumentException handler, so it fails
			// the test when no error is thrown.
			throw new AssertionError();
		} catch (IllegalArgumentException e) {
			assertTrue(e.getMessage().contains("Teacher"));
		}
	}
}
