/*
 * Swing view tests that need a display. The choose helper starts an action on the event thread and
 * polls from the test thread for the modal file chooser the action opens, then approves a given
 * file or cancels. The MainWindow tests drive the full load and run path through real button
 * clicks, first with Pellet and then with CEDAR. The CEDAR test then saves the results and reads
 * them back from disk.
 */
package torvira.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** Run under a display (Xvfb): a file chooser is modal, so the test's own thread approves the file. */
public class ViewsTest {

	/** Runs the action on the event thread and approves the file in the chooser it opens; null cancels. */
	static void choose(Runnable action, File file) throws Exception {
		// invokeLater is used because the action blocks until the modal chooser closes, so the
		// test thread must not wait on it.
		SwingUtilities.invokeLater(action);
		// Polls every 50 ms up to 200 times, about 10 seconds, before failing.
		for (int wait = 0; wait < 200; wait++) {
			Thread.sleep(50);
			for (Window window : Window.getWindows())
				if (window instanceof JDialog && window.isShowing()) {
					// The chooser is taken as the first component of the dialog's content pane.
					JFileChooser chooser = (JFileChooser) ((JDialog) window).getContentPane().getComponent(0);
					// The chooser is changed on the event thread, as Swing requires.
					SwingUtilities.invokeAndWait(() -> {
						if (file == null)
							chooser.cancelSelection();
						else {
							chooser.setSelectedFile(file.getAbsoluteFile());
							chooser.approveSelection();
						}
					});
					// This empty task runs only after the events already queued, so the rest of
					// the action has finished before assertions run.
					SwingUtilities.invokeAndWait(() -> { });
					return;
				}
		}
		throw new AssertionError("no file chooser");
	}

	/**
	 * An array lets the lambda store the loader so the test can read it after choose returns.
	 */
	static FileLoader[] loader = new FileLoader[1];

	static void loadQuery(JTextArea queryField) {
		try {
			// The true argument makes the loader fill queryField with the chosen file's text.
			loader[0] = new FileLoader("CEDAR", true, queryField, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void testPrintsTheCodeOfEachSort() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		try {
			// The class is expected to print one line per sort: the sort's name, then its code.
			test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		List<String> names = new Vector<String>();
		String studentCode = null;
		for (String line : bytes.toString().split("\n")) {
			names.add(line.split(" ")[0]);
			if (line.startsWith("Student "))
				studentCode = line.split(" ")[1];
		}
		// Lines come in sort-number order, so line i names sort i. Character i of Student's code
		// is '1' exactly when that sort is Student, GraduateStudent or UndergraduateStudent.
		for (int i = 0; i < names.size(); i++)
			assertEquals(names.get(i), Arrays.asList("Student", "GraduateStudent", "UndergraduateStudent").contains(names.get(i)),
					studentCode.charAt(i) == '1');
	}

	@Test
	public void fileLoaderFillsTheQueryFieldAndCancelIsNotApproved() throws Exception {
		JTextArea queryField = new JTextArea();
		choose(() -> loadQuery(queryField), new File("queries/Student.query"));
		assertEquals("Student\n", queryField.getText());
		assertTrue(loader[0].isApproved());
		// Passing null cancels. The new loader stored in loader[0] must report that it was not
		// approved.
		choose(() -> loadQuery(queryField), null);
		assertFalse(loader[0].isApproved());
	}

	@Test
	public void fileSaverGivesTheChosenFile() throws Exception {
		File file = File.createTempFile("results", ".txt");
		FileSaver[] saver = new FileSaver[1];
		choose(() -> {
			try {
				saver[0] = new FileSaver(null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}, file);
		assertTrue(saver[0].isApproved());
		// getFile must return the absolute file that was chosen.
		assertEquals(file.getAbsoluteFile(), saver[0].getFile());
	}

	@Test
	public void queryGenerationWritesTheOperatorsAsked() throws Exception {
		JTextArea queryField = new JTextArea();
		QueryGeneration generation = new QueryGeneration(new Vector<String>(List.of("Student", "Course")), "CEDAR", queryField);
		// Each triple gives the asked counts of and, or and not, typed into the first three text
		// fields.
		for (int[] asked : new int[][] { { 0, 0, 0 }, { 2, 1, 1 }, { 2, 2, 2 } }) {
			for (int i = 0; i < 3; i++)
				((JTextField) generation.getContentPane().getComponent(i)).setText("" + asked[i]);
			SwingUtilities.invokeAndWait(generation.btnValidate::doClick);
			String query = queryField.getText();
			assertFalse(query.isBlank());
			// split with -1 keeps trailing empty parts, so parts minus one counts the separators.
			// For example, "A and B and C" splits into 3 parts, which counts 2.
			assertEquals(query, asked[0], query.split(" and ", -1).length - 1);
			assertEquals(query, asked[1], query.split(" or ", -1).length - 1);
			assertEquals(query, asked[2], query.split("not ", -1).length - 1);
		}
		// Closing the generator's window leaves the main window running.
		assertEquals(JFrame.HIDE_ON_CLOSE, generation.getDefaultCloseOperation());
	}

	static MainWindow answer(String reasoner, String ontology) throws Exception {
		MainWindow window = new MainWindow();
		// The reasoner is selected before loading because act checks the selection on each click.
		window.reasonerChoice.setSelectedItem(reasoner);
		choose(window.btnLoadOntology::doClick, new File(ontology));
		if (reasoner.equals("CEDAR"))
			choose(window.btnLoadData::doClick, new File("data/100k.rdf"));
		window.queryArea.setText("Student");
		// invokeAndWait returns only after Run's click has been handled on the event thread.
		SwingUtilities.invokeAndWait(window.btnRun::doClick);
		assertTrue(window.lblQueryExecutionTime.getText().startsWith("Query answered in "));
		return window;
	}

	@Test
	public void mainWindowAnswersWithAnOwlReasoner() throws Exception {
		MainWindow window = answer("Pellet", "OWL/univ-bench.owl");
		assertTrue(window.resultsArea.getText(), window.resultsArea.getText().startsWith("SuperClasses : Person\n\n"));
		// Load ontology filled names from the ontology's classes.
		assertTrue(window.names.contains("GraduateCourse"));
	}

	@Test
	public void mainWindowAnswersWithCedarAndSavesTheResults() throws Exception {
		MainWindow window = answer("CEDAR", "OSF/LUBM.osf");
		String results = window.resultsArea.getText();
		assertTrue(results, results.contains("/GraduateStudent0>") && results.contains("/UndergraduateStudent0>"));
		File file = File.createTempFile("results", ".txt");
		choose(window.btnSaveResults::doClick, file);
		// The saved file must hold exactly the results text.
		assertEquals(results, new String(Files.readAllBytes(file.toPath())));
	}
}
